/*
 * Runs one of three deferred actions picked by kind: kind 0 finishes the activity and removes its
 * task, kind 1 replays a click on the action item owned by a JsResultCallback, and any other kind
 * starts tracking the BPP feature on a FeatureHolder's more view. The target must have the type
 * its kind expects, or the cast throws ClassCastException when run.
 */
package com.dortera.browser.ui.element.options;

import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BaseFragment;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ToolLongClickListener) target).panel.host.activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                ((ActionViewHolder) ((JsResultCallback) target).owner).itemView.performClick();
                return;
            }
            default: {
                FeatureHolder featureHolder = (FeatureHolder) target;
                BaseFragment baseFragment = featureHolder.panel;
                // Tracking starts only once the fragment has a nonzero start time. The
                // ReloadCallback of kind 3 gets this runnable and later reads the FeatureHolder
                // back from target.
                if (baseFragment.startedAt != 0L) {
                    baseFragment.activity.pageTracker.track(Assist$Feature.BPP_FEATURE, featureHolder.itemView.findViewById(R.id.more), new ReloadCallback(3, this));
                }
                return;
            }
        }
    }
}
