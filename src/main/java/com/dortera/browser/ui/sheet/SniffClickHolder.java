/*
 * Wraps a SniffClickListener and is passed as the argument when that listener opens SheetSniffer.
 */
package com.dortera.browser.ui.sheet;

public final class SniffClickHolder {

    public final SniffClickListener parent;

    public SniffClickHolder(SniffClickListener parent) {
        this.parent = parent;
    }
}
