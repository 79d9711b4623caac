/*
 * Settings sheet for Area69: onViewCreated reads six "a69c-" prefs into fields and onDestroy
 * writes them back in the same forms. rebuildItems lays out the rows from the protection mode,
 * adding or removing this app's package in the selection, and for per-app modes starts a
 * background thread that loads installed apps. ConfigAdapter renders the items, and the reset
 * button gets both a click and a long-click handler.
 */
package com.dortera.browser.ui.sheet;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheet;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.view.SheetList;

import io.area69.Area69;

import java.util.ArrayList;
import java.util.Arrays;

public class SheetArea69Config extends BaseSheet {
    public BrowserActivity browser;
    public final ArrayList items = new ArrayList<>();
    public AppsLoader loader;
    public ConfigAdapter adapter;

    public boolean appsSmart;
    public boolean appsAuto;
    public boolean appsLoading;
    public boolean appsPackage;

    /**
     * These defaults stay in place when the stored name is missing or not a valid constant.
     */
    public Area69.DnsServer appsDns = Area69.DnsServer.CloudFlareDNS;
    public Area69.Protection appsProtection = Area69.Protection.MOBILE;
    public String appsThis;
    /**
     * Package names of selected apps, persisted as one comma-joined string.
     */
    public final ArrayList appsSelected = new ArrayList<>();
    public PackageManager ppm;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_area69_config;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = getBrowser();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Booleans are stored as "1" or "0" and enums by name, the forms onViewCreated parses
        // back.
        browser.storage.prefs.put("a69c-dns-servers", appsDns.name());
        browser.storage.prefs.put("a69c-smart-connect", appsSmart ? "1" : "0");
        browser.storage.prefs.put("a69c-protection", appsProtection.name());
        browser.storage.prefs.put("a69c-auto-disconnect", appsAuto ? "1" : "0");
        browser.storage.prefs.put("a69c-selected-apps", TextUtils.join(",", appsSelected));
        browser.storage.prefs.put("a69c-include-system", appsPackage ? "1" : "0");
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        appsThis = browser.getPackageName();
        ppm = browser.getPackageManager();
        String n1 = browser.storage.prefs.get("a69c-dns-servers");
        String n2 = browser.storage.prefs.get("a69c-smart-connect");
        String n3 = browser.storage.prefs.get("a69c-protection");
        String n4 = browser.storage.prefs.get("a69c-auto-disconnect");
        String n5 = browser.storage.prefs.get("a69c-selected-apps");
        String n6 = browser.storage.prefs.get("a69c-include-system");
        // valueOf throws on an unknown name, so a stale stored value falls back to the default.
        if (n1 != null) try {
            appsDns = Area69.DnsServer.valueOf(n1);
        } catch (Exception ignored) {}
        if (n3 != null) try {
            appsProtection = Area69.Protection.valueOf(n3);
        } catch (Exception ignored) {}
        // Smart connect is on only if the stored flag is "1" and billing returns SUBSCRIBED for
        // PREMIUM, so without that state a saved "1" loads as off.
        appsSmart = "1".equals(n2) && browser.billing.c(Subscribe$Pack.PREMIUM) == Subscribe$State.SUBSCRIBED;
        appsAuto = "1".equals(n4);
        appsPackage = "1".equals(n6);

        if (n5 != null) {
            appsSelected.clear();
            // TextUtils.split gives an empty array for an empty string, so a stored empty list
            // leaves the selection empty.
            appsSelected.addAll(Arrays.asList(TextUtils.split(n5, ",")));
        }
        v.findViewById(R.id.reset).setOnClickListener(new ConfigClick(this, 1));

        v.findViewById(R.id.reset).setOnLongClickListener(new ResetLongClick(this));

        // Items are built before the adapter is created, so the adapter starts with the full row
        // list.
        rebuildItems();
        SheetList list = v.findViewById(R.id.list);
        list.setAdapter(adapter = new ConfigAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(browser.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        list.setMain(v.findViewById(R.id.sheet_main));
    }


    /**
     * Always begins with the three fixed rows; ONLY_OTHERS then ensures this app's package is
     * selected and ALL_APPS removes it.
     */
    public final void rebuildItems() {
        items.clear();
        items.add(Type.SMART_CONNECT);
        items.add(Type.DNS_SERVERS);
        items.add(Type.PROTECTION);
        switch (appsProtection) {
            case ONLY_OTHERS:
                if (appsThis != null && !appsSelected.contains(appsThis)) {
                    appsSelected.add(appsThis);
                }
                break;
            case ALL_APPS:
                if (appsThis != null) appsSelected.remove(appsThis);
                break;
        }
        // Per-app modes add APPS_LOAD and start AppsLoadThread with the include-system flag, while
        // MOBILE adds AUTO_DISCONNECT instead.
        switch (appsProtection) {
            case ALL_APPS:
            case ONLY_OTHERS:
                items.add(Type.APPS_LOAD);
                boolean includeSystem = appsPackage;
                AppsLoadCallback callback = new AppsLoadCallback(this);
                // Set before start, so the flag is already true when the thread begins.
                appsLoading = true;
                new AppsLoadThread(this, includeSystem, callback).start();
                break;
            case MOBILE:
                items.add(Type.AUTO_DISCONNECT);
        }
    }

    /**
     * Row kinds that ConfigAdapter can be given through items.
     */
    public enum Type {
        SMART_CONNECT,
        DNS_SERVERS,
        PROTECTION,
        AUTO_DISCONNECT,
        APPS_LOAD,
        APPS_HEAD,
        APPS_ITEM,
        APPS_FOOT,
        NONE,
    }
}
