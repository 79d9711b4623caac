/*
 * Drives drag and swipe for the tab panel's grid through ItemTouchHelper. When a drag starts,
 * onSelectedChanged records the dragged holder. On each drag frame, onChildDraw either tracks
 * whether the item covers the shortcut bar (when a group is open) or picks the neighbour it
 * overlaps most as the hovered target. onMoved swaps list entries as the item passes others. On
 * release, the idle branch of onSelectedChanged reads dragged, hovered and hoverActive to merge
 * two tabs into a group or to take a tab out of the current group. Both outcomes hide the dragged
 * row through moveToEnd, and clearView schedules follow-up work for rows left hidden.
 */
package com.dortera.browser.ui.panel;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.core.SearchPanelListener;
import com.dortera.browser.core.tabs.Tabs$Type;

import app.netx.proxy.DomainSet;
import app.tabs.TabItem;
import app.background.AnimListener;
import app.background.AppUtils;

import java.util.Collections;
import java.util.HashSet;

public final class PanelDragCallback extends ItemTouchHelper.Callback {

	public final PanelTabs tabs;
	/**
	 * Set on each drag frame in group mode to whether the dragged item fully covers the shortcut
	 * bar, and read on release to decide on ungrouping.
	 */
	public boolean hoverActive;

	/* the dragged item and the item under it. */
	public RecyclerView.ViewHolder dragged;
	/**
	 * Holds the neighbour chosen by onChildDraw, which stays highlighted through
	 * setSelectionMode(true) while it remains the best overlap.
	 */
	public RecyclerView.ViewHolder hovered;

	public PanelDragCallback(PanelTabs tabs) {
		this.tabs = tabs;
	}

	/**
	 * Rows hidden by moveToEnd are still GONE when the gesture ends, so a task built from this
	 * callback and the holder is posted to run 250 ms later.
	 */
	@Override public void clearView(RecyclerView recycler, RecyclerView.ViewHolder holder) {
		super.clearView(recycler, holder);
		var view = holder.itemView;
		if (view.getVisibility() == View.GONE) {
			W0_2 forward = new W0_2(12, this, holder, false);
			view.postDelayed(forward, 250L);
		}
	}

	@Override public int getMovementFlags(RecyclerView recycler, RecyclerView.ViewHolder holder) {
		// no swiping in selection mode
		if (holder instanceof PanelController entry)
			if (entry.isSelectionMode()) return makeMovementFlags(51, 0);
		// 51: drag start/end/up/down, 48: swipe start/end
		return makeMovementFlags(51, 48);
	}

	/**
	 * Drag is off while the tab source is locked or nothing is selected in the client tab model,
	 * the same two checks as isItemViewSwipeEnabled.
	 */
	@Override public boolean isLongPressDragEnabled() {
		PanelTabs panel = tabs;
		return !panel.tabsSource.isLocked() && !panel.clientTabs.isSelectionEmpty();
	}

	@Override public boolean isItemViewSwipeEnabled() {
		PanelTabs panel = tabs;
		return !panel.tabsSource.isLocked() && !panel.clientTabs.isSelectionEmpty();
	}

