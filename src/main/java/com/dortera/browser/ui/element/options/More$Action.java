package com.dortera.browser.ui.element.options;

/**
 * More-grid entries; MenuAdapter kind 0 and OptionClickListener kind 1 rely on ordinals 0 to 3.
 */
enum More$Action {
	HISTORY,
	BOOKMARKS,
	DOWNLOADS,
	PAGES
}
