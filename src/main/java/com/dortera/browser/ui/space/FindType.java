/*
 * Marker rows for the suggestion list: CLIP for clipboard text, PAGE for the page row.
 */
package com.dortera.browser.ui.space;

enum FindType {
	CLIP,
	PAGE
}
