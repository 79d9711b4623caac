/*
 * Empty interface that extends SheetArgs and adds no members of its own.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;

public interface SheetCallback extends SheetArgs {}
