package com.dortera.browser.ui.space;

/**
 * Pairs a value with a row and a column. The constructor takes row, then column, then value.
 */
public final class PositionedItem {
    public final Object value;
    public final int row, column;

    public PositionedItem(int i, int i2, Object obj) {
        this.value = obj;
        this.row = i;
        this.column = i2;
    }
}
