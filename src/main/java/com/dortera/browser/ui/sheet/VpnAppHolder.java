/*
 * Row holder for one installed app in the VPN sheet. bind takes the app from config.items, styles
 * the row by whether the footer follows it, and shows icon, label and package. updateToggle
 * derives the check icon and its opacity from config.selectedApps, config.packageName and
 * config.protection. Taps go to AppToggleClickListener, which edits the selection and calls
 * updateToggle back.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.vpn.VPN;

public final class VpnAppHolder extends RecyclerView.ViewHolder implements Bindable {
    /**
     * Null until bind meets an InstalledAppInfo; AppToggleClickListener ignores taps while it is
     * null.
     */
    public InstalledAppInfo app;
    public final SheetVPNConfig config;
    public final View divider;
    public final View rowBackground;
    public final ImageView iconView;
    public final ImageView toggleIcon;
    public final TextView labelView;
    public final TextView packageView;

    public VpnAppHolder(SheetVPNConfig sheetVPNConfig, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(sheetVPNConfig.activity, R.layout.element_vpn_c_apps_item, viewGroup, false));
        View view = this.itemView;
        this.config = sheetVPNConfig;
        this.rowBackground = view.findViewById(R.id.row_background);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.labelView = (TextView) view.findViewById(R.id.name);
        this.packageView = (TextView) view.findViewById(R.id.package_name);
        this.toggleIcon = (ImageView) view.findViewById(R.id.toggle_switch);
        this.divider = view.findViewById(R.id.line);
        view.setClipToOutline(true);
        view.setOnClickListener(new AppToggleClickListener(this));
    }

    @Override
    public final void bind(int i) {
        SheetVPNConfig vpnConfig = this.config;
        Object obj = vpnConfig.items.get(i);
        if (obj instanceof InstalledAppInfo) {
            this.app = (InstalledAppInfo) obj;
            // The last row before the footer gets the rounded background and no divider
            if (vpnConfig.items.size() <= i + 1 || vpnConfig.items.get(i + 1) != SheetVPNConfig.Type.APPS_FOOT) {
                this.divider.setVisibility(0);
                this.rowBackground.setBackground(vpnConfig.activity.themeHelper.loadDrawable(R.drawable.bg_app_row));
            } else {
                this.divider.setVisibility(8);
                this.rowBackground.setBackground(vpnConfig.activity.themeHelper.loadDrawable(R.drawable.bg_app_row_selected));
            }
            this.iconView.setImageDrawable(this.app.appInfo.loadIcon(vpnConfig.packageManager));
            // The label comes from InstalledAppInfo.packageName and the second line from the
            // ApplicationInfo's packageName.
            this.labelView.setText(this.app.packageName);
            this.packageView.setText(this.app.appInfo.packageName);
            updateToggle();
        }
    }

    public final void updateToggle() {
        boolean z = this.app != null && this.config.selectedApps.contains(this.app.appInfo.packageName);
        String str = this.config.packageName;
        ImageView imageView = this.toggleIcon;
        // Dimmed to 0.25 only for the package named by config.packageName under EXCLUDE. Otherwise
        // a selected app shows at full opacity and an unselected one at 0.85, also when app is
        // null.
        if (str == null || this.app == null || this.config.protection != VPN.Protection.EXCLUDE || !str.equals(this.app.appInfo.packageName)) {
            imageView.setAlpha(z ? 1.0f : 0.85f);
        } else {
            imageView.setAlpha(0.25f);
        }
        imageView.setImageResource(z ? R.drawable.ic_app_checked : R.drawable.ic_app_unchecked);
    }
}
