/*
 * Drives visibility transitions for one LinearLayoutCompat by overriding AnimatedVisibility hooks,
 * built with 8 and the view. Mode 0 ties the view to a PluginUI and scales and fades it over 500
 * ms. Any other mode slides and fades it over 250 ms, sized by the Undo view held in an
 * ObservableCallback. The hooks queue PropertyAnim instances through addAnimator instead of
 * running them directly.
 */
package app.ui;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.background.AnimatedVisibility;
import app.background.AppUtils;
import app.background.PropertyAnim;
import app.plugin.PluginPanel;
import app.tabs.ObservableCallback;

import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.view.PluginUI;
import com.dortera.browser.ui.view.Undo;

public final class AnimatorTask extends AnimatedVisibility {

	public final int mode;
	public final Object target;

	/**
	 * target must be a PluginUI when mode is 0, and otherwise an ObservableCallback whose target
	 * is an Undo; the casts in the hooks throw ClassCastException for anything else.
	 */
	public AnimatorTask(Object target, LinearLayoutCompat view, int mode) {
		super(8, view);
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final int getDuration() {
		switch (mode) {
			case 0:
				return 500;
			default:
				return 250;
		}
	}

	@Override
	public final void onTransitionStart() {
		// Puts the view in its fully visible resting state. Mode 0 resets alpha, scale and
		// rotation; other modes reset alpha and vertical offset.
		switch (mode) {
			case 0:
				LinearLayoutCompat target = (LinearLayoutCompat) view;
				target.setAlpha(1f);
				target.setScaleX(1f);
				target.setScaleY(1f);
				target.setRotation(0f);
				break;
			default:
				LinearLayoutCompat v = (LinearLayoutCompat) view;
				v.setAlpha(1f);
				v.setTranslationY(0f);
		}
	}

	@Override
	public final void onShown() {
		// Animates the view out, with scale and alpha going from 1 to 0. It marks the PluginUI as
		// not shown and hides its panel when one is set.
		Object target = this.target;
		switch (mode) {
			case 0:
				PluginUI ui = (PluginUI) target;
				ui.shown = false;
				addAnimator(new PropertyAnim(this, "ScaleX", 1f, 0f));
				addAnimator(new PropertyAnim(this, "ScaleY", 1f, 0f));
				addAnimator(new PropertyAnim(this, "Alpha", 1f, 0f));
				PluginPanel c = ui.panel;
				if (c != null) {
					c.hide();
				}
				break;
			default:
				// Slides down by the Undo view's measured height while fading. A height of 0,
				// before layout has measured it, gives a fade with no movement.
				float[] values = new float[]{0f, ((Undo) ((ObservableCallback) target).target).getMeasuredHeight()};
				addAnimator(new PropertyAnim(this, "translationY", values));
				addAnimator(new PropertyAnim(this, "Alpha", 1f, 0f));
		}
	}

	@Override
	public final void onHidden() {
		// Animates the view back in, the reverse of onShown, and marks the PluginUI as shown. The
		// shownOnce flag lets SheetTask 24 be posted after 1000 ms only on the first such call.
		Object target = this.target;
		switch (mode) {
			case 0:
				PluginUI ui = (PluginUI) target;
				ui.shown = true;
				addAnimator(new PropertyAnim(this, "ScaleX", 0f, 1f));
				addAnimator(new PropertyAnim(this, "ScaleY", 0f, 1f));
				addAnimator(new PropertyAnim(this, "Alpha", 0f, 1f));

				if (!ui.shownOnce) {
					ui.shownOnce = true;
					AppUtils.postDelayed2(new SheetTask(24, this), 1000);
				}
				break;
			default:
				// Starts one Undo height below its place and slides up to offset 0 while fading
				// in.
				float[] values = new float[]{((Undo) ((ObservableCallback) target).target).getMeasuredHeight(), 0f};
				addAnimator(new PropertyAnim(this, "translationY", values));
				addAnimator(new PropertyAnim(this, "Alpha", 0f, 1f));
		}
	}

}
