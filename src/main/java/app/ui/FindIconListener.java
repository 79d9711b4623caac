/*
 * Refreshes a FindIcon whenever an observed data-binding property changes. Both branches call
 * update, so mode does not change behavior.
 */
package app.ui;

import androidx.databinding.Observable;

import com.dortera.browser.ui.view.FindIcon;

public final class FindIconListener extends Observable.OnPropertyChangedCallback {

	public final int mode;
	public final FindIcon icon;

	public FindIconListener(FindIcon icon, int mode) {
		this.mode = mode;
		this.icon = icon;
	}

	@Override
	public final void onPropertyChanged(Observable sender, int propertyId) {
		FindIcon icon = this.icon;
		switch (mode) {
			case 0:
				icon.update();
				break;
			default:
				icon.update();
		}
	}
}
