/*
 * Exposes the speed-dial id stored in a SurfSession to a dial entry host. On refresh it redraws
 * the speed-dial action row in the tool list.
 */
package com.dortera.browser.ui.element.options;

import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.DialEntryHost;

public final class SpeedDialRemoveCallback implements DialEntryHost {
    public final SurfSession tabState;

    public SpeedDialRemoveCallback(SurfSession surfSession) {
        this.tabState = surfSession;
    }

    @Override
    public final int getId() {
        // Unboxing throws if target is null or not an Integer. ToolClickListener stores here the
        // id returned by insertDial.
        return (Integer) tabState.target;
    }

    @Override
    public final void refresh() {
        SurfSession session = tabState;
        int index = ((ToolClickListener) session.owner).owner.adapter.visibleActions.indexOf(Tool$Action.SPEED_DIAL);
        if (index > -1) {
            ((ToolClickListener) session.owner).owner.adapter.actionAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public final void notifyChanged() {
    }
}
