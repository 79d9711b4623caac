/*
 * Immutable wrapper that passes the ToolClickListener to the site info sheet.
 */
package com.dortera.browser.ui.element.options;

public final class SheetHolder {
    public final ToolClickListener owner;

    public SheetHolder(ToolClickListener toolClickListener) {
        owner = toolClickListener;
    }
}
