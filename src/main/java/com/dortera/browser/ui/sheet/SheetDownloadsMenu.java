/*
 * Acts on the downloads menu choice by editing the speedrun table through the controller's
 * database helper. Id 2 marks the current user's CREATED rows as USER_PAUSED with the current time
 * and asks the SpeedRun service to shut down. Id 1 clears the issues table, sets USER_PAUSED rows
 * back to CREATED and refreshes the controller. Rows are matched on user id, on the owner's
 * enabled flag stored as 1 or 0, and on mode.
 */
package com.dortera.browser.ui.sheet;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;

import app.ads.ProductList;
import app.background.AppUtils;
import menu.BaseMenuAction;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.libs.Data$Mode;

public final class SheetDownloadsMenu extends BaseMenuAction {

    public final SheetDownloadsClick click;

    public SheetDownloadsMenu(SheetDownloadsClick click, BrowserActivity browserActivity, View view, ProductList list) {
        super(browserActivity, view, list, -10, 10);
        this.click = click;
    }

    @Override
    public void onSelect(Object obj) {

        int id = (int) obj;

        // Ids other than 1 and 2 do nothing.
        if (id != 1) {

            if (id != 2) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("action", SpeedRun.Action.SHUTDOWN.name());
            bundle.putLong("user", click.downloads.browser.userId);
            bundle.putBoolean("inco", click.downloads.owner.isEnabled());

            SQLiteDatabase database = click.downloads.browser.speedRunController.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("mode", Data$Mode.USER_PAUSED.ordinal());
            values.put("last", AppUtils.nowSeconds());

            // Example: user 7 with the owner enabled matches rows with user 7, inco 1 and mode
            // CREATED. Each value is turned into a string for the selection arguments.
            database.update("speedrun", values, "user = ? AND inco = ? AND mode = ?", AppUtils.toStringArray(new Object[]{
                    click.downloads.browser.userId,
                    click.downloads.owner.isEnabled() ? 1 : 0,
                    Data$Mode.CREATED.ordinal()
            }));

            click.downloads.browser.utils.startServiceWith(SpeedRun.class, bundle);

            return;
        }

        SQLiteOpenHelper helper = click.downloads.browser.speedRunController.dbHelper;

        // A null where clause deletes every row in issues, for all users.
        helper.getWritableDatabase().delete("issues", null, null);

        SQLiteDatabase database2 = helper.getWritableDatabase();
        ContentValues values2 = new ContentValues();
        values2.put("mode", Data$Mode.CREATED.ordinal());

        database2.update("speedrun", values2, "user = ? AND inco = ? AND mode = ?", AppUtils.toStringArray(new Object[]{
                click.downloads.browser.userId,
                click.downloads.owner.isEnabled() ? 1 : 0,
                Data$Mode.USER_PAUSED.ordinal()
        }));

        click.downloads.browser.speedRunController.refresh();
    }

}
