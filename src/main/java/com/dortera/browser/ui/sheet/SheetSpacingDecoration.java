package com.dortera.browser.ui.sheet;

import collection.IntToLongMap;

/**
 * IntToLongMap whose initial size is passed through unchanged.
 */
public final class SheetSpacingDecoration extends IntToLongMap {
    public SheetSpacingDecoration(int size) {
        super(size);
    }
}
