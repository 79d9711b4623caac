/*
 * Immutable holder of one title string in a public final field.
 */
package com.dortera.browser.ui.sheet;

public final class TitleHolder {
    public final String text;

    public TitleHolder(String text) {
        this.text = text;
    }
}
