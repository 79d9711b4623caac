/*
 * Confirmation dialog callback for tab clean-up, reached through a ToolbarClickListener's panel.
 * onBound fills four text views with one of two string sets picked by the incognito flag.
 * onToggled acts only on a positive answer: it writes kill = "0" to rows of the tabs table, closes
 * the panel, refreshes the tab UI and creates an EmptyDispatch over tabStore.changeListeners.
 */
package com.dortera.browser.ui.panel;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.background.AppUtils;
import app.dialog.ToggleListener;
import app.tabs.EmptyDispatch;
import app.tabs.TabStore;
import com.dortera.browser.R;

public final class KillTabsCallback extends ToggleListener {
    public final ToolbarClickListener owner;
    public final boolean incognito;

    public KillTabsCallback(ToolbarClickListener owner, boolean incognito) {
        this.owner = owner;
        this.incognito = incognito;
    }

    @Override
    public final void onToggled(boolean active) {
        if (!active)
            return;

        // With incognito true, the rows are those whose code is in the panel's selectedCodes,
        // joined into a quoted IN list.
        if (incognito) {
            SQLiteDatabase db = owner.panel.activity.tabController.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("kill", "0");
            String inclause = TextUtils.join("', '", owner.panel.selectedCodes);
            db.update("tabs", values, "code IN ('" + inclause + "')", null);
        }
        else {
            SQLiteDatabase db = owner.panel.activity.tabController.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("kill", "0");
            // Otherwise the update targets rows already flagged kill = 1 whose inco matches the
            // tab store's current mode, passed as 1 or 0 through a bound argument.
            int incog = owner.panel.activity.tabController.tabLookup.isIncognitoMode()
                ? 1 : 0;
            db.update("tabs", values,
                "kill = 1 AND inco = ?",
                AppUtils.toStringArray(incog));
        }
        owner.panel.closePanel(null);
        TabStore tabStore = owner.panel.activity.tabController;
        tabStore.refreshTabsUI();
        // The EmptyDispatch is created only for its constructor's effect; the object is not kept.
        new EmptyDispatch(tabStore.changeListeners);
    }

    @Override
    public final void onBound() {
        dialog.setTextView(R.id.title, owner.panel.activity
            .getString(incognito ? R.string.privacy : R.string.privacy_2));

        dialog.setTextView(R.id.warning, owner.panel.activity
            .getString(incognito ? R.string.priv_off : R.string.priv_on));

        dialog.setTextView(R.id.status, owner.panel.activity
            .getString(incognito ? R.string.archive_desc_2 : R.string.archive_desc));

        dialog.setTextView(R.id.save, owner.panel.activity
            .getString(incognito ? R.string.metered : R.string.tracking));
    }
}
