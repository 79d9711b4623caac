/*
 * Resolves a TabSource to a tab: kind 0 holds the DorteraWebView itself, and any other kind holds
 * an ActionClickListener whose toolbar's tab is returned.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.ui.sheet.TabSource;

public final class SurfSupplier implements TabSource {

	public final int kind;
	public final Object source;

	public SurfSupplier(int kind, Object source) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public DorteraWebView getTab() {
		return switch (kind) {
			case 0 -> (DorteraWebView) source;
			default -> ((ActionClickListener) source).toolbar.tab;
		};
	}
}
