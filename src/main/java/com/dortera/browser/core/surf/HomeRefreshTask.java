/*
 * Rebuilds the home page's section list for one tab: incognito tabs get only INCO, other tabs get
 * APPS when the app store has apps, then the adapter is told to redraw.
 */
package com.dortera.browser.core.surf;

public final class HomeRefreshTask implements Runnable {

    public final HomePage home;
    public final DorteraWebView tab;

    public HomeRefreshTask(HomePage home, DorteraWebView tab) {
        this.home = home;
        this.tab = tab;
    }

    @Override
    public final void run() {
        home.pageList.clear();

        if (!tab.incognito) {
            if (!home.browser.appStore.getApps().isEmpty()) {
                home.pageList.add(HomePage.Type.APPS);
            }
        } else {
            home.pageList.add(HomePage.Type.INCO);
        }

        home.adapter.notifyDataSetChanged();
    }
}
