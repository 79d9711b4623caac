package com.dortera.browser.core.surf;

/**
 * Argument for the media-sniffer sheet. visible carries the flag given to showSniffed.
 */
public final class SniffState {
	public final Sniffer sniffer;
	public final boolean visible;
	/** The sniffer under the name the sniffer sheets read (tabHolder.tab.webView = the page). */
	public final Sniffer tab;
	public SniffState(Sniffer sniffer, boolean visible) {
		this.sniffer = sniffer;
		this.visible = visible;
		this.tab = sniffer;
	}
}
