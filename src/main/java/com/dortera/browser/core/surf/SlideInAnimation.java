/*
 * Animates a view's visibility change over 150ms, moving it between its rest position and a spot
 * 50dp higher while its alpha runs between 1 and 0. onTransitionStart puts the view at full
 * opacity, 50dp above rest, and onShown and onHidden add the opposite pairs of animators.
 */
package com.dortera.browser.core.surf;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.background.AnimatedVisibility;
import app.background.AppUtils;
import app.background.PropertyAnim;

import com.dortera.browser.ui.view.Visibility;

public final class SlideInAnimation extends AnimatedVisibility {

    public final float slideDistance;

    /**
     * The slide distance is fixed in pixels from 50dp at construction; 4 is the stored target
     * visibility passed to the base class.
     */
    public SlideInAnimation(Visibility host, SurfToolbar browser) {
        super(4, host);
        this.slideDistance = AppUtils.dpToPx(50.0f, browser.browser.getBaseContext());
    }

    @Override
    public final int getDuration() {
        return 150;
    }

    @Override
    public final void onTransitionStart() {
        // The cast requires the animated view to be a LinearLayoutCompat.
        LinearLayoutCompat view = (LinearLayoutCompat) this.view;
        view.setAlpha(1.0f);
        view.setTranslationY(-this.slideDistance);
    }

    @Override
    public final void onShown() {
        // show() takes the view to its stored visibility (INVISIBLE): it slides slideDistance up
        // from its rest position and fades out.
        addAnimator(new PropertyAnim(this, "translationY", 0.0f, -this.slideDistance));
        addAnimator(new PropertyAnim(this, "Alpha", 1.0f, 0.0f));
    }

    @Override
    public final void onHidden() {
        // Reverse of onShown: from slideDistance above rest down to rest, fading from 0 to 1.
        addAnimator(new PropertyAnim(this, "translationY", -this.slideDistance, 0.0f));
        addAnimator(new PropertyAnim(this, "Alpha", 0.0f, 1.0f));
    }

}
