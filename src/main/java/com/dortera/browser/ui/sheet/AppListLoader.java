/*
 * Builds the list of installed apps on its own thread. Each app that passes the system filter is
 * wrapped with its loaded label, and the one whose package equals the configured package name is
 * held back. The rest are sorted with SortComparator(11), the held-back app is put in front, and
 * the finished list is posted through AppUtils.postDelayed2.
 */
package com.dortera.browser.ui.sheet;

import android.content.pm.ApplicationInfo;

import app.background.AppUtils;
import app.tabs.SortComparator;

import java.util.ArrayList;
import java.util.List;

public final class AppListLoader extends Thread {

    public final SheetVPNConfig config;
    public final boolean includeSystem;
    public final SelectionCallback callback;

    public AppListLoader(
            SheetVPNConfig sheetVPNConfig,
            boolean z,
            SelectionCallback selectionCallback) {
        this.config = sheetVPNConfig;
        this.includeSystem = z;
        this.callback = selectionCallback;
    }

    @Override
    public void run() {

        super.run();

        ArrayList list = new ArrayList();
        InstalledAppInfo appInfo = null;

        List<ApplicationInfo> applicationInfos = config.packageManager.getInstalledApplications(128);
        for (ApplicationInfo applicationInfo : applicationInfos) {
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so system apps pass only when
            // includeSystem is set.
            if (includeSystem || (applicationInfo.flags & 1) == 0) {

                InstalledAppInfo appInfo2 = new InstalledAppInfo(applicationInfo.loadLabel(this.config.packageManager).toString(), applicationInfo);

                // A null configured package name singles out no app, so every app that passes the
                // filter gets sorted.
                if (this.config.packageName == null || !this.config.packageName.equals(applicationInfo.packageName)) {
                    list.add(appInfo2);
                } else {
                    appInfo = appInfo2;
                }

            }
        }

        list.sort(new SortComparator(11));

        // The app matching the configured package name is listed first.
        if (appInfo != null) {
            list.add(0, appInfo);
        }

        AppUtils.postDelayed2(new com.google.android.gms.measurement.internal.W0_2(15, this, list, false));
    }

}
