package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.media.MediaUrls;

/**
 * Holder for one tile in the tools grid. A null entry in the adapter's visible list stands for the
 * "more" tile.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder implements binding.Bindable {

    public final ToolAdapter adapter;
    public final ProgressBar progressBar;
    public final ImageView iconView;
    public final TextView labelView;

    public ActionViewHolder(ToolAdapter adapter, ViewGroup parent) {
        super(ThemeSwitcher.inflate(adapter.context, 2131492950, parent, false));
        this.adapter = adapter;
        View itemView = this.itemView;
        progressBar = itemView.findViewById(2131296644);
        iconView = itemView.findViewById(2131296583);
        labelView = itemView.findViewById(2131296677);
        itemView.setClipToOutline(true);
        // Without a page no click listener is set, so the tiles still show but do nothing when
        // tapped.
        if (adapter.page != null) {
            itemView.setOnClickListener(new ToolClickListener(this));
        }
    }

    @Override
    public final void bind(int position) {
        // A zero id means "leave as is": the checks after the switch skip setting any icon or
        // label that stayed zero.
        int iconResId = 0;
        boolean enabled = true;
        int labelResId = 0;
        // Null is the "more" tile that ToolAdapter puts in the last slot when the actions
        // overflow.
        Tool$Action action = (Tool$Action) adapter.visibleActions.get(position);
        if (action != null) {
            switch (action.ordinal()) {
                case 0:
                    // indexOf returns -1 when the current URL has no bookmark, which selects the
                    // unbookmarked icon.
                    boolean notBookmarked = adapter.context.bookmarksStore.indexOf(adapter.url) == -1;
                    iconResId = notBookmarked ? 2131165517 : 2131165518;
                    labelResId = 2131689954;
                    break;
                case 1:
                    boolean notSaved = adapter.context.sdStore.lookup(adapter.url) == null;
                    iconResId = notSaved ? 2131165588 : 2131165589;
                    labelResId = 2131689979;
                    break;
                case 2:
                    iconResId = 2131165595;
                    labelResId = 2131689953;
                    break;
                case 3:
                    enabled = !adapter.readerMode;
                    iconResId = 2131165626;
                    labelResId = 2131689972;
                    break;
                case 4:
                    // The tile is dimmed when the page host matches a YouTube domain.
                    enabled = adapter.page == null || MediaUrls.matchYoutubeDomain(adapter.page.getHost()) == null;
                    iconResId = 2131165712;
                    labelResId = 2131689975;
                    break;
                case 5:
                    iconResId = 2131165526;
                    labelResId = 2131689965;
                    break;
                case 6:
                    // Only the exact stored value "1" counts as desktop mode. A missing value
                    // means off, unlike the ad-blocker setting below.
                    boolean desktop = "1".equals(adapter.context.configStore.getValue("browsing-mode-desktop"));
                    enabled = desktop;
                    iconResId = desktop ? 2131165619 : 2131165620;
                    labelResId = 2131689956;
                    break;
                case 7:
                    enabled = !ToolAdapter.isTranslatedPage(adapter);
                    iconResId = 2131165703;
                    labelResId = 2131689982;
                    break;
                case 8:
                    // A missing setting counts as the ad blocker being on
                    String adblocker = adapter.context.configStore.getValue("browsing-mode-adblocker");
                    boolean adblock = adblocker == null || "1".equals(adblocker);
                    enabled = adblock;
                    iconResId = adblock ? 2131165667 : 2131165670;
                    labelResId = 2131689950;
                    break;
                case 9:
                    iconResId = 2131165660;
                    labelResId = 2131689961;
                    break;
                case 10:
                    iconResId = 2131165700;
                    labelResId = 2131689966;
                    break;
                case 11:
                    iconResId = 2131165640;
                    labelResId = 2131689967;
                    break;
                case 12:
                    iconResId = 2131165709;
                    labelResId = 2131689980;
                    break;
                case 13:
                    // This case sets no icon or label here; the result arrives later through
                    // JsResultCallback with tag 0.
                    if (adapter.page != null) {
                        adapter.page.evaluateJavascript("document.documentElement.contentEditable.indexOf('true') > -1", new JsResultCallback(0, this));
                    }
                    break;
                case 14:
                    iconResId = 2131165708;
                    labelResId = 2131690135;
                    break;
            }
        } else {
            iconResId = 2131165621;
            labelResId = 2131689964;
        }
        // A disabled state only halves the opacity. The click listener is the same either way, so
        // dimmed tiles stay tappable.
        float alpha = enabled ? 1.0f : 0.5f;
        iconView.setAlpha(alpha);
        labelView.setAlpha(enabled ? 1.0f : 0.5f);
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        }
        if (labelResId > 0) {
            labelView.setText(labelResId);
        }
        // When TEXT_EDIT is already a visible tile it runs its own query. Otherwise the "more"
        // tile runs the same check with tag 1.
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
