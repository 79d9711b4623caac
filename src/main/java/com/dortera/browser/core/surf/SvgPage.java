package com.dortera.browser.core.surf;

/**
 * Pairs a parsed SVG with the sniffer that found it.
 */
public final class SvgPage {
	public final Sniffer sniffer;
	public final com.caverock.androidsvg.SVG svg;
	public SvgPage(Sniffer sniffer, com.caverock.androidsvg.SVG svg) {
		this.sniffer = sniffer;
		this.svg = svg;
	}
}
