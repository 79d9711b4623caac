package com.dortera.browser.ui.sheet;

import android.database.sqlite.SQLiteDatabase;

import app.background.AppUtils;
import app.dialog.ToggleListener;
import com.dortera.browser.R;
import com.dortera.browser.speedrun.libs.Data$Mode;

/**
 * Confirmation dialogs of the settings sheet. Kind 0 is the "text-size" row's dialog: confirmed,
 * it resets the text size of every site (the page tools' picker keeps one per host, see
 * ZoomController) and of the page shown. Kind 1 ("speedrun.clean") removes the finished
 * and deleted downloads of this window's profile from the download list.
 */
public final class PickerCallback extends ToggleListener {
    public final RowClickListener click;
    public final int kind;

    public PickerCallback(RowClickListener click, int kind) {
        this.click = click;
        this.kind = kind;
    }

    @Override
    public final void onBound() {
        dialog.setTextRes(R.id.description, kind == 0 ? R.string.text_font_size_body : R.string.text_clear_downloads_body);
    }

    @Override
    public final void onToggled(boolean enabled) {
        SettingViewHolder holder = (SettingViewHolder) click.payload;
        SheetSettings settings = holder.settings;
        switch (kind) {
            case 0:
                if (!enabled) {
                    break;
                }
                // Every stored text size goes ("ts:<host>" and the default "ts:*"), so pages show at 100%.
                settings.host.configStore.getWritableDatabase().delete("config", "K LIKE ?", AppUtils.toStringArray("ts:%"));
                if (settings.host.tabManager.tab != null) {
                    settings.host.tabManager.tab.applyTextZoom(null);
                }
                break;
            default:
                if (!enabled) {
                    return;
                }
                SQLiteDatabase db = settings.host.speedrunController.databaseHelper.getWritableDatabase();
                db.delete("speedrun", "user = ? AND (mode = ? OR mode = ?)", AppUtils.toStringArray(settings.host.userId, Data$Mode.COMPLETED.ordinal(), Data$Mode.DELETED.ordinal()));
                settings.host.utils.toastResource(R.string.text_clear_downloads_head, true);
                break;
        }
        SettingViewHolder.notifyItemClicked(holder);
    }
}
