/*
 * Abstract base for sheet entries: subclasses must supply the icon, key, name setter and enabled
 * state, while description and subtitle default to null, reset does nothing and store starts out
 * null.
 */
package com.dortera.browser.ui.sheet;

import org.libtorrent4j.TorrentInfo;
import versioning.WrappedDelegate;

public abstract class SheetSource {
    public WrappedDelegate store = null;
    public String getDescription() {
        return null;
    }
    public abstract TorrentInfo getIcon();
    public abstract String getKey();
    public abstract void setName(String name);
    public String getSubtitle() {
        return null;
    }
    public abstract boolean isEnabled();
    public void reset() {}
}
