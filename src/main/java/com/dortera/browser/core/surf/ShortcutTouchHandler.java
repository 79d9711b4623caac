/*
 * Touch listener for navigation bar shortcut buttons. A press schedules the owner's runnable after
 * 250 ms; a horizontal drag over 50 px cancels it and calls showMenu, which fills the owner's item
 * list and fades in the popup. Later moves scroll that list and select the item under the scroll
 * offset. Release acts on the selection; a tap without a menu hands the button's tag to a new
 * AnimationTarget. dragState2 marks whether the menu is open: null from each press until showMenu
 * finds at least one item.
 */
package com.dortera.browser.core.surf;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.dortera.browser.core.AnimationTarget;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.view.Undo;
import app.background.AnimListener;
import app.background.AppUtils;
import features.FeatureFlags;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ShortcutTouchHandler implements View.OnTouchListener
{
	public final NavBarController owner;

	public float startX;
	public DragTracker dragState2;
	public View view;
	public float downX;
	public float downY;
	public MotionEvent lastEvent;
	public int itemCount;
	public int scrollOffset;
	public float itemWidth;
	public float padding;
	public int maxScroll;

	public ShortcutTouchHandler(NavBarController owner)
	{
		this.owner = owner;
	}

	/**
	 * Cleared first so an empty item list leaves the menu closed; each later move past the
	 * threshold then calls this again.
	 */
	public void showMenu()
	{
		this.dragState2 = null;

		final View view = this.view;
		final Object tag = view.getTag();
		final String action = tag instanceof String ? (String) tag : null;

		if(action == null)
		{
			return;
		}

		final NavBarController owner = this.owner;
		owner.items.clear();

		final ArrayList items = owner.items;

		// The "menu" tag lists browser profiles; any other tag lists the shortcut types whose
		// demand string equals the tag.
		if(!action.equals("menu"))
		{
			for(Shorts$Type type : Shorts$Type.values())
			{
				if(!(action.equals(Shorts$Type.getDemand(type))))
				{
					continue;
				}

				if(type == Shorts$Type.SESSION_NORMAL
					|| type == Shorts$Type.SESSION_INCOGNITO)
				{
					final ObservableField probe = BrowserProfiles.lock;

					/*
					 * Check if multi profile is disabled
					 */
					if(!(FeatureFlags.isSupported("MULTI_PROFILE")))
					{
						continue;
					}

					/*
					 * User is on a browser page
					 */
					final DorteraWebView webView = owner.toolbar.tab;

					if(webView != null)
					{
						boolean current = webView.incognito;

						/*
						 * Do not show the menu item for current tab's mode
						 */
						if(((type == Shorts$Type.SESSION_NORMAL) &&
							!current) || (type==Shorts$Type.SESSION_INCOGNITO && current))
						{
							continue;
						}
					}
				}

				items.add(type);
			}
		}
		else
		{
			if(owner.profilesEnabled)
			{
				items.addAll(owner.toolbar.browser.browsersDb.list(true));
			}
		}

		if(items.size() == 0)
		{
			return;
		}

		/*
		 * Compute dimensions
		 */
		this.padding = (int) AppUtils.dpToPx(5f, owner.toolbar.
			browser.getBaseContext());

		this.itemWidth = (int) AppUtils.dpToPx(40f, owner.toolbar
			.browser.getBaseContext());

		/*
		 * Show the views
		 */
		final View popupView = owner.panel;
		popupView.setAlpha(0f);

		owner.hintView.setVisibility(View.GONE);
		owner.panel.setVisibility(View.VISIBLE);

		// The popup starts one full height lower and transparent, then slides up and fades in over
		// 100 ms.
		popupView.setTranslationY(popupView.getMeasuredHeight());

		popupView.animate().alpha(1f).translationY(0)
			.setDuration(100).setListener(new AnimListener(10, this)).start();

		/*
		 * Select no item
		 */
		owner.selectedItem.set(null);
		owner.adapter.notifyDataSetChanged();

		// Drag tracking starts from the latest raw X, or 0 if no event has been seen.
		this.dragState2 = new DragTracker((lastEvent != null) ?
			lastEvent.getRawX(): 0f);

		this.itemCount = items.size();
		this.scrollOffset = 0;

		// Scroll range is all items plus padding on both ends, e.g. 3 items at 120 px with 15 px
		// padding gives 390.
		this.maxScroll = (int)(this.itemWidth * this.itemCount + padding * 2);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		this.view = view;
		this.lastEvent = event;

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				final NavBarController owner = this.owner;

				owner.menuOpen = true;
				owner.count = 0;

				/*
				 * Clear pending undo entries
				 */
				final Undo undo = owner.toolbar.browser.getUndo();
				final LinkedList pending = undo.pending;
				boolean cleared = false;

				// Pending undo entries are cleared under their list lock; changes is then set to a
				// fresh object so its observers fire.
				synchronized(pending)
				{
					if(undo.pending.size() != 0)
					{
						undo.pending.clear();
						cleared = true;
					}
				}

				if(cleared)
				{
					undo.changes.set(new Object());
				}

				this.downX = event.getRawX();
				this.downY = event.getRawY();

				this.dragState2 = null;

				this.startX = event.getRawX();

				final ObservableField probe = BrowserProfiles.lock;
				// Profiles count as enabled only when the MULTI_PROFILE feature is supported and
				// the database has profiles.
				owner.profilesEnabled = !FeatureFlags.isSupported("MULTI_PROFILE") || !owner.toolbar.browser.browsersDb.hasProfiles() ? false : true;

				owner.handler.postDelayed(owner.runnable, 250);
				return true;
			}

			case MotionEvent.ACTION_MOVE:
			{
				DragTracker state = this.dragState2;

				/*
				 * First move
				 */
				if(state == null)
				{
					/*
					 * Show menu when finger moves past threshold
					 */
					if(Math.abs(event.getRawX() - this.startX) > 50)
					{
						final NavBarController owner = this.owner;
						owner.handler.removeCallbacks(owner.runnable);

						this.showMenu();
					}

					return true;
				}

				/*
				 * Calculate new scroll position
				 */
				final float delta = state.advance(event.getRawX());
				// Finger movement is doubled so a short drag covers the whole list.
				final int offsetDelta = (int)(delta * 2);

				this.scrollOffset += offsetDelta;
				this.scrollOffset = Math.min(Math.max(0, this.scrollOffset), this.maxScroll);

				// In the leading padding nothing is selected, and a positive step does not scroll
				// the list.
				if(this.scrollOffset < this.padding)
				{
					this.owner.selectedItem.set(null);

					if(offsetDelta > 0)
					{
						return true;
					}
				}
				/*
				 * Check bounds
				 */
				else if(this.scrollOffset > (int)(this.itemWidth * this.itemCount + this.padding))
				{
					this.owner.selectedItem.set(null);

					if(offsetDelta < 0)
					{
						return true;
					}
				}
				else
				{
					final View targetView = this.owner.recycler;
					int centerX = targetView.getMeasuredWidth() / 2;

					// The index comes from offset minus padding over item width, clamped to the
					// list: offset 200, padding 15, width 120 gives (185)/120 = 1.
					int itemIndex = Math.max(Math.min((int)((this.scrollOffset - this.
						padding) / this.itemWidth), this.itemCount - 1), 0);

					final NavBarController owner = this.owner;
					owner.selectedItem.set(owner.items.get(itemIndex));

					// Near either end of the range the recycler is not scrolled in the direction
					// that would push past it.
					if((this.scrollOffset < centerX && offsetDelta > 0) ||
						(this.scrollOffset > this.maxScroll - centerX && offsetDelta < 0))
					{
						return true;
					}
				}

				this.owner.recycler.scrollBy(offsetDelta, 0);
				return true;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				final NavBarController owner = this.owner;
				owner.menuOpen = false;

				final DragTracker state = this.dragState2;

				// When the menu was opened by dragging, release always ends in handleAction with
				// the selected item or null.
				if(state != null)
				{
					Object selected = owner.selectedItem.get();

					if(selected == null)
					{
						owner.handleAction(null, null);
						return true;
					}

					owner.handleAction(selected, null);
					return true;
				}

				// A plain release pulses the button to 1.25x and back over 200 ms.
				ObjectAnimator.ofFloat(view, "ScaleX", 1f, 1.25f, 1f).setDuration(200).start();
				ObjectAnimator.ofFloat(view, "ScaleY", 1f, 1.25f, 1f).setDuration(200).start();

				owner.handler.removeCallbacks(owner.runnable);

				/*
				 * Hide menu
				 */
				if(this.owner.panel.getVisibility() == View.VISIBLE)
				{
					owner.handleAction(null, null);
				}
				/*
				 * Open selected shortcut
				 */
				else if(Math.abs(event.getRawX() - this.downX) < 10 && Math.abs(event.getRawY() - this.downY) < 10)
				{
					final NavBarController owner2 = this.owner;

					final Object tag = view.getTag();
					final String action = tag instanceof String ? (String) tag : null;

					if(action != null)
					{
						new AnimationTarget(owner2, owner2.toolbar.tab, action, 1);
					}
				}

				return true;
			}

			default:
				return true;
		}
	}
}
