/*
 * Reacts to the end of an animation on an ExitFullScreen view. Mode 0 posts SheetTask 22 on that
 * view after 2000 ms, and any other mode hides the view with GONE.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.view.ExitFullScreen;

public final class ExitFullScreenListener extends AnimatorListenerAdapter {

	public final int mode;
	public final ExitFullScreen screen;

	public ExitFullScreenListener(ExitFullScreen screen, int mode) {
		this.mode = mode;
		this.screen = screen;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (mode) {
			case 0:
				super.onAnimationEnd(animation);
				SheetTask task = new SheetTask(22, this);
				screen.postDelayed(task, 2000);
				break;
			default:
				super.onAnimationEnd(animation);
				screen.setVisibility(View.GONE);
		}
	}

}