	/**
	 * Runs on every frame; only active drag frames (action 2) do hover work, after the superclass
	 * call has drawn the item at its offset.
	 */
	@Override public final void onChildDraw(Canvas canvas,
			RecyclerView recycler, RecyclerView.ViewHolder holder, float dX, float dY, int action, boolean active) {
		super.onChildDraw(canvas, recycler, holder, dX, dY, action, active);
		// 2: dragging
		if (action == 2 && active) {
			// group shortcuts
			if (tabs.tabsSource.getCurrentGroup() != null) {
				boolean hit = false;
				if (tabs.shortcutBar.getVisibility() == View.VISIBLE) {
					// does the item cover the shortcut bar?
					hit = overlapsInWindow(
						tabs.shortcutBar, holder.itemView
					);
				}
				// update state and tint
				if (hoverActive != hit) {
					// The bar's activated state and the search icon tint change only when the
					// covered state flips, so repeated frames with the same result change nothing.
					tabs.shortcutBar.setActivated(hit);
					ImageView search = tabs.searchIcon;
					var color = tabs.activity.themeHelper.getColor(hit ?
						R.color.accent: R.color.image
					);
					search.setColorFilter(color);
				}
				hoverActive = hit;
				// Returning here means item-to-item hovering, and so grouping by drop, is not
				// tracked while a group is open.
				return;
			}
			// iterate over all panel items
			int dx = (int) dX; /* x offset */
			int dy = (int) dY; /* y offset */
			var cache = tabs.tabLayoutManager;
			int v = cache.getChildCount();
			var view = holder.itemView;
			// calculate bounds: left, top, right, bottom
			int left = view.getLeft() + dx;
			int top = view.getTop() + dy;
			int right = view.getRight() + dx;
			int bottom = view.getBottom() + dy;
			// dragged item area
			int area = view.getWidth() * view.getHeight();
			// A candidate must overlap at least 40% of the dragged area and beat the best so far:
			// for a 200x100 item (area 20000) the bar is 8000, so a 120x100 overlap (12000)
			// qualifies and a 60x100 overlap (6000) does not.
			float best = 0;
			RecyclerView.ViewHolder favor = null;
			for (int i = 0; i < v; ++i) {
				var child = cache.getChildAt(i);
				if (child != null) {
					var p = tabs.tabList.getChildViewHolder(child);
					// skip current item
					if (p != holder) {
						// Intersection of the neighbour's layout rectangle with the shifted
						// dragged rectangle, non-empty only when l < r and t < b.
						int l = Math.max(p.itemView.getLeft(), left);
						int t = Math.max(p.itemView.getTop(), top);
						int r = Math.min(p.itemView.getRight(), right);
						int b = Math.min(p.itemView.getBottom(), bottom);
						// check overlap
						if (l < r && t < b) {
							// overlap area
							float o = (r - l) * (b - t);
							// overlap threshold
							if (o >= 0.4F * area && o > best) {
								// mark as favored item
								best = o;
								favor = p;
							}
						}
					}
				}
			}
			// update the hovered item
			if (hovered != favor) {
				// unmark the previous one
				if (hovered != null && hovered instanceof PanelController panel)
					panel.setSelectionMode(false);
				// The old target leaves selection mode before the new one enters it, so this
				// callback highlights at most one neighbour at a time.
				hovered = favor;
				// mark the new one
				if (hovered != null && hovered instanceof PanelController panel)
					panel.setSelectionMode(true);
			}
		}
	}

	/**
	 * Works in window coordinates so views with different parents can be compared, and returns
	 * true only when the intersection is at least the whole area of v1, that is, v1 lies fully
	 * inside v2's bounds.
	 */
	private static boolean overlapsInWindow(View v1, View v2) {
		// get window positions
		var one = new int[2];
		var two = new int[2];
		v1.getLocationInWindow(one);
		v2.getLocationInWindow(two);
		// calculate bounds (L, T, R, B)
		int l1 = one[0], t1 = one[1];
		int r1 = l1 + v1.getWidth();
		int b1 = t1 + v1.getHeight();
		int l2 = two[0], t2 = two[1];
		int r2 = l2 + v2.getWidth();
		int b2 = t2 + v2.getHeight();
		// get intersection
		int left = Math.max(l1, l2);
		int top = Math.max(t1, t2);
		int right = Math.min(r1, r2);
		int bottom = Math.min(b1, b2);
		if (left >= right || top >= bottom) return false;
		// the first view must be fully covered
		int overlap = (right - left) * (bottom - top);
		int area = v1.getWidth() * v1.getHeight();
		// For a 300x40 bar (area 12000) that sticks out past the item's edge, the intersection is
		// below 12000 and the result is false.
		return overlap >= area;
	}

	/**
	 * Only permits the move, which onMoved then carries out; both adapter positions must map to
	 * non-null list entries.
	 */
	@Override public boolean onMove(RecyclerView recycler, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
		// prevent drag out of range
		return tabs.tabsList.get(holder.getBindingAdapterPosition()) != null &&
			tabs.tabsList.get(target.getBindingAdapterPosition()) != null;
	}

	@Override public void onMoved(RecyclerView recycler,
			RecyclerView.ViewHolder from, int index, RecyclerView.ViewHolder to, int location, int x, int y) {
		super.onMoved(recycler, from, index, to, location, x, y);
		PanelTabs panel = tabs;
		var ts = panel.tabsList;
		// swap positions
		Collections.swap(ts, index, location);
		// Two adapter moves reproduce the swap: for index 2 and location 4, moving 4→2 gives rows
		// a0 a1 a4 a2 a3, then moving 3→4 gives a0 a1 a4 a3 a2, which matches the swapped list;
		// for index 4 and location 2 the second move is 3→2.
		panel.tabAdapter.notifyItemMoved(location, index);
		panel.tabAdapter.notifyItemMoved(index + (index < location ? 1: -1),
			location);
		// Links the two items now found at the holders' binding positions, read after the
		// notifications above.
		panel.activity.tabController.linkTabs(
			ts.get(from.getBindingAdapterPosition()), ts.get(to.getBindingAdapterPosition()),
			new Object()
		);
	}

