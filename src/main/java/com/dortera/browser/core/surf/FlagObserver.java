package com.dortera.browser.core.surf;

/**
 * Mirrors one sniffer flag onto one plugin button: position 0 is video, 1 is audio, and any other
 * value is image.
 */
public final class FlagObserver extends androidx.databinding.i_2 {

	public final SurfWebView page;
	public final int position;
	public final Sniffer sniffer;

	public FlagObserver(Sniffer sniffer, SurfWebView page, int position) {
		this.position = position;
		this.sniffer = sniffer;
		this.page = page;
	}

	@Override
	public void a(androidx.databinding.a_2 sender, int propertyId) {
		switch (position) {
			case 0:
				// Only the active page's buttons change. A flag that is null or false shows as
				// inactive.
				if(page.isActive()) {
					page.surf.pluginButtonOne.setActive(Boolean.TRUE.equals(sniffer.videoFlag.d));
				}
				break;
			case 1:
				if(page.isActive()) {
					page.surf.pluginButtonTwo.setActive(Boolean.TRUE.equals(sniffer.audioFlag.d));
				}
				break;
			default:
				if(page.isActive()) {
					page.surf.pluginButtonThree.setActive(Boolean.TRUE.equals(sniffer.imageFlag.d));
				}
				break;
		}
	}
}
