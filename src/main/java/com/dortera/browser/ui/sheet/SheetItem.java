package com.dortera.browser.ui.sheet;

import org.json.JSONObject;

/**
 * One row of a SheetItemList: the JSON entry it came from, its name and link, and its icon
 * (a history favicon, or the drawable id used when the link has none).
 */
public final class SheetItem {
    public final JSONObject item;
    public final String name;
    public final String link;
    public final Object data;

    public SheetItem(JSONObject item, String name, String link, Object data) {
        this.item = item;
        this.name = name;
        this.link = link;
        this.data = data;
    }
}
