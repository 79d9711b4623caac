package com.dortera.browser.core.surf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.m0_2;

import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.R;

import observe.ObservableItem;
import tasks.BitmapCache;
import views.FallbackViewHolder;

import java.util.ArrayList;

/**
 * One adapter for three lists. position fixes the owner: 0 is a ShortcutBar, 1 is a
 * NavigationHandler, and anything else is an Ne.
 */
public final class MultiAdapter extends M_2 {

	public final Object owner;
	public final int position;

	public MultiAdapter(int position, Object owner) {
		this.position = position;
		this.owner = owner;
	}

	@Override
	public int a() {
		switch (position) {
			case 0: return ((ShortcutBar) owner).items.size();
			case 1: return ((NavigationHandler) owner).entries.size();
			default: return ((ArrayList) ((Ne) owner).d).size();
		}
	}

	@Override
	public int b(int position) {
		switch (this.position) {
			case 1: {
				Object item = ((NavigationHandler) owner).entries.get(position);
				// Navigation entries are Shorts$Type (view type 1) or Long page codes (view type
				// 2). Anything else gets -1 and a fallback holder.
				return item instanceof Shorts$Type ? 1 :
						item instanceof Long ? 2 :
								-1;
			}
			default: return super.b(position);
		}
	}

	@Override
	public void h(m0_2 holder, int position) {
		switch (this.position) {
			case 0:
				PullTypeHolder pull = (PullTypeHolder) holder;
				// type is set before refresh, because refresh compares it with the bar's current
				// value.
				pull.type = ((ShortcutBar) owner).items.get(position);
				pull.refresh();
				break;
			case 1:
				if(holder instanceof ShortcutViewHolder) {
					ShortcutViewHolder definite = (ShortcutViewHolder) holder;
					definite.type = (Shorts$Type) ((NavigationHandler) owner).entries.get(position);
					boolean at = definite.type == Shorts$Type.CLEAR_OTHERS;
					// The clear-others shortcut dims to 0.3 only when a selection exists and the
					// handler reports that it cannot clear.
					float alpha = definite.owner.surf.selection != null && at && !definite.owner
							.canClear() ? 0.3f : 1;
					definite.icon.setAlpha(alpha);
					definite.refreshIcon();
				}
				else if(holder instanceof PageViewHolder) {
					PageViewHolder definite = (PageViewHolder) holder;
					// A Long entry is a page code looked up in browsersDb. The card tag stores
					// that code as text.
					long code = (long) ((NavigationHandler) owner).entries.get(position);
					definite.item = definite.owner.surf.browser.browsersDb.find(code);
					definite.card.setTag(R.id.comment_info, definite.item.code + "");
					BitmapCache.load(new PanelAdapter(6, (PageViewHolder) holder),
							definite.owner.surf.browser, definite.item.data);
					definite.update();
				}
				break;
			default:
				((TabItemHolder) holder).bind(position);
				break;
		}
	}

	@Override
	public m0_2 i(ViewGroup parent, int viewType) {
		switch (position) {
			case 0: return new PullTypeHolder((ShortcutBar) owner, parent);
			case 1:
				// View type 1 gives a shortcut holder, 2 gives a page holder, and any other value
				// gives a fallback holder.
				return viewType == 1 ? new ShortcutViewHolder((NavigationHandler) owner, parent) :
						(viewType == 2 ? new PageViewHolder((NavigationHandler) owner,parent) :
								new FallbackViewHolder(((NavigationHandler) owner).surf.browser, parent));

		}
		// Every position other than 0 and 1 builds tab item holders.
		return new TabItemHolder((Ne) owner, parent);
	}

	@Override
	public void j(m0_2 holder) {
		switch (this.position) {
			case 0:
				((PullTypeHolder) holder).onAttach();
				break;
			case 1:
				// Holders that do not implement ObservableItem are skipped, here and on detach.
				if(holder instanceof ObservableItem) ((ObservableItem) holder).onAttach();
				break;
			default:
				((TabItemHolder) holder).onAttach();
				break;
		}
	}

	@Override
	public void k(m0_2 holder) {
		switch (position) {
			case 0:
				((PullTypeHolder) holder).onDetach();
				break;
			case 1:
				if(holder instanceof ObservableItem) ((ObservableItem) holder).onDetach();
				break;
			default:
				((TabItemHolder) holder).onDetach();
				break;
		}
	}
}
