/*
 * Plain holder for one row's name, size, selection flag and list of indexes.
 */
package com.dortera.browser.ui.sheet;

import java.util.ArrayList;

public final class TorrentFileEntry 
{
    public ArrayList indexes;
    public boolean selected;
    public long size;
    public String name;

    public TorrentFileEntry() {}
}
