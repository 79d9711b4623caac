/*
 * Tells listeners that a ProductList was grouped or ungrouped: the constructor stores the group
 * and mode, then hands the listener set to dispatch.
 */
package app.tabs;

import app.ads.ProductList;
import com.dortera.browser.core.tabs.Tabs$GroupMode;

import java.util.HashSet;

public final class GroupModeDispatch extends com.google.common.reflect.d_2 {
    public final int mode;
    public final ProductList group;

    public GroupModeDispatch(final HashSet set, final ProductList group, final int mode) {
        this.mode = mode;
        this.group = group;
        // The fields are set first: the listeners read them (the base dispatches on request).
        dispatch(set);
    }

    @Override
    public final void p(final Object listener) {
        // Mode 0 reports UNGROUP; every other mode reports GROUP, with the same group.
        switch (mode) {
        case 0:
            ((GroupListener) listener)
                    .onGroup(Tabs$GroupMode.UNGROUP, group);
            return;
        default:
            ((GroupListener) listener)
                    .onGroup(Tabs$GroupMode.GROUP, group);
        }
    }
}
