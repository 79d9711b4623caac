/*
 * Serves as both an undo action and a balloon callback, behaving according to kind and owner.
 * applyChange runs when either onVisibilityChanged or onStateChanged receives true. It stops
 * tracking the BPP feature, opens the profile sheet and refreshes the fragment, so it needs an
 * ActionRunnable owner whose target is a FeatureHolder. For every kind, i reloads the page held by
 * the owning ToolClickListener's adapter.
 */
package com.dortera.browser.ui.element.options;

import undo.UndoAction;

import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BalloonCallback;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.ui.sheet.ProfileSheet;

public final class ReloadCallback implements UndoAction, BalloonCallback {
    public final int kind;
    // An ActionRunnable for kind 3, a ToolClickListener otherwise
    public final Object owner;

    public ReloadCallback(int i, Object note) {
        kind = i;
        owner = note;
    }

    public void applyChange() {
        ActionRunnable actionRunnable = (ActionRunnable) owner;
        FeatureHolder featureHolder = (FeatureHolder) actionRunnable.target;
        BaseFragment baseFragment = featureHolder.panel;
        baseFragment.activity.pageTracker.stop(Assist$Feature.BPP_FEATURE);
        baseFragment.activity.surfaceHelper.open(ProfileSheet.class, null);
        baseFragment.refresh();
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        // A false value is ignored, so the sheet opens only on a true change.
        if (z) {
            applyChange();
        }
    }

    @Override
    public void i() {
        switch (kind) {
            case 1:
                ((ToolClickListener) owner).owner.adapter.page.reload();
                return;
            default:
                ((ToolClickListener) owner).owner.adapter.page.reload();
                return;
        }
    }

    @Override
    public void onStateChanged(boolean z) {
        if (z) {
            applyChange();
        }
    }
}
