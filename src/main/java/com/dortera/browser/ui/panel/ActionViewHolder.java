/*
 * Displays one context-menu action row. The constructor inflates the row through ThemeSwitcher,
 * finds its icon, label and spinner, and sends clicks to MenuClickListener. bind looks up the
 * Action at its adapter position in the owning menu's items, maps the action's ordinal to a
 * drawable and a string resource, and resets the row to idle. setLoading swaps the icon for the
 * progress bar. CopyImageTask, UrlTask (only on error) and PanelTaskCallback call
 * setLoading(false) when they report back.
 */
package com.dortera.browser.ui.panel;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProgressItemBinding;

import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class ActionViewHolder extends RecyclerView.ViewHolder implements Bindable {
    /**
     * Owning menu. bind reads its items and request, and the task classes reach the activity and
     * its utils through it.
     */
    public final PanelContextMenu menu;
    public final ImageView icon;
    public final TextView title;
    public final ProgressBar progress;

    public ActionViewHolder(PanelContextMenu menu, ViewGroup parent) {
        super(ThemeSwitcher.inflate(menu.activity, R.layout.element_context_menu_item, parent, false));
        this.menu = menu;

        icon = itemView.findViewById(R.id.icon);
        // DataBindingUtil.getBinding returns the binding already attached to the inflated root. So
        // this relies on the row layout being a data-binding layout whose binding class is
        // ProgressItemBinding; with no binding it returns null and this line throws.
        title = ((ProgressItemBinding) DataBindingUtil.getBinding(itemView)).labelView;
        progress = itemView.findViewById(R.id.loading);

        itemView.setOnClickListener(new MenuClickListener(this));
    }

    @Override
    public final void bind(int position) {
        Integer resource = null;
        Integer text = null;

        // The cast assumes the adapter creates this holder only for Action entries, which
        // ContextMenuAdapter gives the ITEM view type.
        PanelContextMenu.Action action = (PanelContextMenu.Action) menu.items.get(position);
        if (action != null) {
            // Icon and label of each action, by the action's ordinal
            switch (action.ordinal()) {
                // Cases match Action constants by position, so inserting or reordering constants
                // in PanelContextMenu.Action shifts every row's icon and label. An ordinal above
                // 14, or a null entry, leaves both resource and text null.
                case 0:
                    resource = R.drawable.ic_open_with;
                    text = R.string.tool_open_with;
                    break;
                case 1:
                    resource = R.drawable.ic_forward;
                    text = R.string.cmenu_link_group;
                    break;
                case 2:
                    resource = R.drawable.ic_menu;
                    text = R.string.cmenu_link_new_tab;
                    break;
                case 3:
                    // Case 3 depends on the current tab. When its WebView is incognito the row
                    // shows ic_incognito with cmenu_link_incognito_background, otherwise
                    // ic_tab_incognito with cmenu_link_background.
                    int drawable = menu.request.page.webView.incognito ? R.drawable.ic_incognito
                        : R.drawable.ic_tab_incognito;
                    resource = drawable;

                    int string = menu.request.page.webView.incognito ? R.string.cmenu_link_incognito_background
                        : R.string.cmenu_link_background;
                    text = string;
                    break;
                case 4:
                    resource = R.drawable.ic_profiles;
                    text = R.string.cmenu_link_other_profile;
                    break;
                case 5:
                    resource = R.drawable.ic_copy;
                    text = R.string.cmenu_link_copy;
                    break;
                case 6:
                    resource = R.drawable.ic_share_image;
                    text = R.string.cmenu_link_copy_text;
                    break;
                case 7:
                    resource = R.drawable.ic_qrcode;
                    text = R.string.cmenu_link_qrcode;
                    break;
                case 8:
                    resource = R.drawable.ic_share;
                    text = R.string.cmenu_link_share;
                    break;
                case 9:
                    resource = R.drawable.ic_download_link;
                    text = R.string.cmenu_link_download;
                    break;
                case 10:
                    resource = R.drawable.ic_menu;
                    text = R.string.cmenu_image_new_tab;
                    break;
                case 11:
                    resource = R.drawable.ic_open_new;
                    text = R.string.cmenu_image_copy;
                    break;
                case 12:
                    resource = R.drawable.ic_share;
                    text = R.string.cmenu_image_share;
                    break;
                case 13:
                    resource = R.drawable.ic_download_link;
                    text = R.string.cmenu_image_download;
                    break;
                case 14:
                    resource = R.drawable.ic_image_search;
                    text = R.string.cmenu_image_search;
                    break;
            }
        }

        // Null values clear the icon and label, so a recycled row never keeps the previous
        // action's content.
        if (resource != null) {
            icon.setImageResource(resource);
        }
        else {
            icon.setImageDrawable(null);
        }
        if (text != null) {
            title.setText(text);
        }
        else {
            title.setText(null);
        }
        // Every bind resets the row to not loading, so a spinner left on a recycled row
        // disappears.
        setLoading(false);
    }

    /**
     * Uses the View constants 8 (GONE) and 0 (VISIBLE). active true hides the icon and shows the
     * progress bar, false does the reverse, so exactly one of the two is visible.
     */
    public final void setLoading(boolean active) {
        icon.setVisibility(active ? 8 : 0);
        progress.setVisibility(active ? 0 : 8);
    }
}
