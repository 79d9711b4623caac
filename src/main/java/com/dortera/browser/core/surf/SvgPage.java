/*
 * Pairs a Sniffer with an androidsvg value and holds only these two references.
 */
package com.dortera.browser.core.surf;

public final class SvgPage {
	public final Sniffer sniffer;
	public final com.caverock.androidsvg.l_2 svg;
	public SvgPage(Sniffer sniffer, com.caverock.androidsvg.l_2 svg) {
		this.sniffer = sniffer;
		this.svg = svg;
	}
}
