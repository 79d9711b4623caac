/*
 * Builds a lookup from each Command ordinal to a fixed label: 1 for WAKE, 2 for OPEN, 3 for BACK
 * and 4 for EXIT, with unlisted constants left at 0. Each NoSuchFieldError catch lets the class
 * load even if one constant is absent.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.core.tabs.Command;

public abstract class TabCommandMap {

	// Maps Command ordinals to switch case labels.
	public static final int[] $SwitchMap$com$dortera$browser$core$tabs$Command = new int[Command.values().length];

	static {
		try {
			$SwitchMap$com$dortera$browser$core$tabs$Command[Command.WAKE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$dortera$browser$core$tabs$Command[Command.OPEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$dortera$browser$core$tabs$Command[Command.BACK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$dortera$browser$core$tabs$Command[Command.EXIT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
