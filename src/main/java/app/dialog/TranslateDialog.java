/*
 * Translation dialog for a tab. onCreate takes the bound TabRef, reads the saved source and target
 * codes (defaulting to auto and en), and fills languageNames from the raw lang JSON. onViewCreated
 * shows the page URL and language names, and wires the swap button and both selectors. setupSteps
 * then shows step one while an OfflinePageTask drives the three step views. Tapping a selector
 * while the progress view is visible shakes the icon; otherwise it opens a LanguageDialog through
 * surfaceHelper with a LanguageSelection of the offered names and the current choice.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.background.AppUtils;
import app.browser.store.OfflinePageTask;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.SheetNavigator;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.TabRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class TranslateDialog extends BaseDialogFragment implements View.OnClickListener {

    public final LinkedHashMap languageNames = new LinkedHashMap();
    public TabRef host3;
    public String fromLang;
    public String toLang;
    public String selectedLang;
    public TextView fromText;
    public TextView toText;
    public AppCompatImageView swapIcon;
    public TextView sourceLabel;
    /** id of the running translation request (OfflinePageTask drops answers of older ones). */
    public String requestId;

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        sourceLabel = root.findViewById(R.id.status);
        swapIcon = root.findViewById(R.id.tg_icon);
        fromText = root.findViewById(R.id.source);
        toText = root.findViewById(R.id.target);
        TextView hostLabel = root.findViewById(R.id.url);

        hostLabel.setText(host3.callback.page.getUrl());
        bindLanguage(fromText, fromLang, null);
        bindLanguage(toText, toLang, null);

        View swapButton = root.findViewById(R.id.swap);
        swapButton.setOnClickListener(new ActionClickListener2(1, this, root));
        root.findViewById(R.id.source_select).setOnClickListener(this);
        root.findViewById(R.id.target_select).setOnClickListener(this);

        setupSteps();
    }

    public final String languageName(String code) {
        String name;
        // The map is read under its own lock, and a code missing from it yields the in_progress
        // string.
        synchronized (languageNames) {
            name = languageNames.containsKey(code)
                    ? (String) languageNames.get(code) : null;
        }
        return name == null ? host.getString(R.string.in_progress) : name;
    }

    public final void bindLanguage(TextView target, String code, String detected) {
        String text;
        // A concrete code shows its name, and auto or null shows auto-detect. For example, code
        // auto with detected fr fills detect_lang with languageName("fr").
        if (code != null && !"auto".equals(code)) {
            text = languageName(code);
        } else if (detected == null) {
            text = host.getString(R.string.auto_detect);
        } else {
            text = host.getString(R.string.detect_lang, languageName(detected));
        }
        target.setText(text);
    }

    public final void setupSteps() {
        // The icon stays dimmed while the steps are running.
        swapIcon.setAlpha(0.4f);

        View step1 = rootView.findViewById(R.id.step1);
        View step2 = rootView.findViewById(R.id.step2);
        View step3 = rootView.findViewById(R.id.step3);

        step1.setVisibility(View.VISIBLE);
        step2.setVisibility(View.GONE);
        step3.setVisibility(View.GONE);

        // The instance is not kept here; the task receives the dialog and the three step views.
        new OfflinePageTask(this, step1, step2, step3, 1);
    }

    @Override
    public final void onClick(View view) {
        // Still loading: shake the icon instead of opening the picker
        if (rootView.findViewById(R.id.e_progress).getVisibility() == View.VISIBLE) {
            AppUtils.shake(swapIcon);
            AppUtils.vibrate2(host, 100L);
            return;
        }

        LinkedHashMap languages = new LinkedHashMap();
        ArrayList<String> selected = new ArrayList<>();

        if (view.getId() == R.id.source_select) {
            // Only the source list offers auto, and it comes first because LinkedHashMap keeps
            // insertion order ahead of the loaded names.
            languages.put("auto", host.getString(R.string.auto_detect));
            selected.add(fromLang);
        } else {
            // The target list starts with the loaded names alone.
            selected.add(toLang);
        }

        languages.putAll(languageNames);
        SheetNavigator navigator = host.surfaceHelper;
        LanguageDialog languageDialog = new LanguageDialog();
        Bundle arguments = new Bundle();
        // lazy lets the picker close on an outside touch or a tap on its root.
        arguments.putBoolean("lazy", true);
        languageDialog.setArguments(arguments);
        navigator.show(
                languageDialog,
                new LanguageSelection(this, view, languages, selected)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        host3 = (TabRef) findBoundObject();
        fromLang = host.configStore.getString("translate.from");
        toLang = host.configStore.getString("translate.dest");

        if (fromLang == null) fromLang = "auto";
        if (toLang == null) toLang = "en";

        try {
            // Any read or JSON error is swallowed, leaving languageNames empty or partly filled,
            // and unknown codes then show as in_progress.
            String raw = com.google.android.play.core.appupdate.b_2.readText(host.getResources().openRawResource(R.raw.lang));
            JSONObject object = new JSONObject(raw);
            Iterator keys = object.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Each JSON key becomes a language code mapped to its display string.
                languageNames.put(key, object.getString(key));
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        return ThemeSwitcher.inflateWith((BrowserActivity) getActivity(), layoutInflater, R.layout.dialog_translate, container);
    }
}
