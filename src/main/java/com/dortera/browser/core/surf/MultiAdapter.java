/*
 * Each override switches on position and casts owner to that list's type, so the position and
 * owner passed together must agree or the casts fail. The shortcut bar and tab lists use one
 * holder type per list, while the nav bar list picks a holder from the class of each item.
 * Observing holders subscribe in onViewAttachedToWindow and unsubscribe in
 * onViewDetachedFromWindow, so only attached rows receive updates.
 */
package com.dortera.browser.core.surf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.R;

import observe.ObservableItem;
import app.tasks.PictureCache;
import holder.FallbackViewHolder;

import java.util.ArrayList;

/**
 * One adapter for three lists. position fixes the owner: 0 is a ShortcutBar, 1 is a
 * NavBarController, and anything else is an Ne.
 */
public final class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final Object owner;
	public final int position;

	public MultiAdapter(int position, Object owner) {
		this.position = position;
		this.owner = owner;
	}

	@Override
	public int getItemCount() {
		switch (position) {
			case 0: return ((ShortcutBar) owner).items.size();
			case 1: return ((NavBarController) owner).items.size();
			default: return ((ArrayList) ((Ne) owner).d).size();
		}
	}

	@Override
	public int getItemViewType(int position) {
		switch (this.position) {
			case 1: {
				// In the nav bar list a Shorts$Type item gives type 1, a Long gives 2, and
				// anything else gives -1; the other lists return the default type.
				Object item = ((NavBarController) owner).items.get(position);
				return item instanceof Shorts$Type ? 1 :
						item instanceof Long ? 2 :
								-1;
			}
			default: return super.getItemViewType(position);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (this.position) {
			case 0:
				PullTypeHolder pull = (PullTypeHolder) holder;
				pull.type = ((ShortcutBar) owner).items.get(position);
				pull.refresh();
				break;
			case 1:
				if(holder instanceof ShortcutViewHolder) {
					ShortcutViewHolder definite = (ShortcutViewHolder) holder;
					definite.type = (Shorts$Type) ((NavBarController) owner).items.get(position);
					// CLEAR_OTHERS is dimmed to alpha 0.3 when a tab is open but there are not
					// several tabs; every other case draws at full alpha.
					boolean at = definite.type == Shorts$Type.CLEAR_OTHERS;
					float alpha = definite.owner.toolbar.tab != null && at && !definite.owner
							.hasMultipleTabs() ? 0.3f : 1;
					definite.icon.setAlpha(alpha);
					definite.refreshIcon();
				}
				else if(holder instanceof PageViewHolder) {
					PageViewHolder definite = (PageViewHolder) holder;
					// A Long item is a browser entry code looked up in browsersDb. The entry's id
					// becomes a tag on the card, and its icon is loaded through PictureCache.
					long code = (long) ((NavBarController) owner).items.get(position);
					definite.item = definite.owner.toolbar.browser.browsersDb.find(code);
					definite.card.setTag(R.id.comment_info, definite.item.id + "");
					PictureCache.load(new SurfAdapter(6, (PageViewHolder) holder),
							definite.owner.toolbar.browser, definite.item.icon);
					definite.updateScale();
				}
				break;
			default:
				((TabItemHolder) holder).bind(position);
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (position) {
			case 0: return new PullTypeHolder((ShortcutBar) owner, parent);
			case 1:
				// View type 1 gets the shortcut holder and 2 gets the page holder; -1 or any other
				// value gets a FallbackViewHolder.
				return viewType == 1 ? new ShortcutViewHolder((NavBarController) owner, parent) :
						(viewType == 2 ? new PageViewHolder((NavBarController) owner,parent) :
								new FallbackViewHolder(((NavBarController) owner).toolbar.browser, parent));

		}
		// Reached for any position other than 0 and 1.
		return new TabItemHolder((Ne) owner, parent);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		switch (this.position) {
			case 0:
				((PullTypeHolder) holder).onAttach();
				break;
			case 1:
				// Only holders that implement ObservableItem are attached, so fallback rows are
				// skipped here and on detach.
				if(holder instanceof ObservableItem) ((ObservableItem) holder).onAttach();
				break;
			default:
				((TabItemHolder) holder).onAttach();
				break;
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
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
