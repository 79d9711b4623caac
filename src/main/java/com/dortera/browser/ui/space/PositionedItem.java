/*
 * Immutable holder that pairs any item with two integers, rank and weight, fixed at construction.
 */
package com.dortera.browser.ui.space;

public final class PositionedItem {
    public final Object item;
    public final int rank, weight;

    public PositionedItem(int i, int i2, Object obj) {
        this.item = obj;
        this.rank = i;
        this.weight = i2;
    }
}
