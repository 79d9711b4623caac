/*
 * The three row actions that BookmarkViewHolder.perform switches on.
 */
package com.dortera.browser.ui.element.bookmarks;

enum Item$Action {
	RENAME,
	MODIFY,
	DELETE
}
