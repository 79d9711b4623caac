/*
 * Shows a choice sheet for a bound ChoiceHandler. Kind 0 takes its current and selectable values
 * from ChoiceCollection, and any other kind uses the search engines. onViewCreated copies the
 * current values into choices, sets heading and subtitle, and fills items with the options plus an
 * optional ACTS row. Results go back through submitResult, which reports at most once, and
 * dismissing reports null if nothing was submitted.
 */
package com.dortera.browser.ui.sheet;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.ads.In;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ChoiceCollection;
import com.dortera.browser.core.ChoiceHandler;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.panel.ItemList;

import java.util.AbstractCollection;
import java.util.ArrayList;

public class SheetChoice extends BaseSheetFragment {
    /**
     * Lets handleResult run only once per sheet; it is read and set under the instance lock.
     */
    public boolean finished;

    public ChoiceHandler request;

    public final ArrayList items = new ArrayList();
    public final ArrayList actions = new ArrayList();
    /**
     * Replaced in onViewCreated by a new list copied from the current values, so changing it
     * leaves the source collection alone.
     */
    public ArrayList choices = new ArrayList();

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_choice;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // request is used unchecked in onViewCreated, so the sheet must be shown with a
        // ChoiceHandler bound.
        request = (ChoiceHandler)this.boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Currently chosen values
        AbstractCollection options;
        switch(request.kind) {
            case 0:
                options = new ChoiceCollection(request, 1);
            break;

            default:
                // Other kinds have a single current value, read from an ObservableField.
                options = new ItemList();
                options.add(((ObservableField) ((androidx.room.g) request.first).d).get());
            break;
        }
        choices = new ArrayList(options);

        TextView heading = view.findViewById(R.id.heading);
        TextView text = view.findViewById(R.id.text);

        String title;
        switch(request.kind) {
            case 0:
                title = ((BrowserActivity) ((In) ((androidx.room.g) request.first).g).d).getString(R.string.choice_import_title);
            break;

            default:
                title = ((BrowserActivity) ((androidx.room.g) request.first).g).getString(R.string.choice_search_engine_title);
            break;
        }

        heading.setText(title);
        text.setText(request.getTitle());

        // The subtitle hides only when getTitle returns null; an empty string keeps it visible.
        text.setVisibility(request.getTitle() == null ? View.GONE : View.VISIBLE);

        // All selectable values
        switch(request.kind) {
            case 0:
                options = new ChoiceCollection(request, 0);
            break;

            default:
                options = new ItemList();
                for(Search$Engine engine : Search$Engine.values()) {
                    String site = engine.site();
                    // Each engine's domain is the host of a link built for a sample query.
                    String domain = Uri.parse(engine.link("test")).getHost();
                    Integer icon = androidx.room.g.l(engine);
                    options.add(new EngineChoice(engine, site, domain, icon));
                }
            break;
        }
        items.addAll(options);

        // ACTS is appended unless the request is custom and not default.
        if(!request.isCustom() || request.isDefault())
            items.add(Type.ACTS);

        SheetList list = view.findViewById(R.id.list);
        list.setMain(sheet);

        list.setAdapter(new SheetAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
    }

    /**
     * With finished, synchronized makes the first call win; any later call, including the null
     * sent on dismiss, is ignored.
     */
    public final synchronized void submitResult(ArrayList purchases) {
        if(finished)
            return;

        finished = true;
        request.handleResult(purchases);
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        super.onDismiss(d);

        // Dismissing without a choice reports null to the handler.
        submitResult(null);
    }

    public enum Type {
        ITEM,
        ACTS,
        NONE
    }
}
