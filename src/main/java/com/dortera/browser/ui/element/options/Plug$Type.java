package com.dortera.browser.ui.element.options;

/**
 * Plug-list entries; MenuAdapter kind 1 and OptionClickListener kind 2 switch on ordinals 0 to 2.
 */
enum Plug$Type {
	SETTINGS,
	BURN_ACTIVITY,
	SET_THEME
}
