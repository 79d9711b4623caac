/*
 * Sheet of link and image actions. onViewCreated takes the header views from the layout binding
 * and sets up a five-column grid whose adapter reads items. onStart takes url, title and src from
 * the RevealAnimator argument, turns blank values into null, fills the header and calls buildMenu,
 * which lays out section headers and Action entries in items. Because adapter is created in
 * onViewCreated, buildMenu and onDestroyView both rely on the view existing first.
 */
package com.dortera.browser.ui.panel;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.SheetPictureBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.surf.RevealAnimator;
import com.dortera.browser.ui.view.SheetList;

import features.FeatureFlags;
import app.browser.store.StoredItem;

import java.util.ArrayList;

public class PanelContextMenu extends BaseFragment {

    public ImageView thumbnail;
    public TextView titleView;
    public TextView urlView;

    public ContextMenuAdapter adapter;
    /**
     * Holds String entries as section headers and Action entries as buttons; onBackPressed also
     * looks for StoredItem entries.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public String url;
    public String imageSrc;
    public String title;

    public RevealAnimator request;

    public enum Type {
        HEAD, ITEM, USER, NONE
    }

    public enum Action {
        URL_OPEN,
        URL_GROUP,
        URL_NEW_TAB,
        URL_SESSION,
        URL_BROWSER,
        URL_COPY_LINK,
        URL_COPY_NAME,
        URL_QRCODE,
        URL_SHARE,
        URL_DOWNLOAD,

        IMG_NEW_TAB,
        IMG_COPY,
        IMG_SHARE,
        IMG_DOWNLOAD,
        IMG_SEARCH
    }

    @Override
    public final int getLayoutId() {
        return R.layout.panel_context_menu;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound layout's text views carry no ids: its binding holds them.
        SheetPictureBinding binding = DataBindingUtil.getBinding(view);
        thumbnail = view.findViewById(R.id.icon);
        titleView = binding.titleView;
        urlView = binding.subtitleView;
        SheetList list = view.findViewById(R.id.list);
        // Rows have five spans, and the size each entry takes comes from the lookup built around
        // this fragment.
        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 5);
        layoutManager.setSpanSizeLookup(new PanelContextMenuAdapter(this));
        // The view type keyed by ITEM's ordinal keeps up to 20 recycled views in the pool.
        list.getRecycledViewPool().setMaxRecycledViews(
                Type.ITEM.ordinal(), 20);
        list.setMain(mainView);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter = new ContextMenuAdapter(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying items and notifying leaves the adapter with nothing to bind once the view is
        // gone.
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        request = (RevealAnimator) arguments;
        // With no argument, the header and menu keep whatever they showed before.
        if (request == null) return;
        BaseBundle args = request.bundle;
        url = args.getString("url");
        title = args.getString("title");
        imageSrc = args.getString("src");
        // A whitespace-only value such as "  " becomes null, so every later check only tests for
        // null.
        url = url != null && url.trim().length() > 0 ? url : null;
        title = title != null && title.trim().length() > 0 ? title : null;
        imageSrc = imageSrc != null && imageSrc.trim().length() > 0 ? imageSrc : null;

        if (url != null) {
            urlView.setText(url);
            urlView.setVisibility(View.VISIBLE);
            // The thumbnail is loaded from the link url; without a url, a fixed drawable is shown
            // instead.
            activity.imageLoader.load(thumbnail, url, null);
        } else {
            thumbnail.setImageResource(R.drawable.context_thumb);
        }
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // An image with no title still gets a header label, taken from menu_image.
        if (title == null && imageSrc != null) {
            titleView.setText(R.string.menu_image);
            titleView.setVisibility(View.VISIBLE);
        }
        buildMenu();
    }

    /**
     * Rebuilds items from scratch. A Link section is added when url is set: session only under
     * MULTI_PROFILE, browser only under that flag when profiles exist, copy-name only with a
     * title. An Image section is added when imageSrc is set. With neither, the menu is empty.
     */
    public final void buildMenu() {
        items.clear();
        if (url != null) {
            items.add("Link Options");
            items.add(Action.URL_OPEN);
            items.add(Action.URL_GROUP);
            items.add(Action.URL_NEW_TAB);
            if (FeatureFlags.isEnabled("MULTI_PROFILE")) {
                items.add(Action.URL_SESSION);
                if (activity.browsersDb.hasProfiles()) {
                    items.add(Action.URL_BROWSER);
                }
            }
            items.add(Action.URL_COPY_LINK);
            if (title != null) {
                items.add(Action.URL_COPY_NAME);
            }
            items.add(Action.URL_QRCODE);
            items.add(Action.URL_SHARE);
            items.add(Action.URL_DOWNLOAD);
        }
        if (imageSrc != null) {
            items.add("Image Options");
            items.add(Action.IMG_NEW_TAB);
            items.add(Action.IMG_COPY);
            items.add(Action.IMG_SHARE);
            items.add(Action.IMG_DOWNLOAD);
            items.add(Action.IMG_SEARCH);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        // Leave a nested list by rebuilding the main menu
        for (Object item : items) {
            if (item instanceof StoredItem) {
                buildMenu();
                return;
            }
        }
        dismiss();
    }

}
