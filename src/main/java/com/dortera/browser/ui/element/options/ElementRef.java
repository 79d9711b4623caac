/*
 * Immutable wrapper around a single OptionClickListener reference.
 */
package com.dortera.browser.ui.element.options;

public final class ElementRef {
    public final OptionClickListener holder;

    public ElementRef(OptionClickListener holder) {
        this.holder = holder;
    }
}
