package com.dortera.browser.core.surf;

import android.view.View;

import app.background.AnimListener;

public final class ViewHideRunnable implements Runnable {
    public final int type;
    public final NavBarController page;

    public ViewHideRunnable(NavBarController page, int type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 0 slides the toolbar down by its measured height while fading it out over 150
            // ms. Before layout that height is 0, so the toolbar only fades. Other types are the
            // long press on a shortcut button, which opens its menu.
            case 0 -> {
                NavBarController.hideToolbar(page);
                View view = page.panel;
                view.animate()
                    .translationY(view.getMeasuredHeight())
                    .alpha(0f)
                    .setDuration(150L)
                    .setListener(new AnimListener(8, this))
                    .start();
            }
            default -> {
                page.showShortcuts(page.touchHandler.view);
            }
        }
    }
}
