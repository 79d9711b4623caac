/*
 * Counts property changes while the page's menu is open; changes with the menu closed don't
 * advance the count. Once the shared count passes 5 (the sixth counted change from 0), it logs the
 * "shorts-slide" entry and hides the toolbar, at most once per callback instance.
 */
package com.dortera.browser.core.surf;

public final class ShortsSlideCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final NavBarController page;
    public final SurfToolbar app;
    public boolean notified;

    public ShortsSlideCallback(NavBarController page, SurfToolbar app) {
        this.page = page;
        this.app = app;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        if (page.menuOpen && ++page.count > 5) {
            if (!notified) {
                notified = true;
                app.browser.analyticsClient.eventHelper.setEntry("shorts-slide", true);
                NavBarController.hideToolbar(page);
            }
        }
    }
}
