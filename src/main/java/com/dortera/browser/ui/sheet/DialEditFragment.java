/*
 * Bottom sheet for editing or removing one saved dial. onCreate must run before onViewCreated: it
 * takes the DialEntryHost from the bound object and loads the matching StoredTask from the host's
 * dial store. onViewCreated then fills the URL, title and "fs" toggle from that record and
 * attaches the click handlers. Deleting runs through the static deleteDial, which reports the
 * outcome and refreshes the source on success.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import app.bridge2.Dispatcher;
import app.dialog.ActionLongClickListener;
import app.dialog.ClickAction;
import app.dialog.ClickDispatcher;
import app.browser.store.StoredTask;
import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.Toggle;

public class DialEditFragment extends BaseSheetFragment {

  public DialEntryHost dialSource;
  public StoredTask dialRecord;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Editor url = view.findViewById(R.id.url);
    Editor title = view.findViewById(R.id.title);
    Toggle toggle = view.findViewById(R.id.native_view);
    View call = view.findViewById(R.id.call);
    View back = view.findViewById(R.id.get);
    View go = view.findViewById(R.id.download);
    View remove = view.findViewById(R.id.change_url);

    toggle.setCallback(new Dispatcher(25, this));

    url.setText(dialRecord.type);
    title.setText(dialRecord.name);
    // The toggle reflects the record's "fs" option and shows off when the options lack that key.
    toggle.setChecked(dialRecord.getOptions().getBoolean("fs", false));

    back.setClipToOutline(true);
    go.setClipToOutline(true);

    remove.setOnClickListener(new DialClickListener(this, 0));
    remove.setOnLongClickListener(new ActionLongClickListener(7, this));

    call.setOnClickListener(new ClickDispatcher(26, toggle));
    back.setOnClickListener(new DialClickListener(this, 1));
    go.setOnClickListener(new ClickAction(5, this, url, title));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.sheet_dial_edit;
  }

  @Override
  public final boolean isAdjustResize() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    dialSource = (DialEntryHost) boundObject;
    dialRecord = host.sdStore.findDial(dialSource.getId());
  }

  public static void deleteDial(DialEditFragment f) {
    // Deletes rows of the dial table whose code column equals the record's rowId; the returned row
    // count decides which branch runs.
    int count = f.host.sdStore.getWritableDatabase().delete(
        "dial",
        "code = ?", AppUtils.toStringArray(new Object[] {f.dialRecord.rowId})
    );
    // Only when at least one row was removed is the source refreshed and the sheet closed;
    // otherwise the sheet stays open and shows the failure message.
    if (count > 0) {
      f.showMessageRes(R.string.an_twoe);
      f.dialSource.refresh();
      f.animateOut();
    } else {
      f.showMessageRes(R.string.an_fivee);
    }
  }

}
