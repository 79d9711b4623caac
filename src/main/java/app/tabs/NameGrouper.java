/*
 * Visits each code with its TabSpot list, sorting the list in place by spot and, for codes with
 * several spots, storing TabStore's group spot for that code in the shared groups map.
 */
package app.tabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiConsumer;

public final class NameGrouper implements BiConsumer {

    public final TabStore tabs;
    public final HashMap groups;

    public NameGrouper(TabStore tabs, HashMap groups) {
        this.tabs = tabs;
        this.groups = groups;
    }

    @Override
    public void accept(Object key, Object value) {
        String code = (String) key;
        ArrayList<TabSpot> spots = (ArrayList<TabSpot>) value;
        TabStore tabs = this.tabs;
        tabs.getClass();
        spots.sort(new SortComparator(0));
        // A code with a single spot is sorted but never added to groups.
        if (spots.size() > 1) {
            String spot = tabs.getGroupSpot(code);
            this.groups.put(code, spot);
        }
    }
}
