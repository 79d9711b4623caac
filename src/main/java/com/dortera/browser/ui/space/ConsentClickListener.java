/*
 * Handles clicks on the consent panel's controls: variant 0 toggles the consent checkbox, and any
 * other variant saves the checkbox state and animates the panel away. ConsentPanel wires variant 0
 * to its button and variant 1 to its cancel control.
 */
package com.dortera.browser.ui.space;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;

import com.dortera.browser.R;

import app.browser.store.SpeedrunDatabase;
import app.background.AnimListener;

public final class ConsentClickListener implements View.OnClickListener {
	public final int variant;
	public final ConsentPanel panel;

	public ConsentClickListener(ConsentPanel consentPanel, int value) {
		variant = value;
		panel = consentPanel;
	}

	@Override
	public final void onClick(View view) {
		switch (variant) {
			default:
				ConsentPanel consentPanel = panel;
				consentPanel.browser.analyticsClient.getClass();
				SpeedrunDatabase prefs = consentPanel.browser.prefs;
				View root = consentPanel.root;
				boolean isChecked = ((CheckBox)
						root.findViewById(R.id.consent_check)).isChecked();
				prefs.getClass();
				// The choice is stored as the text "true" or "false" under the global key
				// "consent", read before the fade starts.
				prefs.putGlobal("consent", String.valueOf(isChecked));
				// Fades the root to transparent while scaling it to double size over 250 ms,
				// handing this listener to the AnimListener.
				root.animate().alpha(0f).scaleX(2f).scaleY(2f)
						.setDuration(250).setInterpolator(new LinearInterpolator())
						.setListener(new AnimListener(13, this)).start();
				break;

			case 0:
				((CheckBox) panel.root.findViewById(
						R.id.consent_check)).toggle();
				break;
		}
	}
}
