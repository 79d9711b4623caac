/*
 * Lists the entries of the bound SvgPage's svg object in a sheet. onCreate takes the hosting
 * BrowserActivity and the SvgPage. onViewCreated builds items as a leading null, every element of
 * icon.b, then a SPACE marker, and attaches a SheetItemAdapter with a vertical layout.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.SvgPage;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetDLX extends BaseSheetFragment {
    public final ArrayList items = new ArrayList();

    public BrowserActivity activity;

    public com.caverock.androidsvg.l_2 icon;
    public SvgPage args;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_dlx;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (BrowserActivity) getActivity();

        // args must be bound, since onViewCreated reads args.svg without a null check.
        args = (SvgPage)this.boundObject;
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        icon = args.svg;

        // The leading null and trailing SPACE frame the entries, so items always holds two more
        // elements than icon.b.
        items.add(null);
        items.addAll(icon.b);

        items.add(Type.SPACE);

        SheetList list = rootView.findViewById(R.id.list);
        list.setMain(sheet);

        list.setAdapter(new SheetItemAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
    }

    public enum Type {
        NONE,
        META,
        BLOCK,
        SPACE
    }
}
