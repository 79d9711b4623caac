package com.dortera.browser.core.surf;

public final class RefreshCallback extends androidx.databinding.i_2
{
	public final int index;
	public final ShortcutViewHolder holder;

	public RefreshCallback(ShortcutViewHolder holder, int value)
	{
		this.index = value;
		this.holder = holder;
	}

	@Override
	public final void a(androidx.databinding.a_2 observable, int propertyId) {
		this.holder.refreshIcon();
	}
}
