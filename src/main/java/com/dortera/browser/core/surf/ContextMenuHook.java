/*
 * Registers itself as the page's context-menu listener when constructed. When a menu is requested
 * it adds no items and instead asks the WebView for the href of the focused node, whose reply
 * Message goes to a handler built with this hook on the main looper.
 */
package com.dortera.browser.core.surf;

import android.os.Looper;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;

public final class ContextMenuHook implements View.OnCreateContextMenuListener {

	public final DorteraWebView webView;

	public ContextMenuHook(DorteraWebView page) {
		this.webView = page;
		page.setOnCreateContextMenuListener(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		Message handler = new Message();
		handler.setTarget(new androidx.appcompat.app.c_2(this, Looper.getMainLooper()));
		webView.requestFocusNodeHref(handler);
	}
}
