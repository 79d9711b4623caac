/*
 * Insertion-ordered set of the map's TorrentFileEntry values, with unselected entries placed
 * before selected ones and each group in map order. For example, a (selected), b, c (selected)
 * gives b, a, c.
 */
package com.dortera.browser.ui.sheet;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SortedEntrySet extends LinkedHashSet 
{
    public final LinkedHashMap entries;

    public SortedEntrySet(LinkedHashMap map) 
    {
        this.entries = map;
        for (TorrentFileEntry e : (Collection<TorrentFileEntry>) map.values()) 
        {
            if (!e.selected) this.add(e);
        }
        for (TorrentFileEntry e : (Collection<TorrentFileEntry>) this.entries.values()) 
        {
            if (e.selected) this.add(e);
        }
    }
}
