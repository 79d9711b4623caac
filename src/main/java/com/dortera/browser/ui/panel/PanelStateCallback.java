/*
 * Reacts to observable property changes for the tab panel, with the kind set at construction
 * choosing the reaction. Kind 0 switches the new-tab and group icons between colored and plain
 * drawables according to the panel's callbacks value. Any other kind refreshes the empty state and
 * then reloads the list.
 */
package com.dortera.browser.ui.panel;

import android.animation.ObjectAnimator;

import androidx.databinding.Observable;
import androidx.databinding.Observable;

import com.dortera.browser.R;

public final class PanelStateCallback extends Observable.OnPropertyChangedCallback {

	public final int kind;
	public final PanelTabs tabs;

	public PanelStateCallback(PanelTabs tabs, int type) {
		kind = type;
		this.tabs = tabs;
	}

	@Override public final void onPropertyChanged(Observable sender, int id) {
		PanelTabs panel = tabs;
		switch (kind) {
			case 0 -> {
				// mode change animation
				if (Boolean.TRUE.equals(panel.callbacks.get())) {
					panel.newTabIcon.setImageDrawable(
						panel.getDrawable(R.drawable.anon_color)
					);
					panel.groupIcon.setImageDrawable(
						panel.getDrawable(R.drawable.group_anon_color)
					);
					var anim = new ObjectAnimator[4];
					// scale up/down
					anim[0] = ObjectAnimator.ofFloat(panel.newTabIcon, "scaleX", 1, 0.75F, 1.25F, 0.75F, 1);
					anim[0].setDuration(1000L);
					anim[0].start();
					// scale up/down
					anim[1] = ObjectAnimator.ofFloat(panel.newTabIcon, "scaleY", 1, 0.75F, 1.25F, 0.75F, 1);
					anim[1].setDuration(1000L);
					anim[1].start();
					// scale up/down
					anim[2] = ObjectAnimator.ofFloat(panel.groupIcon, "scaleX", 1, 0.75F, 1.25F, 0.75F, 1);
					anim[2].setDuration(1000L);
					anim[2].start();
					// scale up/down
					anim[3] = ObjectAnimator.ofFloat(panel.groupIcon, "scaleY", 1, 0.75F, 1.25F, 0.75F, 1);
					anim[3].setDuration(1000L);
					anim[3].start();
				} else {
					panel.newTabIcon.setImageDrawable(
						panel.getDrawable(R.drawable.anon)
					);
					panel.groupIcon.setImageDrawable(
						panel.getDrawable(R.drawable.group_anon)
					);
				}
			}
			default -> {
				// reload tab list
				panel.updateEmptyState();
				panel.reloadList();
			}
		}
	}
}
