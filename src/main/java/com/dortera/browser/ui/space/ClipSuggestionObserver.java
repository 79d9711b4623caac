/*
 * Reacts to data-binding property changes for a SpacePanel, with the kind given to the constructor
 * choosing the reaction. Kind 0 keeps a clipboard row in the panel's suggestion list in step with
 * the clipboard text, and any other kind refreshes the panel's editor.
 */
package com.dortera.browser.ui.space;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class ClipSuggestionObserver extends Observable.OnPropertyChangedCallback {
	public final int kind;
	public final SpacePanel session;

	public ClipSuggestionObserver(SpacePanel spacePanel, int originalKind) {
		kind = originalKind;
		session = spacePanel;
	}

	@Override
	public final void onPropertyChanged(Observable observable, int source) {
		switch (kind) {
			default:
				session.editor.refresh();
				break;

			case 0:
				SpacePanel panel = session;
				String clipboard = (String) panel.clipboardText.get();
				// The clipboard row is only touched while the panel is shown, has a current tab
				// and has no query words; a list built for typed words is left alone.
				if (!panel.isShown() || panel.currentTab == null
						|| panel.words.length != 0) {
					return;
				}
				// Skips empty text, the home address and text equal to the current tab's URL, so
				// the clipboard row never repeats the page row.
				if (clipboard == null || clipboard.isEmpty()
						|| "dortera://home".equals(clipboard)
						|| Objects.equals(panel.currentTab.getUrl(), clipboard)) {
					return;
				}
				ArrayList itemList = panel.items;

				// An existing CLIP row is redrawn in place; otherwise it goes just after the PAGE
				// row, or at the top when there is none, e.g. items [PAGE, x] become [PAGE, CLIP,
				// x].
				int clipIndex = itemList.indexOf(FindType.CLIP);
				RecyclerView.Adapter adapter = panel.adapter;
				if (clipIndex != -1) {
					adapter.notifyItemChanged(clipIndex);
				} else {
					int pageIndex = itemList.indexOf(FindType.PAGE);
					if (pageIndex != -1) {
						itemList.add(pageIndex + 1, FindType.CLIP);
						adapter.notifyItemInserted(pageIndex + 1);
					} else {
						itemList.add(0, FindType.CLIP);
						adapter.notifyItemInserted(0);
					}
				}

				break;
		}
	}
}
