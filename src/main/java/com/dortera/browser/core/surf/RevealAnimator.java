/*
 * Plays the entry animation of the share overlay found in the tab's root layout, reached through
 * the context-menu hook's page. The overlay is reset to transparent, zero scale and 200dp below
 * its place, made visible, then animated over 300ms to full opacity, 90% scale and its normal
 * position. The listener receives the overlay, that distance and the progress view.
 */
package com.dortera.browser.core.surf;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dortera.browser.R;

import app.background.AppUtils;

public final class RevealAnimator {

	public final Bundle bundle;
	public final ContextMenuHook page;

	public RevealAnimator(ContextMenuHook page, Bundle bundle) {
		this.page = page;
		this.bundle = bundle;
	}

	public void animateIn() {
		SurfToolbar surf = page.webView.surf;

		final View revealOverlay = surf.toolbarActions.tab.rootLayout.findViewById(R.id.overlay_share);
		final View targetView = surf.toolbarActions.tab.rootLayout.findViewById(R.id.browser_progress);

		float offscreenDistance = AppUtils.dpToPx(200,surf.toolbarActions.tab.browser.getBaseContext());

		// The start state is applied before the animation begins, so the first frame does not show
		// the overlay at its previous size or place.
		revealOverlay.setAlpha(0f);
		revealOverlay.setScaleX(0f);
		revealOverlay.setScaleY(0f);
		revealOverlay.setTranslationY(offscreenDistance);
		revealOverlay.setVisibility(View.VISIBLE);

		revealOverlay.animate()
				.alpha(1f)
				.scaleX(0.9f)
				.scaleY(0.9f)
				.translationY(0f)
				.setDuration(300)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setListener(new DelayedPostAnimatorListener(revealOverlay, offscreenDistance, targetView))
				.start();
	}
}
