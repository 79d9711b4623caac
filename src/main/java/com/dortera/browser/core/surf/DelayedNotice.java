/*
 * Runnable that, when run, shows an UndoIncident through the owner's browser notices, built from
 * the no-network and reconnect strings, with a new SurfSession holding this runnable.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.UndoIncident;

public final class DelayedNotice implements Runnable {

    public final SurfToolbar owner;
    public final String title, message;

    public DelayedNotice(SurfToolbar owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only owner is read here, so owner and its browser must be set before run.
        owner.browser.notices().show(new UndoIncident(3000, owner.browser.getString(R.string.no_network),
                owner.browser.getString(R.string.reconnect), new SurfSession(7, this, null), null));
    }
}
