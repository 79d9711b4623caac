package com.dortera.browser.core;

import android.app.PictureInPictureParams;

import java.util.HashMap;

/**
 * Picture-in-picture of a window: "open" enters the mode (from onUserLeaveHint), "exit" is
 * reported when the mode ends; each event goes to the app's analytics with the time spent.
 */
public final class PipHelper {
    public final BrowserActivity activity;
    public long openedAt;

    public PipHelper(BrowserActivity activity) {
        this.activity = activity;
    }

    public void onPipEvent(String action) {
        if ("open".equals(action)) {
            lastRequest = System.currentTimeMillis(); // a page's video fullscreen right after belongs to it
            try {
                if (!activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build())) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }
        HashMap data = new HashMap();
        if ("exit".equals(action) && openedAt > 0L) {
            data.put("time", (System.currentTimeMillis() - openedAt) / 1000L);
        }
        activity.analyticsClient.trackEvent("pip", action, null, data);
    }

    /** When a page last asked for picture-in-picture (0 = no request pending). */
    public long lastRequest;

    /** Drops the pending picture-in-picture request. */
    public void consume() {
        lastRequest = 0L;
    }
}
