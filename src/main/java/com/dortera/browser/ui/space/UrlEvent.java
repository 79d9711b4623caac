/*
 * Holds one URL string handed to an opened sheet, as LegalLinkSpan does.
 */
package com.dortera.browser.ui.space;

public final class UrlEvent {
	public final String url;

	public UrlEvent(String str) {
		url = str;
	}
}
