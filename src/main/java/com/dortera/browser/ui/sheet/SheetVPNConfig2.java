/*
 * Sheet listing the items of a RequestPair's right side and answering through its left side.
 * onCreate must run before the view is built, since it caches the host activity and casts
 * boundObject to RequestPair. onViewCreated refills apps and attaches a SheetListAdapter built
 * over this fragment.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.speedrun.RequestPair;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetVPNConfig2 extends BaseSheetFragment {
    public BrowserActivity activity;
    public RequestPair host6;
    public boolean finished;
    public final ArrayList apps = new ArrayList();

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_hls;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (BrowserActivity) getActivity();
        this.host6 = (RequestPair) this.boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The items are copied into this sheet's own list, which is refilled on each view
        // creation.
        this.apps.clear();
        this.apps.addAll(this.host6.right.items);
        SheetList sheetList = (SheetList) view.findViewById(R.id.list);
        sheetList.setMain(this.sheet);
        sheetList.setAdapter(new SheetListAdapter(5, this));
        sheetList.setLayoutManager(new LinearLayoutManager(this.activity.getApplicationContext()));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without a choice made, report an empty result back
        if (this.finished) {
            return;
        }
        this.host6.left.onResult(null, null);
    }
}
