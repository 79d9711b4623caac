/*
 * Runs the option picked from the panel's selection menu on the selected tabs. GROUP and UNGROUP
 * change both the tab controller and the panel's own tabsList, notifying the adapter row by row.
 * PIN, UNPIN and DELETE pass the selection to the controller, BOOKMARK opens a dialog, and SHARE
 * builds a numbered text list of links read from the database.
 */
package com.dortera.browser.ui.panel;

import android.database.Cursor;
import android.view.View;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.tabs.Tabs$Bulk;
import com.dortera.browser.core.tabs.Tabs$Type;

import args.ArgsHolder;
import app.ads.ProductList;
import menu.BaseMenuAction;
import app.tabs.TabItem;
import app.background.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class PanelMenuHandler extends BaseMenuAction {

	public final ToolbarClickListener host;
	public final ProductList selection;

	public PanelMenuHandler(ToolbarClickListener host, BrowserActivity browser, View view, ItemList items, ProductList selection) {
		super(browser, view, items);
		this.host = host;
		this.selection = selection;
	}

	/* Applies the chosen option to the selected tabs. */
	@Override public final void onSelect(Object identifier) {
		PanelTabs panel = host.panel;
		switch ((PanelTabs.PickOption) identifier) {
			case GROUP -> {
				// collect selected tab indices before any mutation
				var indices = new ArrayList<Integer>();
				for (var item: (java.util.HashSet<TabItem>) panel.clientTabs.third)
					indices.add(panel.tabsList.indexOf(item));
				// get or create group
				String group = panel.activity.tabController.getOrCreateGroup(selection);
				// A null group shows the line_limit toast and returns before the selection is
				// reset or the list is touched.
				if (group == null) {
					panel.activity.utils.toastResource(R.string.line_limit, true);
					return;
				}
				// clear selection model
				panel.clientTabs.resetSelection();
				// the smallest position becomes the group, the others are removed
				int firstPos = Collections.min(indices);
				// Removing from the highest index down keeps lower positions valid: for indices
				// {5, 2, 7}, firstPos is 2 and the loop removes 7, then 5, then sets position 2 to
				// the GROUP item.
				indices.sort(Collections.reverseOrder());
				for (int pos: indices) {
					if (pos == firstPos) {
						panel.tabsList.set(pos, new TabItem(Tabs$Type.GROUP, group));
						panel.tabAdapter.notifyItemChanged(pos);
					} else {
						panel.tabsList.remove(pos);
						panel.tabAdapter.notifyItemRemoved(pos);
					}
				}
				// The indices list, now in descending order, is handed to a task posted to run
				// later.
				AppUtils.postDelayed2(new W0_2(11, this, indices, false));
			}
			case UNGROUP -> {
				var indices = new ArrayList<Integer>();
				for (var item: (java.util.HashSet<TabItem>) panel.clientTabs.third)
					indices.add(panel.tabsList.indexOf(item));
				// Rows are removed from the highest index down, as in GROUP, after the controller
				// ungroups the selection; the open group's title is refreshed afterwards.
				indices.sort(Collections.reverseOrder());
				panel.activity.tabController.ungroup(selection);
				panel.clientTabs.resetSelection();
				for (int pos: indices) {
					panel.tabsList.remove(pos);
					panel.tabAdapter.notifyItemRemoved(pos);
				}
				var group = panel.tabsSource.getCurrentGroup();
				if (group != null) PanelTabs.updateTitle(panel, group);
			}
			case PIN -> panel.activity.tabController.applyBulk(Tabs$Bulk.PIN, selection, false);
			case UNPIN -> panel.activity.tabController.applyBulk(Tabs$Bulk.UNPIN, selection, false);
			case BOOKMARK -> panel.activity.surfaceHelper.show(app.dialog.SearchDialog.newInstance(true), new app.tabs.TabInputCallback(0, new ArgsHolder(panel.activity.tabController, panel.clientTabs.third)));
			case SHARE -> {
				var db = panel.activity.tabController.getReadableDatabase();
				var sb1 = new StringBuilder();
				var sb2 = new StringBuilder();
				// iterate over tabs, depending on type
				for (var item: (java.util.HashSet<TabItem>) panel.clientTabs.third) {
					switch (item.type) {
						case TAB -> {
							String code = item.code;
							Cursor cur = db.rawQuery("SELECT link FROM tabs WHERE code = ?", AppUtils.toStringArray(code));
							appendUrls(cur, sb1);
						}
						case GROUP -> {
							String group = item.code;
							String name = panel.activity.tabController.getGroupName(group);
							// Each group gets a header line with its name, then the links of its
							// tabs with kill = 0, then a blank line.
							sb2.append("\uD83D\uDCC1 " + name);
							sb2.append("\r\n");
							// links of the open tabs in the group
							Cursor cur = db.rawQuery("SELECT link FROM tabs WHERE kill = 0 AND uuid = ?", AppUtils.toStringArray(group));
							appendUrls(cur, sb2);
							sb2.append("\r\n");
						}
					}
				}
				// Group blocks follow all single-tab lines after one blank line, and the final
				// text is trimmed of leading and trailing whitespace.
				if (sb2.length() > 0) {
					sb1.append("\r\n");
					sb1.append(sb2);
				}
				BrowserActivity activity = panel.activity;
				activity.utils.shareText(activity.getString(R.string.copy_current), sb1.toString().trim());
			}
			case DELETE -> {
				panel.activity.tabController.tabLookup.closeAll(selection, true);
				panel.clientTabs.resetSelection();
			}
		}
	}

	/**
	 * Appends one numbered line per row, counting from 1 with CRLF endings, then closes the
	 * cursor. On an empty cursor, moveToFirst leaves it after the last row, so nothing is
	 * appended.
	 */
	public static void appendUrls(Cursor cursor, StringBuilder builder) {
		cursor.moveToFirst();
		int count = 0;
		while (!cursor.isAfterLast()) {
			builder.append(String.format(Locale.US, "%d. %s\r\n", ++count, cursor.getString(0)));
			cursor.moveToNext();
		}
		cursor.close();
	}
}
