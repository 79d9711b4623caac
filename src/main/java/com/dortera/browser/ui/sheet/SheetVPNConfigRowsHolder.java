/*
 * View holder for a header block. It inflates its layout, keeps the header, the description and
 * the rows container, and adds three icon-and-label rows for apps, DNS and protection. It routes
 * the accept button to a ClickDispatcher that holds this holder.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class SheetVPNConfigRowsHolder extends RecyclerView.ViewHolder {

    public final LinearLayoutCompat rowContainer;
    public final View headerView;
    public final View footerView;
    public final ProfileSheet owner;

    public SheetVPNConfigRowsHolder(ProfileSheet profileSheet, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(profileSheet.host, R.layout.element_bpp_head, viewGroup, false));

        // Set before the addRow calls below, which inflate through owner.host.
        this.owner = profileSheet;

        View root = this.itemView;

        this.headerView = root.findViewById(R.id.header);
        this.footerView = root.findViewById(R.id.description);
        this.rowContainer = root.findViewById(R.id.apps);

        // Rows are appended in call order, so apps shows first and protection last.
        addRow(R.drawable.ic_apps, R.string.vpn_config_row_apps);
        addRow(R.drawable.ic_dns, R.string.vpn_config_row_dns);
        addRow(R.drawable.ic_shield, R.string.vpn_config_row_protection);

        root.findViewById(R.id.accept).setOnClickListener(
                new ClickDispatcher(22, this)
        );
    }

    public final void addRow(int iconRes, int labelRes) {
        // Inflated straight into rowContainer, which must already be found before any row is
        // added.
        View row = ThemeSwitcher.inflate(owner.host, R.layout.element_bpp_head_item, rowContainer, true);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(iconRes);
        ((TextView) row.findViewById(R.id.label)).setText(labelRes);
    }
}
