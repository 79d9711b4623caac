/*
 * Handles one tap in the space panel's menu, picked by type: 0 applies the holder's item with
 * false and every type above 3 applies it with true; 1 shares the current tab's title and URL; 2
 * copies the URL and confirms it with a message; 3 loads the URL into the panel's editor.
 */
package com.dortera.browser.ui.space;

import android.view.View;

import com.android.billingclient.api.G_2;
import com.dortera.browser.R;
import com.dortera.browser.ui.view.Editor;

public final class ItemClickListener implements View.OnClickListener {
	public final SpaceItemHolder owner;
	public final int type;

	public ItemClickListener(SpaceItemHolder holder, int menuType) {
		type = menuType;
		owner = holder;
	}

	@Override
	public final void onClick(View clickedView) {
		switch (type) {
			case 0:
				SpaceItemHolder.applyItem(owner, false);
				break;
			case 1:
				SpacePanel session1 = owner.owner;
				session1.context.utils.share(session1.currentTab.getTitle(),
						session1.currentTab.getUrl());
				break;
			case 2:
				G_2.copyToClipboard(owner.owner.context.getApplicationContext(),
						"Copy Link", owner.owner.currentTab.getUrl());
				owner.owner.context.utils.showMessage(R.string.url_copied, true);
				break;
			case 3:
				SpacePanel session3 = owner.owner;
				Editor editor = session3.editor;
				String url = session3.currentTab.getUrl();
				// With no URL the editor keeps its text, but the cursor still moves to its end.
				if (url != null) {
					editor.setText(url);
				}
				CharSequence text = editor.getText();
				if (text != null) {
					editor.setSelection(text.length());
				}
				break;
			default:
				SpaceItemHolder.applyItem(owner, true);
				break;
		}
	}
}
