/*
 * Runs one of three actions on each listener in a list, chosen by kind. Kind 0 dismisses a
 * TooltipBalloonBuilder's balloon, kind 1 runs a PendingAction, and any other value logs an
 * app-rate analytics event for a TimedEntry.
 */
package com.dortera.browser.core;

import java.util.ArrayList;

import actions.PendingAction;

public final class RatingEventTask extends com.google.common.reflect.d_2 {
    public final int kind;

    public RatingEventTask(int i, ArrayList awaitListener) {
        this.kind = i;
        // The kind is set first: p() reads it for each listener (the base dispatches on request).
        dispatch(awaitListener);
    }

    @Override
    public final void p(Object obj) {
        switch (this.kind != 0 ? this.kind != 1 ? 2 : 1 : 0) {
            case 0:
                ((TooltipBalloonBuilder)obj).balloon.dismiss();
                return;
            case 1:
                ((PendingAction)obj).run();
                return;
        }
        // play is whole seconds since createdAt. For example, 3200 ms gives 3, and because that is
        // under 5000 ms, rating-v2 is also set to -1.
        TimedEntry ruleUpdate = (TimedEntry)obj;
        ruleUpdate.component.analyticsClient.trackEventWithParams("app-rate", ruleUpdate.key, new androidx.room.g[]{new androidx.room.g(21, "play", Long.valueOf((System.currentTimeMillis() - ruleUpdate.createdAt) / 1000L))});
        if (System.currentTimeMillis() - ruleUpdate.createdAt < 5000L) {
            ruleUpdate.component.analyticsClient.eventHelper.putValue("rating-v2", "-1");
        }
    }
}
