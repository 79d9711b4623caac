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

/**
 * Row for one PanelContextMenu.Action: an icon, a label, and a progress bar that takes the icon's
 * place while the action runs.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder implements Bindable {
    public final PanelContextMenu menu;
    public final ImageView icon;
    public final TextView title;
    public final ProgressBar progress;

    public ActionViewHolder(PanelContextMenu menu, ViewGroup parent) {
        super(ThemeSwitcher.inflate(menu.activity, R.layout.element_context_menu_item, parent, false));
        this.menu = menu;

        icon = itemView.findViewById(R.id.icon);
        title = ((ProgressItemBinding) DataBindingUtil.getBinding(itemView)).labelView;
        progress = itemView.findViewById(R.id.loading);

        itemView.setOnClickListener(new MenuClickListener(this));
    }

    @Override
    public final void bind(int position) {
        Integer resource = null;
        Integer text = null;

        // A null item, or an ordinal past 14, matches no case and leaves the icon and label empty.
        PanelContextMenu.Action action = (PanelContextMenu.Action) menu.items.get(position);
        if (action != null) {
            // Icon and label of each action, by the action's ordinal
            switch (action.ordinal()) {
                case 0:
                    resource = 2131165526;
                    text = 2131689965;
                    break;
                case 1:
                    resource = 2131165558;
                    text = 2131689674;
                    break;
                case 2:
                    resource = 2131165716;
                    text = 2131689673;
                    break;
                case 3:
                    // Ordinal 3 reads the incognito flag at bind time, so a change shows only
                    // after the row is rebound.
                    int drawable = menu.request.page.webView.incognito ? 2131165563
                        : 2131165604;
                    resource = drawable;

                    int string = menu.request.page.webView.incognito ? 2131689671
                        : 2131689669;
                    text = string;
                    break;
                case 4:
                    resource = 2131165693;
                    text = 2131689665;
                    break;
                case 5:
                    resource = 2131165613;
                    text = 2131689666;
                    break;
                case 6:
                    resource = 2131165709;
                    text = 2131689667;
                    break;
                case 7:
                    resource = 2131165642;
                    text = 2131689675;
                    break;
                case 8:
                    resource = 2131165666;
                    text = 2131689676;
                    break;
                case 9:
                    resource = 2131165560;
                    text = 2131689668;
                    break;
                case 10:
                    resource = 2131165716;
                    text = 2131689662;
                    break;
                case 11:
                    resource = 2131165534;
                    text = 2131689659;
                    break;
                case 12:
                    resource = 2131165666;
                    text = 2131689664;
                    break;
                case 13:
                    resource = 2131165560;
                    text = 2131689660;
                    break;
                case 14:
                    resource = 2131165601;
                    text = 2131689663;
                    break;
            }
        }

        // Holders are recycled, so an unmatched row must clear the icon and text or it would keep
        // the previous row's.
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
        // Every bind resets the spinner, so a recycled row never shows a stale loading state.
        setLoading(false);
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the icon and the progress bar is
     * visible.
     */
    public final void setLoading(boolean active) {
        icon.setVisibility(active ? 8 : 0);
        progress.setVisibility(active ? 0 : 8);
    }
}
