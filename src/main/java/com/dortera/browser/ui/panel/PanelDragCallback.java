package com.dortera.browser.ui.panel;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.core.SearchPanelListener;
import com.dortera.browser.core.tabs.Tabs;

import app.netx.proxy.DomainSet;
import app.tabs.TabItem;
import app.background.AnimListener;
import app.background.AppUtils;

import java.util.Collections;
import java.util.HashSet;

/**
 * Dropping one tab on another groups them. In a group view, dropping on the shortcut bar takes the
 * tab out of the group.
 */
public final class PanelDragCallback extends B_2 {

	public final PanelTabs tabs;
	public boolean hoverActive;

	/* the dragged item and the item under it. */
	public m0_2 dragged;
	public m0_2 hovered;

	public PanelDragCallback(PanelTabs tabs) {
		this.tabs = tabs;
	}

	@Override public void a(RecyclerView recycler, m0_2 holder) {
		super.a(recycler, holder);
		var view = holder.a_3;
		// moveToEnd hides moved items with GONE, and such views get a follow-up posted 250 ms
		// later.
		if (view.getVisibility() == View.GONE) {
			W0_2 forward = new W0_2(12, this, holder, false);
			view.postDelayed(forward, 250L);
		}
	}

	@Override public int d(m0_2 holder) {
		// no swiping in selection mode
		if (holder instanceof PanelController entry)
			if (entry.isSelectionMode()) return i(51, 0);
		// 51: drag start/end/up/down, 48: swipe start/end
		return i(51, 48);
	}

	@Override public boolean f() {
		PanelTabs panel = tabs;
		// True only when the source is unlocked and the selection is non-empty. g uses the same
		// rule.
		return !panel.tabsSource.isLocked() && !panel.clientTabs.isSelectionEmpty();
	}

	@Override public boolean g() {
		PanelTabs panel = tabs;
		return !panel.tabsSource.isLocked() && !panel.clientTabs.isSelectionEmpty();
	}

