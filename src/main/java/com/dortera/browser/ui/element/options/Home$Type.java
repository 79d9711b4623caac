package com.dortera.browser.ui.element.options;

/**
 * Home-grid entries; HomeHolder and OptionClickListener kind 0 switch on these values.
 */
enum Home$Type {
	MAKE_DEFAULT,
	RATE_US,
	REPORT_BUG
}
