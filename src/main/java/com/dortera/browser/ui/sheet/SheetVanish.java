/*
 * Sheet that lists which kinds of browsing data a clear, burn or vanish action covers, built once
 * the view exists. The mode comes from the SheetVanishCallback passed in as boundObject, so that
 * object must implement it. items gets the Vanish$Command rows for the mode and then one ACTION
 * row. For burn and vanish, extraItems is also filled from the matching config string through
 * parseVanishCommands. SheetVanishAdapter is handed the fragment.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.Vanish$Command;
import com.dortera.browser.ui.view.SheetList;
import features.FeatureFlags;

import java.util.ArrayList;

public class SheetVanish extends BaseSheetFragment {

    public enum Type {OPTION, ACTION, IGNORE}

    public enum Mode {CLEAR, BURN, VANISH}

    public final ArrayList items = new ArrayList();
    public final ArrayList extraItems = new ArrayList();
    public SheetVanishCallback callback;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_vanish;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = (SheetVanishCallback) boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ArrayList list = items;
        list.add(Vanish$Command.HISTORY);
        list.add(Vanish$Command.PERMISSIONS);
        // Tabs are listed only for burn and vanish.
        if ((callback.getMode() == Mode.BURN) || (callback.getMode() == Mode.VANISH)) {
            list.add(Vanish$Command.TABS);
        }
        list.add(Vanish$Command.COOKIES);
        list.add(Vanish$Command.DATABASE);
        // Burn skips cache and service workers, so burn gives HISTORY, PERMISSIONS, TABS, COOKIES,
        // DATABASE, ACTION.
        if (callback.getMode() != Mode.BURN) {
            list.add(Vanish$Command.CACHE);
            list.add(Vanish$Command.SERVICE_WORKER);
        }
        // RESET appears only in vanish mode, and only while the MULTI_PROFILE flag is on.
        if (callback.getMode() == Mode.VANISH &&
                FeatureFlags.isEnabled("MULTI_PROFILE")) {
            list.add(Vanish$Command.RESET);
        }
        list.add(Type.ACTION);
        TextView name = view.findViewById(R.id.name);
        TextView info = view.findViewById(R.id.info);
        // Clear mode leaves extraItems empty and hides the info text.
        final ArrayList selections = this.extraItems;
        switch (callback.getMode()) {
            case CLEAR:
                name.setText(R.string.vanish_mode_clear);
                info.setVisibility(View.GONE);
                break;
            case BURN:
                selections.addAll(android.support.v4.media.session.a_2.parseVanishCommands(host.configStore.getConfig("burn")));
                name.setText(R.string.vanish_mode_burn);
                info.setText(R.string.vanish_info_burn);
                info.setVisibility(View.VISIBLE);
                break;
            case VANISH:
                selections.addAll(android.support.v4.media.session.a_2.parseVanishCommands(host.configStore.getConfig("vanish")));
                name.setText(R.string.vanish_mode_vanish);
                info.setText(R.string.vanish_info_vanish);
                info.setVisibility(View.VISIBLE);
        }
        SheetList list_ = view.findViewById(R.id.list);
        // The list scrolls inside the sheet view from the base class.
        list_.setMain(sheet);
        list_.setAdapter(new SheetVanishAdapter(this));
        list_.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
    }
}
