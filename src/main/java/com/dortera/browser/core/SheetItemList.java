/*
 * Builds the list behind a choice sheet from the JSON array held in the handler's second field.
 * Mode 1 adds each element as a raw JSONObject. Any other mode wraps each element that has a name
 * and link in a SheetItem, whose image is the history entry found for the link or a fixed drawable
 * when none is found. In both modes an element that cannot be read is skipped.
 */
package com.dortera.browser.core;

import com.google.android.gms.internal.ads.In;
import com.dortera.browser.R;
import com.dortera.browser.ui.sheet.SheetItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SheetItemList extends ArrayList {
    public final ChoiceHandler source;

    public SheetItemList(ChoiceHandler pNumber, int pRead) {
        this.source = pNumber;
        switch (pRead) {
            case 1:
                int size = ((JSONArray) pNumber.second).length();
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject item = ((JSONArray) pNumber.second).getJSONObject(i);
                        // Unlike the other mode, elements are kept here even when they lack a name
                        // or link.
                        add(item);
                    } catch (Exception ignored) {
                    }
                }
                return;
            default:
                int size1 = ((JSONArray) pNumber.second).length();
                for (int i = 0; i < size1; i++) {
                    JSONObject item = null;
                    try {
                        item = ((JSONArray) pNumber.second).getJSONObject(i);
                        String name = item.getString("name");
                        String link = item.getString("link");

                        BrowserActivity activity = (BrowserActivity) ((In) ((androidx.room.g) pNumber.first).g).d;

                        // get the history entry
                        Object data = activity.historyStore.find(link);
                        if (data == null) {
                            data = R.drawable.ic_speed;
                        }
                        add(new SheetItem(item, name, link, data));
                    } catch (Exception ignored) {
                    }
                }
        }
    }
}
