/*
 * Acts when an animation on a Passcode view ends. Mode 0 brings the input row back to full alpha
 * and vertical scale over 150 ms with linear timing. Other modes hide the Passcode and two of its
 * child views.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dortera.browser.ui.view.Passcode;

public final class PasscodeAnimListener extends AnimatorListenerAdapter {

	public final int mode;
	public final Passcode passcode;

	public PasscodeAnimListener(Passcode passcode, int mode) {
		this.mode = mode;
		this.passcode = passcode;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (mode) {
			case 0:
				super.onAnimationEnd(animation);
				passcode.inputRow
						.animate()
						.alpha(1f)
						.scaleY(1f)
						.setDuration(150)
						.setInterpolator(new LinearInterpolator())
						// The row's animator keeps this listener; without clearing it the end of
						// this animation would start it again.
						.setListener(null)
						.start();
				break;
			default:
				super.onAnimationEnd(animation);
				Passcode pc = passcode;
				pc.setVisibility(View.INVISIBLE);
				// The Passcode itself becomes INVISIBLE and keeps its layout space, while these
				// two children become GONE and give theirs up.
				pc.findViewById(2131296646).setVisibility(View.GONE);
				pc.findViewById(2131296456).setVisibility(View.GONE);
		}
	}
}
