/*
 * Renders one cell of the tools grid owned by ToolAdapter. The constructor inflates the cell and
 * wires a click listener. bind reads the action at a position from the adapter's visibleActions
 * and picks an icon, a label and an enabled look from the adapter's page, url, flags and stores. A
 * null entry in that list is drawn as the "more" cell. For the edit-page case and for the "more"
 * cell, bind also runs a script on the page and hands the answer to JsResultCallback, so part of
 * the cell's state can arrive after bind returns.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.media.MediaUrls;

public final class ActionViewHolder extends RecyclerView.ViewHolder implements binding.Bindable {

    public final ToolAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final TextView labelView;

    /**
     * Clicks are wired only when the adapter holds a page at construction time. A cell built while
     * page is null never gets a click listener, because bind does not add one.
     */
    public ActionViewHolder(ToolAdapter adapter, ViewGroup parent) {
        super(ThemeSwitcher.inflate(adapter.context, R.layout.element_options_tool_item, parent, false));
        this.adapter = adapter;
        View itemView = this.itemView;
        progressBar = itemView.findViewById(R.id.loading);
        iconView = itemView.findViewById(R.id.icon);
        labelView = itemView.findViewById(R.id.name);
        itemView.setClipToOutline(true);
        if (adapter.page != null) {
            itemView.setOnClickListener(new ToolClickListener(this));
        }
    }

    @Override
    public final void bind(int position) {
        // Zero means "no resource". The checks after the switch skip setImageResource and setText
        // for zero, so a case that leaves a value at zero keeps whatever the recycled view showed
        // before.
        int iconResId = 0;
        boolean enabled = true;
        int labelResId = 0;
        // Entries are Tool$Action values or null, and null stands for the "more" cell that
        // ToolAdapter inserts when actions overflow.
        Tool$Action action = (Tool$Action) adapter.visibleActions.get(position);
        if (action != null) {
            // Cases follow the enum's ordinal order, so reordering the Tool$Action constants
            // changes which branch each action takes.
            switch (action.ordinal()) {
                case 0:
                    // indexOf returns -1 when the current url has no bookmark, which selects the
                    // add icon; any other index shows the added icon.
                    boolean notBookmarked = adapter.context.bookmarksStore.indexOf(adapter.url) == -1;
                    iconResId = notBookmarked ? R.drawable.ic_bookmark_add : R.drawable.ic_bookmark_added;
                    labelResId = R.string.tool_bookmark;
                    break;
                case 1:
                    boolean notSaved = adapter.context.sdStore.lookup(adapter.url) == null;
                    iconResId = notSaved ? R.drawable.ic_dial_add : R.drawable.ic_dial_added;
                    labelResId = R.string.tool_speed_dial;
                    break;
                case 2:
                    iconResId = R.drawable.ic_add_home;
                    labelResId = R.string.tool_add_home;
                    break;
                case 3:
                    // Disabled while the adapter's readerMode flag is set, which ToolAdapter fills
                    // from page.isPinnedPage().
                    enabled = !adapter.readerMode;
                    iconResId = R.drawable.ic_reader;
                    labelResId = R.string.tool_save_page;
                    break;
                case 4:
                    // Enabled when there is no page, or when MediaUrls.matchYoutubeDomain finds no
                    // match for the page host; a match dims the cell.
                    enabled = adapter.page == null || MediaUrls.matchYoutubeDomain(adapter.page.getHost()) == null;
                    iconResId = R.drawable.ic_sniffer;
                    labelResId = R.string.tool_sniffer;
                    break;
                case 5:
                    iconResId = R.drawable.ic_open_with;
                    labelResId = R.string.tool_open_with;
                    break;
                case 6:
                    // Only the exact string "1" counts as on. A missing or different value shows
                    // the mobile icon and the dimmed look.
                    boolean desktop = "1".equals(adapter.context.configStore.getValue("browsing-mode-desktop"));
                    enabled = desktop;
                    iconResId = desktop ? R.drawable.ic_desktop : R.drawable.ic_mobile;
                    labelResId = R.string.tool_desktop_mode;
                    break;
                case 7:
                    enabled = !ToolAdapter.isTranslatedPage(adapter);
                    iconResId = R.drawable.ic_translate;
                    labelResId = R.string.tool_translate;
                    break;
                case 8:
                    // A missing setting counts as the ad blocker being on
                    String adblocker = adapter.context.configStore.getValue("browsing-mode-adblocker");
                    boolean adblock = adblocker == null || "1".equals(adblocker);
                    enabled = adblock;
                    iconResId = adblock ? R.drawable.ic_shield_on : R.drawable.ic_shield_off;
                    labelResId = R.string.tool_adblocker;
                    break;
                case 9:
                    iconResId = R.drawable.ic_reload;
                    labelResId = R.string.tool_find;
                    break;
                case 10:
                    iconResId = R.drawable.ic_site_settings;
                    labelResId = R.string.tool_site_settings;
                    break;
                case 11:
                    iconResId = R.drawable.ic_print;
                    labelResId = R.string.tool_print;
                    break;
                case 12:
                    iconResId = R.drawable.ic_share_image;
                    labelResId = R.string.tool_text_size;
                    break;
                case 13:
                    // No icon or label is set here, so the cell keeps its previous drawable and
                    // text. The script result goes to JsResultCallback with mode 0, and nothing
                    // runs when page is null.
                    if (adapter.page != null) {
                        adapter.page.evaluateJavascript("document.documentElement.contentEditable.indexOf('true') > -1", new JsResultCallback(0, this));
                    }
                    break;
                case 14:
                    iconResId = R.drawable.ic_open_tab;
                    labelResId = R.string.tool_share;
                    break;
            }
        } else {
            iconResId = R.drawable.ic_more;
            labelResId = R.string.tool_more;
        }
        // Disabled cells are drawn at half opacity, icon and label alike; enabled cells are fully
        // opaque.
        float alpha = enabled ? 1.0f : 0.5f;
        iconView.setAlpha(alpha);
        labelView.setAlpha(enabled ? 1.0f : 0.5f);
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        }
        if (labelResId > 0) {
            labelView.setText(labelResId);
        }
        // For the "more" cell, the edit-state script runs only when a page exists and TEXT_EDIT is
        // not among the visible actions, that is, when it sits in overflow or was left out. Its
        // result goes to JsResultCallback with mode 1.
        if (action == null) {
            if (adapter.visibleActions.contains(Tool$Action.TEXT_EDIT) || adapter.page == null)
                return;

            adapter.page.evaluateJavascript(
                    "document.documentElement.contentEditable.indexOf('true') > -1",
                    new JsResultCallback(1, this)
            );
        }
    }
}
