/*
 * Options sheet. onViewCreated attaches an OptionsAdapter to the sheet list with a vertical linear
 * layout. onStart takes the web view from the ActivityHolder argument and lists sections in order:
 * USER, then HOME or TOOL depending on the current URL, then MORE and PLUG, and then notifies the
 * adapter. getUndoBar finds the undo view inside the content view.
 */
package com.dortera.browser.ui.panel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.surf.ActivityHolder;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.Undo;

import java.util.ArrayList;

public class PanelOptions extends BaseFragment {

    public final ArrayList<Type> items = new ArrayList<>();
    public OptionsAdapter adapter;

    public enum Type {
        USER, HOME,
        TOOL, MORE, PLUG
    }

    public DorteraWebView surface;

    @Override
    public final int getLayoutId() {
        return R.layout.panel_options;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SheetList list = rootView.findViewById(R.id.list);
        list.setMain(mainView);
        list.setAdapter(adapter = new OptionsAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // items is emptied when the view goes and refilled on every onStart.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActivityHolder holder = (ActivityHolder) arguments;
        // With no holder argument, surface keeps the value set on an earlier start.
        if (holder != null) {
            surface = holder.activity;
        }
        items.clear();
        items.add(Type.USER);
        String url = surface.getUrl();
        // The home page shows its own section instead of the tools
        if ("dortera://home".equals(url)) {
            items.add(Type.HOME);
        } else
            items.add(Type.TOOL);
        items.add(Type.MORE);
        items.add(Type.PLUG);
        adapter.notifyDataSetChanged();
    }

    public final Undo getUndoBar() {
        return contentView.findViewById(R.id.undo);
    }

}
