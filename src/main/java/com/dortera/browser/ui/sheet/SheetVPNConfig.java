/*
 * Settings sheet for the VPN, covering smart connect, DNS server, protection mode, auto disconnect
 * and the per-app list. onViewCreated reads each setting as a string from analyticsClient.store.
 * rebuildItems lays out the rows for the current protection mode and may start loading apps, and
 * onDestroy writes every setting back under the same keys. Enums are stored as their names and
 * booleans as "1" or "0".
 */
package com.dortera.browser.ui.sheet;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.vpn.VPN;
import app.bridge2.BridgeHandler;

import java.util.ArrayList;
import java.util.Arrays;

public class SheetVPNConfig extends BaseSheetFragment {

    public BrowserActivity browser;
    public PackageManager packageManager;
    public VpnAdapter appsAdapter;
    public boolean includeSystemApps;
    public boolean loadingApps;
    public BridgeHandler appLoader;
    public String packageName;

    public boolean smartConnect;
    public boolean autoDisconnect;

    public enum Type {
        SMART_CONNECT, DNS_SERVERS, PROTECTION, AUTO_DISCONNECT, APPS_LOAD, APPS_HEAD, APPS_ITEM, APPS_FOOT, NONE
    }

    public final ArrayList items = new ArrayList();
    /**
     * Package names chosen for the per-app list, saved comma-joined.
     */
    public final ArrayList selectedApps = new ArrayList();
    /**
     * These defaults stay when no value is stored or when the stored name matches no constant.
     */
    public VPN.DnsServer dnsServer = VPN.DnsServer.CloudFlareDNS;
    public VPN.Protection protection = VPN.Protection.MOBILE;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_vpn_config;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = (BrowserActivity) getActivity();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        packageName = browser.getPackageName();

        packageManager = browser.getPackageManager();

        String dns = browser.analyticsClient.store.get("vpn-c-dns-servers");
        String smart = browser.analyticsClient.store.get("vpn-c-smart-connect");
        String prot = browser.analyticsClient.store.get("vpn-c-protection");
        String auto = browser.analyticsClient.store.get("vpn-c-auto-disconnect");
        String list = browser.analyticsClient.store.get("vpn-c-selected-apps");
        String gaps = browser.analyticsClient.store.get("vpn-c-include-system");

        // valueOf throws for an unknown name, and the exception is swallowed so the default stays.
        try {
            if (dns != null) dnsServer = VPN.DnsServer.valueOf(dns);
        } catch (Exception ignore) {
        }
        try {
            if (prot != null) protection = VPN.Protection.valueOf(prot);
        } catch (Exception ignore) {
        }

        // Smart connect is on only for a PREMIUM subscriber; otherwise it reads false, and
        // onDestroy then saves "0" over any stored "1".
        smartConnect = "1".equals(smart) && (Subscribe$State) ((androidx.databinding.ObservableArrayMap) browser.menuController.states).get(Subscribe$Pack.PREMIUM) == Subscribe$State.SUBSCRIBED;
        autoDisconnect = "1".equals(auto);
        includeSystemApps = "1".equals(gaps);

        // Example: "a.b,c.d" becomes [a.b, c.d]. TextUtils.split returns an empty array for an
        // empty string, so an empty saved list comes back empty.
        if (list != null) {
            selectedApps.clear();
            selectedApps.addAll(Arrays.asList(TextUtils.split(list, ",")));
        }


        view.findViewById(R.id.restore).setOnClickListener(new RowClickListener(8, this));
        view.findViewById(R.id.restore).setOnLongClickListener(new SheetVPNResetClick(this));

        // Built before the adapter exists, so VpnAdapter starts from the full list and needs no
        // notify.
        rebuildItems();

        SheetList options = view.findViewById(R.id.list);
        options.setAdapter(appsAdapter = new VpnAdapter(this));
        options.setLayoutManager(new LinearLayoutManager(browser.getApplicationContext()));
        options.setMain(view.findViewById(R.id.scroller));
    }

    /**
     * Clears and refills items without notifying any adapter. The switch map turns protection's
     * ordinal into a case number. Case 1 adds this app's own package to selectedApps once, and
     * case 2 removes it; both then add the APPS_LOAD row and start AppListLoader. Case 3 adds the
     * auto-disconnect row, and any other case adds nothing after PROTECTION.
     */
    public final void rebuildItems() {

        items.clear();

        items.add(Type.SMART_CONNECT);
        items.add(Type.DNS_SERVERS);
        items.add(Type.PROTECTION);

        int[] map = VpnEnumSwitchMaps.$SwitchMap$com$dortera$browser$vpn$VPN$Protection;

        switch (map[protection.ordinal()]) {
            case 1:
                if (packageName != null && !selectedApps.contains(packageName)) selectedApps.add(packageName);
                break;
            case 2:
                if (packageName != null) selectedApps.remove(packageName);
                break;
        }

        switch (map[protection.ordinal()]) {
            case 1:
            case 2:
                items.add(Type.APPS_LOAD);
                loadingApps = true;
                // Each rebuild in cases 1 and 2 starts a new loader.
                new AppListLoader(this, includeSystemApps, new SheetVPNConfigAppsCallback(this)).start();
                break;
            case 3:
                items.add(Type.AUTO_DISCONNECT);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Settings are saved only here, so changes made while the sheet is open persist only once
        // it is destroyed.
        browser.analyticsClient.store.put("vpn-c-dns-servers", dnsServer.name());
        browser.analyticsClient.store.put("vpn-c-smart-connect", smartConnect ? "1" : "0");
        browser.analyticsClient.store.put("vpn-c-protection", protection.name());
        browser.analyticsClient.store.put("vpn-c-auto-disconnect", autoDisconnect ? "1" : "0");
        browser.analyticsClient.store.put("vpn-c-selected-apps", TextUtils.join(",", selectedApps));
        browser.analyticsClient.store.put("vpn-c-include-system", includeSystemApps ? "1" : "0");
    }
}
