/*
 * Wraps one SheetDownloads reference in a public final field so it can be handed on as a single
 * object.
 */
package com.dortera.browser.ui.sheet;

public final class SheetDownloadsHolder {

	public final SheetDownloads downloads;

	public SheetDownloadsHolder(SheetDownloads downloads) {
		this.downloads = downloads;
	}
}
