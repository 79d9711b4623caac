/*
 * Mirrors one of the Sniffer's media flags onto the matching toolbar plugin button, but only while
 * the page is active. Position 0 ties video to button one, 1 ties audio to button two, and any
 * other value ties image to button three. A flag that is not exactly Boolean.TRUE, null included,
 * clears the highlight.
 */
package com.dortera.browser.core.surf;

public final class FlagObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {

	public final DorteraWebView page;
	public final int position;
	public final Sniffer sniffer;

	public FlagObserver(Sniffer sniffer, DorteraWebView page, int position) {
		this.position = position;
		this.sniffer = sniffer;
		this.page = page;
	}

	@Override
	public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
		switch (position) {
			case 0:
				if(page.isActive()) {
					page.surf.pluginButtonOne.setHighlighted(Boolean.TRUE.equals(sniffer.videoFlag.get()));
				}
				break;
			case 1:
				if(page.isActive()) {
					page.surf.pluginButtonTwo.setHighlighted(Boolean.TRUE.equals(sniffer.audioFlag.get()));
				}
				break;
			default:
				if(page.isActive()) {
					page.surf.pluginButtonThree.setHighlighted(Boolean.TRUE.equals(sniffer.imageFlag.get()));
				}
				break;
		}
	}
}
