/*
 * Plain ArrayMap subclass whose only addition is a constructor that passes the initial capacity
 * through.
 */
package com.dortera.browser.ui.sheet;

import androidx.collection.ArrayMap;

public final class SheetSpacingDecoration extends ArrayMap {
    public SheetSpacingDecoration(int size) {
        super(size);
    }
}
