/*
 * Holds the behaviour of a choice sheet of one of two kinds: kind 0 imports dial entries from JSON
 * objects, and any other kind picks a search engine. The query methods return fixed answers per
 * kind. handleResult applies what was picked: kind 0 writes each JSON item's name and link through
 * the activity's dial database, refreshes the dials and shows a count. The engine kind stores the
 * single picked engine's name under search-engine-v4 and updates a settings row. first and second
 * hold kind-specific objects that handleResult casts without checking.
 */
package com.dortera.browser.core;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.In;
import com.dortera.browser.R;
import com.dortera.browser.ui.sheet.SettingViewHolder;
import com.dortera.browser.ui.sheet.RowClickListener;

import app.dial.DialClickListener;
import app.ui.adapter.InteractionHandler;
import app.webkit.compat.ActionDispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

import versioning.WrappedDelegate;

public final class ChoiceHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChoiceHandler(int modeSwitcher, Object thumbnailTask, Object storageHelper) {
        this.kind = modeSwitcher;
        this.first = thumbnailTask;
        this.second = storageHelper;
    }

    /**
     * Only kind 0 answers false here; isDefault is its exact inverse.
     */
    public final boolean isCustom() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    /**
     * The dial import (kind 0) picks several entries; an engine choice picks one and closes on
     * the pick (used by SheetChoice and its rows).
     */
    public final boolean isMultiple() {
        return this.kind == 0;
    }

    public final boolean closeOnPick() {
        return this.kind != 0;
    }

    /**
     * Only kind 0 has a title, read from the activity's resources; every other kind gets null.
     */
    public final String getTitle() {
        switch (this.kind) {
            case 0:
                return ((BrowserActivity) ((In) ((androidx.room.g) this.first).g).d).getString(R.string.import_dials);
            default:
                return null;
        }
    }

    public final boolean isDefault() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    public final void handleResult(ArrayList items) {
        Object first = this.first;
        int i = 0;
        switch (this.kind) {
            case 0:
                androidx.room.g container = (androidx.room.g) first;
                // Handle the case where the list is empty (no dials)
                if (items == null || items.isEmpty()) {
                    ((In) container.g).g(R.string.no_dials_found);
                    return;
                }
                SQLiteDatabase database = ((BrowserActivity) ((In) container.g).d).sdStore.getWritableDatabase();

                int size = items.size();
                // i is advanced before the type check, so continue cannot loop forever. An item
                // that is not a JSONObject is skipped, and one missing name or link, or whose
                // insert throws, is dropped silently while the rest still import.
                while (i < size) {
                    Object item = items.get(i);
                    i++;
                    if (!(item instanceof JSONObject)) {
                        continue;
                    }
                    JSONObject json = (JSONObject) item;
                    try {
                        In.a((In) container.g, database, json.getString("name"), json.getString("link"));
                    } catch (Exception ignored) {
                    }
                }
                ((DialClickListener) ((InteractionHandler) ((versioning.WrappedDelegate) container.d).target).target)
                        .owner.refreshDials();

                BrowserActivity activity = (BrowserActivity) ((In) container.g).d;
                // The count is the full list size, including skipped or failed items, so a list of
                // three with one bad entry still reports three.
                String message = activity.getString(R.string.dials_imported, items.size());
                activity.utils.toastText(message, true);
                return;
            default:
                Object selected = null;

                if (items != null) {
                    // A pick counts only when exactly one item is chosen; with an empty list or
                    // two or more items, selected stays null and the no-engine message is shown.
                    if (items.size() == 1) {
                        selected = items.get(0);
                    }

                    androidx.room.g tuple = (androidx.room.g) first;
                    if (selected instanceof Search$Engine) {
                        ((BrowserActivity) tuple.g).configStore.putString("search-engine-v4", ((Search$Engine) selected).name());
                        tuple.s();
                        ((BrowserActivity) tuple.g).utils.toastResource(R.string.search_engine_updated, true);
                    } else {
                        ((BrowserActivity) tuple.g).utils.toastResource(R.string.no_engine_selected, true);
                    }
                }

                // A null list shows no toast at all, and the settings row is updated only when
                // second is present and an engine was picked.
                WrappedDelegate settings = (WrappedDelegate) second;
                if (settings != null && selected instanceof Search$Engine) {
                    SettingViewHolder holder = (SettingViewHolder) ((RowClickListener) settings.target).payload;
                    Search$Engine engine = (Search$Engine) ((androidx.databinding.ObservableField) ((androidx.room.g) first).d).get();
                    // The row body shows the site of the engine now held in first's observable
                    // field, or a fixed name when that field is null.
                    holder.args.putString("body", engine == null ? "Vexlo" : engine.site());
                    SettingViewHolder.notifyItemClicked(holder);
                }
        }
    }
}
