package com.dortera.browser.ui.sheet;

import java.util.ArrayList;

/**
 * Rebuilds the config list with the loaded apps between the apps header and footer.
 */
public final class SheetVPNConfigAppsCallback implements SelectionCallback {

    public final SheetVPNConfig config;

    public SheetVPNConfigAppsCallback(SheetVPNConfig config) {
        this.config = config;
    }

    @Override
    public void onSelected(ArrayList list) {
        // The apps fill the loading row; once the protection has changed to a mode without it,
        // the list stays as that mode built it.
        if (!config.items.contains(SheetVPNConfig.Type.APPS_LOAD)) return;
        // Fixed order: three option rows, the apps header, the apps, then the footer.
        config.items.clear();
        config.items.add(SheetVPNConfig.Type.SMART_CONNECT);
        config.items.add(SheetVPNConfig.Type.DNS_SERVERS);
        config.items.add(SheetVPNConfig.Type.PROTECTION);
        config.items.add(SheetVPNConfig.Type.APPS_HEAD);
        config.items.addAll(list);
        config.items.add(SheetVPNConfig.Type.APPS_FOOT);
        config.appsAdapter.notifyDataSetChanged();
    }
}
