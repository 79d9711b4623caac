/*
 * Observable callback that, on any property change, re-runs its view holder's refreshIcon
 * regardless of which property changed.
 */
package com.dortera.browser.core.surf;

public final class RefreshCallback extends androidx.databinding.Observable.OnPropertyChangedCallback
{
	public final int index;
	public final ShortcutViewHolder holder;

	public RefreshCallback(ShortcutViewHolder holder, int value)
	{
		this.index = value;
		this.holder = holder;
	}

	@Override
	public final void onPropertyChanged(androidx.databinding.Observable observable, int propertyId) {
		this.holder.refreshIcon();
	}
}
