/*
 * Forwards each change of an observed property to PullTypeHolder.refresh; position only tells the
 * holder's two listeners apart, and both values run the same refresh.
 */
package com.dortera.browser.core.surf;

public final class ItemRefreshObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {

	public final int position;
	public final PullTypeHolder item;

	public ItemRefreshObserver(PullTypeHolder item, int position) {
		this.position = position;
		this.item = item;
	}

	@Override
	public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
		switch (position) {
			case 0:
				item.refresh();
				break;
			default:
				item.refresh();
				break;
		}
	}
}
