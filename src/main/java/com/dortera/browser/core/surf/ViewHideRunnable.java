package com.dortera.browser.core.surf;

import android.view.View;

import app.background.AnimListener;

public final class ViewHideRunnable implements Runnable {
    public final int type;
    public final NavigationHandler page;

    public ViewHideRunnable(NavigationHandler page, int type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 0 slides the toolbar down by its measured height while fading it out over 150
            // ms. Before layout that height is 0, so the toolbar only fades. Other types finish
            // the address bar hide.
            case 0 -> {
                NavigationHandler.hideToolbar(page);
                View view = page.toolbar;
                view.animate()
                    .translationY(view.getMeasuredHeight())
                    .alpha(0f)
                    .setDuration(150L)
                    .setListener(new AnimListener(8, this))
                    .start();
            }
            default -> {
                AddressBar bar = page.navBar;
                bar.finishHide();
            }
        }
    }
}
