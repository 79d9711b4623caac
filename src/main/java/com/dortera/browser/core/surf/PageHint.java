package com.dortera.browser.core.surf;

import android.os.BaseBundle;
import android.os.Message;

public final class PageHint {
	public final String origin;
	public final boolean gesture;
	public final boolean kill;
	public final boolean good;
	public final long timestamp;
	/** Set once the popup's first page was checked, so it is refused only once. */
	public boolean handled;
	/**
	 * Copies the origin and three flags from the message data, and a missing flag reads as false.
	 * timestamp is the construction time.
	 */
	public PageHint(Message message) {
		BaseBundle extra = message.getData();
		this.origin = extra.getString("origin");
		this.gesture = extra.getBoolean("gesture", false);
		this.kill = extra.getBoolean("kill", false);
		this.good = extra.getBoolean("good", false);
		this.timestamp = System.currentTimeMillis();
	}
}
