package com.dortera.browser.core.surf;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.TimedNotice;

/**
 * Runnable that shows a no-network notice with a reconnect action when run.
 */
public final class DelayedNotice implements Runnable {

    public final SurfHost owner;
    public final String title, message;

    public DelayedNotice(SurfHost owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // The action callback gets code 7 and this runnable as arguments.
        owner.context.notices().show(new TimedNotice(3000, owner.context.getString(R.string.no_network),
                owner.context.getString(R.string.reconnect), new ActionCallback(7, this), null));
    }
}
