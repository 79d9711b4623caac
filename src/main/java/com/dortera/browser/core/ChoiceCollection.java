package com.dortera.browser.core;

import com.dortera.browser.ui.sheet.ChoiceItem;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The entries of a kind-0 ChoiceHandler (dial import), whose second value is the JSONArray of
 * dials read from the import. kind 0 gives one ChoiceItem per dial (name over link); kind 1 gives
 * the dial objects themselves, so every dial starts selected.
 */
public final class ChoiceCollection extends AbstractCollection {
    public final ArrayList entries = new ArrayList();

    public ChoiceCollection(ChoiceHandler request, int kind) {
        if (!(request.second instanceof JSONArray)) {
            return;
        }
        JSONArray array = (JSONArray) request.second;
        for (int i = 0; i < array.length(); i++) {
            JSONObject dial = array.optJSONObject(i);
            if (dial == null) {
                continue;
            }
            entries.add(kind == 0 ? new ChoiceItem(dial, dial.optString("name"), dial.optString("link"), null) : dial);
        }
    }

    @Override
    public final Iterator iterator() {
        return entries.iterator();
    }

    @Override
    public final int size() {
        return entries.size();
    }
}
