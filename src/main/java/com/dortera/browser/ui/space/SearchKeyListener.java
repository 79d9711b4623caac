/*
 * Submits the search on Enter: the key-down of KEYCODE_ENTER passes the editor's text, or null
 * when there is none, to SpacePanel.load and consumes the event. Every other event, including the
 * Enter key-up, returns false and passes through.
 */
package com.dortera.browser.ui.space;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

public final class SearchKeyListener implements View.OnKeyListener {
	public final SpacePanel session;

	public SearchKeyListener(SpacePanel panel) {
		session = panel;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			SpacePanel panel = session;
			Editable text = panel.editor.getText();
			panel.load(text == null ? null : text.toString());
			return true;
		} else {
			return false;
		}
	}
}
