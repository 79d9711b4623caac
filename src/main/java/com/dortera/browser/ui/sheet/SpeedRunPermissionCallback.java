/*
 * Completes a speed-run start after the permission request. On refusal it only shows a toast. On
 * grant it checks the chosen directory, copies the name and mime into the request bundle, and may
 * save a site rule and a prompt preference. Finally it executes the pending task and closes the
 * sheet. All state comes through callback.target cast to SpeedRunClickListener2, so the handler
 * must carry that listener. bundleHolder.settings is a Box holding the settings Bundle with
 * directory and wifi; bundleHolder.owner is the request Bundle with origin, name and mime.
 */
package com.dortera.browser.ui.sheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.speedrun.ServiceTaskHolder;
import com.dortera.browser.speedrun.SpeedRunManager;

import box.Box;
import app.bridge.MultiHandler;
import app.background.AppUtils;

public final class SpeedRunPermissionCallback implements BrowserTab {

    public final MultiHandler callback;

    @Override
    public void onPermissionResult(boolean ok) {
        // On refusal the sheet stays open and the task is not run.
        if (!ok) {
            MultiHandler target = callback;
            ((SpeedRunClickListener2) target.target)
                    .holder
                    .run
                    .host
                    .utils
                    .showToast(R.string.download_not_allowed, true);
            return;
        }
        Context context = ((SpeedRunClickListener2) callback
                .target)
                .holder
                .run
                .host
                .getApplicationContext();
        SpeedRunClickListener2 listener = (SpeedRunClickListener2) callback.target;
        Box source = (Box) listener
                .holder
                .run
                .bundleHolder
                .settings;
        Bundle dir = (Bundle) source.value;
        String uri = dir.getString("directory");
        // A null result for the chosen directory stops the start: a toast is shown, the setting
        // row shakes, and the task is not executed.
        if (com.google.android.gms.internal.appset.d_2.r(context, uri) == null) {
            listener
                    .holder
                    .run
                    .host
                    .utils
                    .showToast(R.string.speedrun_folder_denied, true);
            SheetSpeedRun run0 = listener.holder.run;
            SheetSpeedRun.shakeView(run0, run0.adapterSpeedRun.itemView.findViewById(R.id.setting));
            return;
        }
        SheetSpeedRun run = listener
                .holder
                .run;
        String m = run.originName;
        // Name and mime are copied only when both are non-null and the name is not blank; a name
        // of "  " leaves the bundle's existing values.
        boolean ok3 =
                m != null && run.linkName != null && m.trim().length() > 0;
        if (ok3) {
            SheetSpeedRun run2 = listener.holder.run;
            String key = run2.originName;
            ((Bundle) run2.bundleHolder
                    .owner)
                    .putString("name", key);
            SheetSpeedRun run3 = listener.holder.run;
            String key2 = run3.linkName;
            ((Bundle) run3.bundleHolder
                    .owner)
                    .putString("mime", key2);
        }
        String dir3;
        SheetSpeedRun run4 = listener.holder.run;
        SheetSpeedRun.Apply currApply = run4.originApply;
        if (currApply != null) {
            // Ordinal 0 writes a rule for the wildcard site "*". Ordinal 1 writes a rule for this
            // origin's site key, but a key of "*" is dropped so a per-site choice never writes the
            // wildcard rule. Other ordinals, or a null choice, write nothing.
            switch (currApply.ordinal()) {
                case 0:
                    dir3 = "*";
                    break;
                case 1:
                    Bundle dir2 = (Bundle) listener
                            .holder
                            .run
                            .bundleHolder
                            .owner;
                    String origin = dir2.getString("origin");
                    dir3 = SpeedRunManager.siteKey(origin);
                    if ("*".equals(dir3))
                        dir3 = null;
                    break;
                default:
                    dir3 = null;
            }
            if (dir3 != null) {
                SpeedRunManager site = listener
                        .holder
                        .run
                        .host
                        .speedrunController;
                SheetSpeedRun run8 = listener
                        .holder
                        .run;
                Bundle dir8 = (Bundle) ((Box) run8.bundleHolder.settings).value;
                // The wifi flag is stored as the integer 1 or 0.
                int value = dir8.getBoolean("wifi") ? 1 : 0;
                Bundle site3 = (Bundle) ((Box) listener
                        .holder
                        .run
                        .bundleHolder
                        .settings).value;
                String string = site3.getString("directory");
                String directory;
                // A missing directory falls back to "downloads".
                if (string != null)
                    directory = string;
                else
                    directory = "downloads";
                SQLiteDatabase res = site.siteRules
                        .getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("site", dir3);
                contentValues.put("wifi", Integer.valueOf(value));
                contentValues.put("directory", directory);
                // CONFLICT_IGNORE makes insert return -1 when a constraint rejects the row. In
                // that case the row whose site matches is updated with the same values, so saving
                // twice leaves one rule.
                long id = res.insertWithOnConflict(
                        "config", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                long conflictValue = -1;
                if (id == conflictValue) {
                    String table = "config";
                    String where = "site = ?";
                    String[] whereArgs = AppUtils.toStringArray(dir3);
                    res.update(table, contentValues, where, whereArgs);
                }
            }
        }
        run4 = listener.holder.run;
        // This choice is applied on its own, separately from the site rule. Ordinal 0 stores "0"
        // under speedrun.ask. Ordinal 1 sets the DOWNLOADS permission to 2 for the request's
        // origin. Other values store nothing.
        SheetSpeedRun.Apply reset = run4.nameApply;
        if (reset != null)
            switch (reset.ordinal()) {
                case 0:
                    run4.host.configStore.put("speedrun.ask", "0");
                    break;
                case 1:
                    BrowserActivity activity = run4.host;
                    activity.downloadStore.setPermission(
                            AppUtils.buildOrigin(activity,
                                    ((Bundle) run4.bundleHolder.owner).getString("origin")),
                            Permissions$Perm.DOWNLOADS, 2, false);
            }
        // The task runs only after permission was granted and the directory check passed; the
        // sheet then animates out.
        ServiceTaskHolder pending = listener.holder.run.args;
        pending.runner.execute(pending.task);
        listener.holder.run.animateOut();
    }

    public SpeedRunPermissionCallback(MultiHandler holder) {
        this.callback = holder;
    }
}
