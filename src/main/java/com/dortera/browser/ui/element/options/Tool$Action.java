package com.dortera.browser.ui.element.options;

/**
 * Fifteen tool actions, whose ordinals run from 0 for BOOKMARK to 14 for SHARE in declared order.
 */
enum Tool$Action {
	BOOKMARK,
	SPEED_DIAL,
	ADD_HOME,
	SAVE_PAGE,
	SNIFFER,
	OPEN_WITH,
	DESKTOP_MODE,
	TRANSLATE,
	ADBLOCKER,
	TEXT_FIND,
	SITE_PERM,
	PRINT,
	TEXT_SIZE,
	TEXT_EDIT,
	SHARE
}
