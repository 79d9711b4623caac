/*
 * RecyclerView holder for one shortcut icon in the navigation bar's popup list. While attached it
 * listens to the owner's selectedItem and sessionState, each change re-running refreshIcon, and
 * onDetach removes both listeners so a recycled holder stops reacting. A click, through
 * ClickDispatcher action 0, selects this holder's type and passes it to handleAction.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import observe.ObservableItem;

public final class ShortcutViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements ObservableItem
{
	public final NavBarController owner;

	public final ImageView icon;
	public final RefreshCallback selectedObserver;
	public final RefreshCallback sessionObserver;

	public Shorts$Type type;

	public ShortcutViewHolder(NavBarController owner, ViewGroup parent)
	{
		this(owner, ThemeSwitcher.inflate(owner.toolbar.browser, R.layout.element_shortcut, parent, false));
	}

	private ShortcutViewHolder(NavBarController owner, View view)
	{
		super(view);

		this.owner = owner;

		this.icon = (ImageView) view.findViewById(R.id.icon);

		// The index arguments are stored by RefreshCallback but do not change its behaviour.
		this.selectedObserver = new RefreshCallback(this, 1);
		this.sessionObserver = new RefreshCallback(this, 0);

		view.setOnClickListener(new ClickDispatcher(0, this));
	}

	@Override
	public void onAttach()
	{
		this.owner.selectedItem.addOnPropertyChangedCallback(this.selectedObserver);
		this.owner.sessionState.addOnPropertyChangedCallback(this.sessionObserver);
	}

	@Override
	public void onDetach()
	{
		this.owner.selectedItem.removeOnPropertyChangedCallback(this.selectedObserver);
		this.owner.sessionState.removeOnPropertyChangedCallback(this.sessionObserver);
	}

	public void refreshIcon()
	{
		final Shorts$Type args = this.type;
		final NavBarController owner = this.owner;

		// Selection is compared by identity with this holder's type; a match gets the active icon
		// and tintOn, otherwise the normal icon and tintOff.
		int resId = args == owner.selectedItem.get() ?
			Shorts$Type.getActiveIcon(args): Shorts$Type.getNormalIcon(args);

		final ImageView icon = this.icon;

		icon.setImageResource(resId);
		icon.setColorFilter(this.type == owner.selectedItem.get()
			? owner.tintOn : owner.tintOff);
	}
}
