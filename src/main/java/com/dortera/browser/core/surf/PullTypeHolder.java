/*
 * Shows one Pull$Type icon in the shortcut bar. While attached it listens on the bar's dragState,
 * visibility and lastTouch fields, and every change redraws the icon through refresh. onDetach
 * removes the same listeners, so onAttach and onDetach must be called in pairs.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import observe.ObservableItem;

public final class PullTypeHolder extends RecyclerView.ViewHolder implements ObservableItem {

	public final ItemRefreshObserver refreshListener;
	public final ItemRefreshObserver alphaListener;

	public Pull$Type type;
	public final ImageView icon;
	public final ShortcutBar owner;

	public PullTypeHolder(ShortcutBar owner, ViewGroup parent) {
		super(ThemeSwitcher.inflate(owner.view.browser, R.layout.element_pull_action, parent,
				false));
		this.owner = owner;
		View root = itemView;
		this.icon = root.findViewById(R.id.icon);
		// refreshListener follows drag and visibility changes, and alphaListener follows the
		// timestamps that applyTheme writes to lastTouch; both end in refresh.
		this.refreshListener = new ItemRefreshObserver(this, 1);
		this.alphaListener = new ItemRefreshObserver(this, 0);
	}

	@Override
	public void onAttach() {
		owner.dragState.addOnPropertyChangedCallback(refreshListener);
		owner.visibility.addOnPropertyChangedCallback(refreshListener);
		owner.lastTouch.addOnPropertyChangedCallback(alphaListener);
	}

	@Override
	public void onDetach() {
		owner.dragState.removeOnPropertyChangedCallback(refreshListener);
		owner.visibility.removeOnPropertyChangedCallback(refreshListener);
		owner.lastTouch.removeOnPropertyChangedCallback(alphaListener);
	}

	public void refresh() {
		Object current = owner.visibility.get();
		// The icon is active only when dragState is exactly Boolean.TRUE and visibility holds this
		// same Pull$Type. For example, a drag with visibility on another type leaves this icon at
		// alpha 0.25, with tintOff and its normal image.
		boolean state = Boolean.TRUE.equals(owner.dragState.get()) && type == current;
		icon.setAlpha(state ? 1 : 0.25f);
		icon.setColorFilter(state ? owner.tintOn : owner.tintOff);
		icon.setImageResource(state ? Pull$Type.getActive(type) : Pull$Type.getNormal(type));
	}
}
