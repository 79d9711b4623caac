/*
 * Runnable that appends the ZERO type marker to a downloads sheet's item list when the list holds
 * no Integer entries, then tells the adapter about the insertion.
 */
package com.dortera.browser.ui.sheet;

import java.util.ArrayList;

import com.dortera.browser.core.surf.PageListLayoutManager;

public final class SheetZeroTypeInserter implements Runnable {
	public final PageListLayoutManager surface;

	public SheetZeroTypeInserter(PageListLayoutManager surface) {
		this.surface = surface;
	}

	@Override
	public final void run() {
		PageListLayoutManager surface = this.surface;
		ArrayList items = ((SheetDownloads) surface.owner).items;
		// Checking for ZERO first keeps repeated runs from adding it twice.
		if (!items.contains(SheetDownloads.Type.ZERO)) {
			int tabs = 0;
			SheetDownloads sheet = (SheetDownloads) surface.owner;
			for (Object item : sheet.items) {
				// Only Integer items are counted: with items [3, 7], tabs is 2 and nothing is
				// added, but with no Integers ZERO is appended.
				if (item instanceof Integer) {
					tabs++;
				}
			}

			if (tabs == 0) {
				sheet.items.add(SheetDownloads.Type.ZERO);
				// The index is computed after add, so it is the new last slot, for example 0 for a
				// list that was empty.
				sheet.adapter.notifyItemInserted(sheet.items.size() - 1);
			}
		}
	}
}
