/*
 * Immutable wrapper that passes the ToolClickListener to the site icon fragment.
 */
package com.dortera.browser.ui.element.options;

public final class ToolActionHolder {
    public final ToolClickListener owner;

    public ToolActionHolder(ToolClickListener toolClickListener) {
        this.owner = toolClickListener;
    }
}
