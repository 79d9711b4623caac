/*
 * Orders map entries of code to TabSpot list by a display name from nameMap, falling back to the
 * spot of the entry's first TabSpot when no name is stored, and lets compareSpots decide between
 * the two names.
 */
package app.tabs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class EntryComparator implements Comparator {
    public final HashMap nameMap;

    public EntryComparator(final HashMap nameMap) {
        this.nameMap = nameMap;
    }

    @Override
    public int compare(final Object a, final Object b) {
        Map.Entry<String, ArrayList<TabSpot>> ae = (Map.Entry) a;
        Map.Entry<String, ArrayList<TabSpot>> be = (Map.Entry) b;
        String nameA = (String) nameMap.get(ae.getKey());
        String nameB = (String) nameMap.get(be.getKey());
        // An entry with no stored name must have a non-empty list, or get(0) throws
        // IndexOutOfBoundsException.
        if (nameA == null) nameA = ae.getValue().get(0).spot;
        if (nameB == null) nameB = be.getValue().get(0).spot;
        return com.google.android.play.core.appupdate.b_2.compareSpots(nameA, nameB);
    }
}