	@Override public void onSelectedChanged(RecyclerView.ViewHolder holder, int action) {
		PanelTabs panel = tabs;
		switch (action) {
			case 0 -> { // idle
				// Pulling on the list is disabled during a drag or swipe and restored here on
				// release.
				panel.tabList.pullEnabled = true;
				// end the dragged item's loading state
				if (dragged != null) {
					if (dragged instanceof PanelController panelItem)
						panelItem.setLoading(false);
				}
				// dropped onto another item: group both
				if (hovered != null && dragged != null) {
					// Resolves codes for the dragged and hovered tabs and gets a group for them; a
					// null group shows the line_limit toast and leaves the list untouched.
					var db = panel.activity.tabController;
					var set = new HashSet<TabItem>();
					var ts = panel.tabsList;
					set.add(ts.get(dragged.getBindingAdapterPosition()));
					set.add(ts.get(hovered.getBindingAdapterPosition()));
					// get/create group code
					var product = db.resolveCodes(set);
					var group = db.getOrCreateGroup(product);
					if (group == null) {
						panel.activity.utils.toastResource(R.string.line_limit, true);
					} else {
						// The hovered row is replaced in place by a GROUP item, and the dragged
						// row is then hidden and moved to the end of the list.
						int idx = hovered.getBindingAdapterPosition();
						// the hovered item becomes the group
						ts.set(idx, new TabItem(Tabs$Type.GROUP, group));
						panel.tabAdapter.notifyItemChanged(idx);
						// move item to the end
						moveToEnd(dragged);
					}
				}
				// dropped onto the shortcut bar
				if (hoverActive && dragged != null) {
					// remove tab from group
					var db = panel.activity.tabController;
					// Ungrouping uses only the dragged tab: it is detached from its group, its row
					// moves to the end, and the open group's title is refreshed.
					var set = new HashSet<>(
						Collections.singleton(panel.tabsList.get(dragged.getBindingAdapterPosition()))
					);
					var product = db.resolveCodes(set);
					// break group association
					db.ungroup(product);
					// move item to the end
					moveToEnd(dragged);
					// update info after tab extraction
					var group = panel.tabsSource.getCurrentGroup();
					if (group != null)
						PanelTabs.updateTitle(panel, group);
				}
				// hide the shortcut bar
				if (panel.tabsSource.getCurrentGroup() != null) {
					// When a group is open, the bar slides 50 dp down while fading out over 250
					// ms, with a listener built from this callback attached.
					panel.shortcutBar.animate().alpha(0).translationY(AppUtils.dpToPx(50,
						panel.activity.getBaseContext())).setDuration(250).setListener(new AnimListener(11, this)).start();
				}
			}
			case 2 -> { // drag
				// Starting a drag disables pulling, remembers the holder for the release step and
				// marks it with setLoading(true), which the idle branch undoes.
				panel.tabList.pullEnabled = false;
				dragged = holder;
				// mark the dragged item
				if (dragged instanceof PanelController panelItem)
					panelItem.setLoading(true);
				// group mode
				if (panel.tabsSource.getCurrentGroup() != null) {
					// show the shortcut bar
					panel.shortcutBar.setAlpha(0);
					// In group mode the bar starts invisible and 50 dp below its place, then
					// animates to full opacity at its place over 250 ms.
					panel.shortcutBar.setVisibility(View.VISIBLE);
					panel.shortcutBar.setTranslationY(AppUtils.dpToPx(50, panel.activity.getBaseContext()));
					panel.shortcutBar.animate().alpha(1).translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).setListener(new SearchPanelListener(2)).start();
				}
			}
			case 1 -> { // swipe
				panel.tabList.pullEnabled = false;
				// A swipe clears dragged, so the release that follows does not group, ungroup or
				// hide any row.
				dragged = null;
			}
		}
	}

	@Override public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
		// A swipe only calls reload on the holder; the list is not changed here.
		if (holder instanceof PanelController view)
			view.reload();
	}

	/**
	 * Hides the row and moves its entry to the end of tabsList: with five entries and index 1, the
	 * item is removed and appended, and the adapter is told 1→4. If the item was already last,
	 * index equals after and nothing is notified. indexOf returns the first equal entry, so after
	 * is the last position only when no earlier entry equals the item.
	 */
	public void moveToEnd(RecyclerView.ViewHolder holder) {
		/* temporary hide item (visual) */
		holder.itemView.setVisibility(View.GONE);
		// list entries
		int index = holder.getBindingAdapterPosition();
		PanelTabs panel = tabs;
		TabItem item = panel.tabsList.remove(index);
		var entries = panel.tabsList;
		entries.add(item);
		// adapter entries
		int after = entries.indexOf(item);
		if (index != after)
			panel.tabAdapter.notifyItemMoved(index, after);
	}
}