	@Override public final void j(Canvas canvas,
			RecyclerView recycler, m0_2 holder, float dX, float dY, int action, boolean active) {
		super.j(canvas, recycler, holder, dX, dY, action, active);
		// 2: dragging
		if (action == 2 && active) {
			// group shortcuts
			if (tabs.tabsSource.getCurrentGroup() != null) {
				// hit is true only if the shortcut bar lies wholly inside the dragged item.
				// hoverActive keeps it for the drop handled in m.
				boolean hit = false;
				if (tabs.shortcutBar.getVisibility() == View.VISIBLE) {
					// does the item cover the shortcut bar?
					hit = overlapsInWindow(
						tabs.shortcutBar, holder.a_3
					);
				}
				// update state and tint
				if (hoverActive != hit) {
					// The tint changes only when hit flips, not on every call.
					tabs.shortcutBar.setActivated(hit);
					ImageView search = tabs.searchIcon;
					var color = tabs.activity.themeHelper.getColor(hit ?
						R.color.accent: R.color.image
					);
					search.setColorFilter(color);
				}
				hoverActive = hit;
				// In a group view, other items are not checked for hover, so no drop onto another
				// tab is armed.
				return;
			}
			// iterate over all panel items
			int dx = (int) dX; /* x offset */
			int dy = (int) dY; /* y offset */
			var cache = tabs.tabLayoutManager;
			int v = cache.v();
			var view = holder.a_3;
			// calculate bounds: left, top, right, bottom
			int left = view.getLeft() + dx;
			int top = view.getTop() + dy;
			int right = view.getRight() + dx;
			int bottom = view.getBottom() + dy;
			// dragged item area
			int area = view.getWidth() * view.getHeight();
			// The item with the largest overlap wins, and that overlap must reach 40% of the
			// dragged item. A 200×300 item (60000) needs 24000, for example 150×160.
			float best = 0;
			m0_2 favor = null;
			for (int i = 0; i < v; ++i) {
				var child = cache.u(i);
				if (child != null) {
					var p = tabs.tabList.M(child);
					// skip current item
					if (p != holder) {
						int l = Math.max(p.a_3.getLeft(), left);
						int t = Math.max(p.a_3.getTop(), top);
						int r = Math.min(p.a_3.getRight(), right);
						int b = Math.min(p.a_3.getBottom(), bottom);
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
				// At most one item is marked at a time, because the old one is unmarked before the
				// new one is set.
				hovered = favor;
				// mark the new one
				if (hovered != null && hovered instanceof PanelController panel)
					panel.setSelectionMode(true);
			}
		}
	}

	/**
	 * Compares window positions so the two views need not share a parent. Returns true only when
	 * v1 lies wholly inside v2, and a zero-size v1 gives false.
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
		return overlap >= area;
	}

	@Override public boolean k(m0_2 holder, m0_2 target) {
		// prevent drag out of range
		return tabs.tabsList.get(holder.j()) != null &&
			tabs.tabsList.get(target.j()) != null;
	}

	@Override public void l(RecyclerView recycler,
			m0_2 from, int index, m0_2 to, int location, int x, int y) {
		super.l(recycler, from, index, to, location, x, y);
		PanelTabs panel = tabs;
		var ts = panel.tabsList;
		// swap positions
		Collections.swap(ts, index, location);
		panel.tabAdapter.f(location, index);
		// The second call starts from the neighbour of index on the side of location. Index 3 with
		// location 5 gives 4, and index 5 with location 3 also gives 4.
		panel.tabAdapter.f(index + (index < location ? 1: -1),
			location);
		panel.activity.tabController.linkTabs(
			ts.get(from.i()), ts.get(to.i()),
			new Object()
		);
	}

	@Override public void m(m0_2 holder, int action) {
		PanelTabs panel = tabs;
		switch (action) {
			case 0 -> { // idle
				panel.tabList.shortcutsShown = true;
				// end the dragged item's loading state
				if (dragged != null) {
					if (dragged instanceof PanelController panelItem)
						panelItem.setLoading(false);
				}
				// dropped onto another item: group both
				if (hovered != null && dragged != null) {
					var db = panel.activity.tabController;
					var set = new DomainSet();
					var ts = panel.tabsList;
					set.add(ts.get(dragged.i()));
					set.add(ts.get(hovered.i()));
					// get/create group code
					var product = db.resolveCodes(set);
					var group = db.getOrCreateGroup(product);
					// If no group is available, the toast is shown and the list is left unchanged.
					if (group == null) {
						panel.activity.utils.toastResource(R.string.line_limit, true);
					} else {
						int idx = hovered.i();
						// the hovered item becomes the group
						ts.set(idx, new TabItem(Tabs.Type.GROUP, group));
						panel.tabAdapter.d(idx);
						// move item to the end
						moveToEnd(dragged);
					}
				}
				// dropped onto the shortcut bar
				if (hoverActive && dragged != null) {
					// remove tab from group
					var db = panel.activity.tabController;
					// Only the dragged tab is ungrouped, and the rest of the group stays together.
					var set = new HashSet<>(
						Collections.singleton(panel.tabsList.get(dragged.i()))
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
					// Reverses the show animation of case 2, fading out while sliding 50 dp down
					// over 250 ms.
					panel.shortcutBar.animate().alpha(0).translationY(AppUtils.dpToPx(50,
						panel.activity.getBaseContext())).setDuration(250).setListener(new AnimListener(11, this)).start();
				}
			}
			case 2 -> { // drag
				panel.tabList.shortcutsShown = false;
				dragged = holder;
				// mark the dragged item
				if (dragged instanceof PanelController panelItem)
					panelItem.setLoading(true);
				// group mode
				if (panel.tabsSource.getCurrentGroup() != null) {
					// show the shortcut bar
					panel.shortcutBar.setAlpha(0);
					// The bar starts invisible and 50 dp low, then rises into place over 250 ms.
					panel.shortcutBar.setVisibility(View.VISIBLE);
					panel.shortcutBar.setTranslationY(AppUtils.dpToPx(50, panel.activity.getBaseContext()));
					panel.shortcutBar.animate().alpha(1).translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).setListener(new SearchPanelListener(2)).start();
				}
			}
			case 1 -> { // swipe
				panel.tabList.shortcutsShown = false;
				// Clearing dragged means the following idle state neither groups nor ungroups.
				dragged = null;
			}
		}
	}

	@Override public void n(m0_2 holder) {
		if (holder instanceof PanelController view)
			view.reload();
	}

	/**
	 * Moves the holder's entry to the end of tabsList and leaves its view GONE, the state that a
	 * checks for.
	 */
	public void moveToEnd(m0_2 holder) {
		/* temporary hide item (visual) */
		holder.a_3.setVisibility(View.GONE);
		// list entries
		int index = holder.i();
		PanelTabs panel = tabs;
		TabItem item = panel.tabsList.remove(index);
		var entries = panel.tabsList;
		entries.add(item);
		// adapter entries
		int after = entries.indexOf(item);
		// If the item was already last, after equals index and the adapter is not called.
		if (index != after)
			panel.tabAdapter.f(index, after);
	}
}
