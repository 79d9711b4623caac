/*
 * Sets grid span sizes for the context menu: an Action takes one span, and any other entry, such
 * as a stored-browser row added by the menu's picker, takes five.
 */
package com.dortera.browser.ui.panel;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PanelContextMenuAdapter extends GridLayoutManager.SpanSizeLookup
{
    public PanelContextMenuAdapter(PanelContextMenu menu)
    {
        this.menu = menu;
    }

    public final PanelContextMenu menu;

    @Override
    public final int getSpanSize(int position) {
        return menu.items.get(position) instanceof PanelContextMenu.Action ? 1 : 5;
    }
}
