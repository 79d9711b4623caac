/*
 * Shows a sheet for one stored dial. onCreate looks the StoredItem up by the id in the bound
 * SheetArgs. onViewCreated then loads its icon, fills types with three row kinds and attaches a
 * SheetListAdapter to the list, so onCreate must have set item before the view is built.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bridge2.Dispatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import callback.SheetArgs;
import app.browser.store.StoredItem;
import app.tasks.PictureCache;

import java.util.ArrayList;

public class SheetBPP_Passconf extends BaseSheetFragment {
    /**
     * Filled in onViewCreated with HINT, FREQ and DELX in that order, appending without clearing
     * first.
     */
    public final ArrayList types = new ArrayList();

    public StoredItem item;

    public SheetListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp_passconf;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SheetArgs args = (SheetArgs)boundObject;
        // item stays null when there is no host or no bound args.
        if(host != null && args != null)
            item = host.browsersDb.getDial(args.getId());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PictureCache.load(
            new Dispatcher(24, view),
                host, item.icon);

        types.add(Type.HINT);
        types.add(Type.FREQ);
        types.add(Type.DELX);

        SheetList list = (SheetList) view.findViewById(R.id.list);
        list.setMain((SheetMain) view.findViewById(R.id.main));
        adapter = new SheetListAdapter(1, this);

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
    }

    public enum Type {
        HINT,
        FREQ,
        DELX
    }
}
