package com.dortera.browser.core.surf;

public final class ShortsSlideCallback extends androidx.databinding.i_2 {
    public final NavigationHandler page;
    public final SurfToolbar app;
    public boolean notified;

    public ShortsSlideCallback(NavigationHandler page, SurfToolbar app) {
        this.page = page;
        this.app = app;
    }

    @Override
    public final void a(androidx.databinding.a_2 sender, int propertyId) {
        // Because of short-circuit evaluation, count grows only while active. The sixth change
        // stores the flag and hides the toolbar, once per callback.
        if (page.active && ++page.count > 5) {
            if (!notified) {
                notified = true;
                app.browser.settings.prefs.put("shorts-slide", true);
                NavigationHandler.hideToolbar(page);
            }
        }
    }
}
