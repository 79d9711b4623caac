/*
 * Wraps the WebView's own text-selection action-mode callback and passes create, destroy and click
 * events through to it, while adding two entries to the selection menu. When the menu holds a Copy
 * item, onPrepareActionMode appends a search action and a translate action and drops items titled
 * "Manage apps". onActionItemClicked turns those two actions into a new-tab search or a
 * translation sheet for page.pendingTitle, then still forwards the click. onGetContentRect places
 * the floating toolbar at the point held in the page's scrollStateA and scrollStateB.
 */
package com.dortera.browser.core.surf;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.background.AppUtils;
import app.dialog.TranslateDialog;
import app.tabs.BundleHolder;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.SheetNavigator;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.ui.space.SpacePanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ContentActionCallback extends ActionMode.Callback2 {

	public final DorteraWebView page;
	public final ActionMode.Callback callback;
	public final BrowserActivity browser;

	public ContentActionCallback(BrowserActivity browser, DorteraWebView page, ActionMode.Callback callback) {
		this.browser = browser;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return callback.onCreateActionMode(mode, menu);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// The wrapped callback fills the menu first, so the checks below see its items; its return
		// value is ignored and true is always returned.
		callback.onPrepareActionMode(mode, menu);
		boolean present = false;
		List<Integer> toRemove = null;
		// A Copy item is taken as the sign of a text selection, and the loop stops at the first
		// match. A null title makes requireNonNull throw, which keeps present as found so far and
		// skips the removal pass.
		try {
			String copy = browser.getString(android.R.string.copy);
			toRemove = new ArrayList<>();
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if(copy.equals(Objects.requireNonNull(item.getTitle()).toString())) {
					present = true;
					break;
				}
			}
		} catch (Exception ignore) {
			// Menu could not be inspected: leave it untouched.
			toRemove = null;
		}
		if(toRemove != null) {
			try {
				for (int i = 0; i < menu.size(); i++) {
					MenuItem item = menu.getItem(i);
					if("Manage apps".equals(Objects.requireNonNull(item.getTitle()).toString())) {
						toRemove.add(item.getItemId());
					}
				}
				// Ids are collected first and removed after the scan, because removing inside the
				// index loop would shift later items; a failure during the scan removes nothing.
				for(int i : toRemove) {
					menu.removeItem(i);
				}
			} catch (Exception ignore) {}
		}
		if(present) {
			// Orders 1001 and 1002 place both actions after items that use lower orders.
			menu.add(Menu.NONE, com.dortera.browser.R.id.menu_search_text, 1001, com.dortera.browser.R.string.action_search_selection);
			menu.add(Menu.NONE, com.dortera.browser.R.id.menu_translate_text, 1002, com.dortera.browser.R.string.action_translate_selection);
		}
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Nothing is handled here unless page.pendingTitle holds non-blank text; the click still
		// reaches the wrapped callback below.
		if(item != null && page.pendingTitle != null && page.pendingTitle.trim().length() > 0) {
			if(item.getItemId() == com.dortera.browser.R.id.menu_search_text) {
				SpacePanel space = browser.spaceManager;
				Search$Engine engine = (Search$Engine) ((androidx.databinding.ObservableField) space.context.sessionTask.d).get();
				// A null engine or a null link leaves the click without opening a new tab.
				String link = engine == null ? null : engine.link(page.pendingTitle);
				if(link != null) {
					com.google.android.gms.internal.appset.d_2 dispatcher = browser.tabController.dispatcher;
					// The bundle carries the search link, the source page code and the grouping
					// flag; a null group value counts as false.
					Bundle bundle = new Bundle();
					bundle.putString("link", link);
					bundle.putString("from", page.getPageCode());
					bundle.putBoolean("group", Boolean.TRUE.equals(
							((androidx.databinding.ObservableField) browser.tabManager.tabListModel.A).get()));
					dispatcher.h(new BundleHolder(bundle));
				}
			}
			else if(item.getItemId() == com.dortera.browser.R.id.menu_translate_text) {
				SheetNavigator navigator = browser.surfaceHelper;
				TranslateDialog sheet = new TranslateDialog();
				Bundle bundle = new Bundle();
				bundle.putBoolean("lazy", true);
				sheet.setArguments(bundle);
				navigator.show(sheet, new TabRef(this));
			}
		}
		// Every click is forwarded, handled here or not, so the wrapped callback can run its own
		// actions and finish the mode.
		return callback.onActionItemClicked(mode, item);
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		callback.onDestroyActionMode(mode);
	}

	@Override
	public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
		if (outRect != null) {
			// Reports a zero-width rectangle 25dp tall that ends at the stored point. For example,
			// scrollStateA 100, scrollStateB 400 and 25dp = 50px give (100, 350, 100, 400), which
			// anchors the toolbar just above that point. A null outRect is left alone.
			outRect.set(page.scrollStateA, page.scrollStateB - (int) AppUtils.dpToPx(
					25, browser.getApplicationContext()), page.scrollStateA, page.scrollStateB);
		}
	}
}
