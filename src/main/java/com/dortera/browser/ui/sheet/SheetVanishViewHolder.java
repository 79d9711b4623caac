/*
 * Shows one vanish option row: bind reads the command at its position from the sheet's items,
 * picks an icon, title and summary for it, and sets the toggle from whether the command is in the
 * sheet's extraItems. Clicks anywhere on the row go to a RowClickListener created with code 10 and
 * this holder.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.Vanish$Command;
import com.dortera.browser.ui.view.Toggle;

import binding.Bindable;

public final class SheetVanishViewHolder extends RecyclerView.ViewHolder
        implements Bindable {

    public final SheetVanish vanish;

    /**
     * Reassigned on every bind, so after recycling it names the command this row currently shows.
     */
    public Vanish$Command command;

    public final ImageView iconView;

    public final TextView titleView;
    public final TextView subtitleView;

    public final Toggle toggle;

    public SheetVanishViewHolder(SheetVanish vanish, ViewGroup parent) {
        super(ThemeSwitcher.inflate
                (vanish.host, R.layout.element_vanish_option, parent, false));
        this.vanish = vanish;

        iconView = itemView.findViewById(R.id.squircle_image);

        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.summary);

        toggle = itemView.findViewById(R.id.toggle);

        itemView.setOnClickListener(new RowClickListener(10, this));
    }

    @Override
    public void bind(int position) {
        // Boxed so the default case can mark with null that no resource applies.
        Integer icon;
        Integer title;
        Integer subtitle;

        switch ((command = (Vanish$Command) vanish.items.get(position))) {
            case HISTORY:
                icon = R.drawable.history_squircle;
                title = R.string.vanish_history;
                subtitle = R.string.vanish_history_body;
                break;

            case PERMISSIONS:
                icon = R.drawable.lock_squircle;
                title = R.string.vanish_permissions;
                subtitle = R.string.vanish_permissions_body;
                break;

            case TABS:
                icon = R.drawable.grid_squircle_colored;
                title = R.string.close_tabs;
                subtitle = R.string.closes_all_tabs_after_you_exit_the_browser;
                break;

            case DATABASE:
                icon = R.drawable.data_squircle;
                title = R.string.vanish_database;
                subtitle = R.string.vanish_database_body;
                break;

            case SERVICE_WORKER:
                icon = R.drawable.worker_squircle;
                title = R.string.vanish_service_worker;
                subtitle = R.string.vanish_service_worker_body;
                break;

            case COOKIES:
                icon = R.drawable.broom_squircle;
                title = R.string.clear_browsing_data;
                subtitle = R.string.removes_the_tabs_browsing_data_after_you_exit_the_browser;
                break;

            case RESET:
                icon = R.drawable.up_down_squircle;
                title = R.string.vanish_reset;
                subtitle = R.string.vanish_reset_body;
                break;

            case CACHE:
                icon = R.drawable.clean_browser_squircle;
                title = R.string.clear_browser_cache;
                subtitle = R.string.browser_cache_is_destroyed_after_you_exit_the_browser;
                break;

            // A command without a case clears all three views rather than leaving the previous
            // row's icon and text on a recycled holder.
            default:
                icon = null;
                title = null;
                subtitle = null;
                break;
        }
        if (icon != null) iconView.setImageResource(icon);
        else iconView.setImageDrawable(null);

        if (title != null) titleView.setText(title);
        else titleView.setText(null);

        if (subtitle != null) subtitleView.setText(subtitle);
        else subtitleView.setText(null);

        // Set on every bind: checked exactly when extraItems holds this row's command.
        boolean check = vanish.extraItems.contains(command);

        toggle.setChecked(check);
    }
}
