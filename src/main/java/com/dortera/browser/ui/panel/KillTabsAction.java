/*
 * Confirmation dialog for killing tabs. onBound fills the title, message and both button labels
 * with "bulk" strings when the incognito flag is set, and with "kill all" strings otherwise. On
 * confirmation, onToggled writes kill = "2" into the tabs table and then closes the panel. With
 * the flag set it targets the codes in the panel's selectedCodes; otherwise it targets rows
 * already at kill = 1 in the profile's current incognito mode.
 */
package com.dortera.browser.ui.panel;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortera.browser.R;

import app.background.AppUtils;
import app.dialog.ToggleListener;

public final class KillTabsAction extends ToggleListener {

    public final boolean incognito;
    public final ToolbarClickListener target;

    public KillTabsAction(ToolbarClickListener target, boolean incognito) {
        this.target = target;
        this.incognito = incognito;
    }

    @Override
    public final void onBound() {
        int btn1;
        int btn2;
        if (incognito) {
            btn1 = R.string.kill_bulk_cancel;
            btn2 = R.string.kill_bulk_save;
        } else {
            btn1 = R.string.kill_all_cancel;
            btn2 = R.string.kill_all_save;
        }
        dialog.setTextView(R.id.title, target.panel.activity.getString(incognito
                ? R.string.kill_bulk_title : R.string.kill_all_title));
        dialog.setTextView(R.id.main, target.panel.activity.getString(incognito
                ? R.string.kill_bulk_message : R.string.kill_all_message));
        dialog.setTextView(R.id.cancel, target.panel.activity.getString(btn1));
        dialog.setTextView(R.id.save, target.panel.activity.getString(btn2));
    }

    @Override
    public final void onToggled(boolean yes) {
        // A cancel (false) changes nothing, and the panel stays open.
        if (!yes) return;
        if (incognito) {
            // Only the selected tabs
            SQLiteDatabase db = target.panel.activity.db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("kill", "2");
            // Codes are joined into a quoted list, so codes a and b give code IN ('a', 'b').
            db.update("tabs", values, "code IN ('" + TextUtils.join("', '",
                    target.panel.selectedCodes) + "')", null);
        } else {
            // Every closed tab of the current profile mode
            SQLiteDatabase db = target.panel.activity.db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("kill", "2");
            // inco is bound as "1" or "0" from the profile's incognito state, so closed tabs of
            // the other mode are left untouched.
            db.update("tabs", values, "kill = 1 AND inco = ?",
                    AppUtils.toStringArray(target.panel.activity
                            .db.profile.isIncognito() ? 1 : 0));
        }
        target.panel.closePanel(null);
    }

}
