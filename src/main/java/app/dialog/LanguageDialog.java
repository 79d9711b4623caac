/*
 * Lets the user pick a translation language from the keys of a bound LanguageSelection, titled
 * "from" or "to" according to the view that anchored the picker. The cancel and confirm buttons
 * both just dismiss, and confirm also sets a flag. The choice is applied in onDismiss, and only
 * when that flag is set and exactly one language is selected: the TranslateDialog's source or
 * target language is updated, its label rebound, the value stored in configStore, and setupSteps
 * called.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

import java.util.ArrayList;

public final class LanguageDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreate from findBoundObject; every later method reads it, so onCreate must come
     * first.
     */
    public LanguageSelection pickerState;
    public final ArrayList languages = new ArrayList<>();
    public boolean confirmed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return ThemeSwitcher.inflateWith((BrowserActivity) getActivity(), inflater, R.layout.dialog_choice, parent);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        RecyclerView list = view.findViewById(R.id.itemList);
        TextView title = view.findViewById(R.id.folderTitle);
        TextView cancel = view.findViewById(R.id.cancelButton);
        TextView confirm = view.findViewById(R.id.saveButton);
        ArrayList languageList = languages;
        // The list order follows the key set of the selection's language map, and the same list is
        // searched below to find the scroll position.
        languageList.addAll(pickerState.languages.keySet());
        // A picker anchored on the source_select view gets the "from" title, and any other anchor
        // gets the "to" title.
        title.setText(pickerState.dialog.host.getString(pickerState.anchor.getId() == R.id.source_select ? R.string.from_language : R.string.to_language));
        cancel.setText(pickerState.dialog.host.getString(R.string.language_cancel));
        confirm.setText(pickerState.dialog.host.getString(R.string.confirm_btn));
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
        list.setAdapter(new ListAdapter(1, this));
        // The shared choice layout is switched to its list form by hiding the dropdown and showing
        // the group panel.
        view.findViewById(R.id.dropdown_layout).setVisibility(View.GONE);
        view.findViewById(R.id.groupPanel).setVisibility(View.VISIBLE);

        int index;
        // The index lookup runs only when exactly one language is selected, thanks to
        // short-circuit evaluation, and scrolling happens only if that language is in the list.
        if (pickerState.selected.size() == 1 && (index = languageList.indexOf(pickerState.selected.get(0))) != -1) {
            list.scrollToPosition(index);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        pickerState = findBoundObject();
    }

    @Override
    public void onClick(View view) {
        // Any other view, such as cancel, dismisses while leaving confirmed false, so nothing is
        // applied.
        if (view.getId() == R.id.saveButton) confirmed = true;
        dismissDialog(false, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        LanguageSelection dropdown = this.pickerState;
        ArrayList selected = dropdown.selected;
        TranslateDialog dialog;
        // Back presses and outside taps also end here with confirmed false; zero or several
        // selected languages are likewise ignored.
        if (this.confirmed && selected.size() == 1) {
            int anchor = dropdown.anchor.getId();
            dialog = dropdown.dialog;
            if (anchor == R.id.source_select) {
                dialog.fromLang = (String) selected.get(0);
                dialog.bindLanguage(dialog.fromText, dialog.fromLang, null);
                // The source language is saved under "translate.from" and the target under
                // "translate.dest" in configStore.
                dialog.host.configStore.setConfig("translate.from", dialog.fromLang);
            } else {
                dialog.toLang = (String) selected.get(0);
                dialog.bindLanguage(dialog.toText, dialog.toLang, null);
                dialog.host.configStore.setConfig("translate.dest", dialog.toLang);
            }

            dialog.setupSteps();
        }
    }
}
