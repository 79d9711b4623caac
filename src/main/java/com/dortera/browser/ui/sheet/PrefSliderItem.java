package com.dortera.browser.ui.sheet;

import android.content.Context;

import app.dialog.RatingInputSource;

/**
 * The value behind a settings slider (RangePickerDialog). Kind 0 is the UI scaling, -3 to 3,
 * kept in the app's shared preferences as "ui-scaling" (-100 = not set, see
 * ThemeSwitcher.readUiScaling) and applied by recreating the window when the dialog's toggle is
 * on; kind 1 is the number of parallel downloads, 1 to 8, kept in global.db as "speedrun.max"
 * (BrowserActivity.prefs, read by RowClickListener and the SpeedRun service; default 2). The
 * confirm button stores the value, the other button removes it (back to the default); closing
 * the dialog without a button (commit(0, false, false)) changes nothing. The settings row is
 * refreshed after each change.
 */
public final class PrefSliderItem extends RatingInputSource {
    public final RowClickListener click;
    public final int kind;

    public PrefSliderItem(RowClickListener click, int kind) {
        this.click = click;
        this.kind = kind;
    }

    @Override
    public final void commit(int value, boolean confirm, boolean apply) {
        if (!confirm && value == 0) return;
        SettingViewHolder holder = (SettingViewHolder) click.payload;
        SheetSettings settings = holder.settings;
        switch (kind) {
            case 0: {
                Context context = settings.host.getApplicationContext();
                context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("ui-scaling", confirm ? value : -100).apply();
                holder.args.putString("body", settings.getScalingLabel());
                if (apply) {
                    settings.host.recreate();
                }
                break;
            }
            default:
                settings.host.prefs.put("speedrun.max", confirm ? String.valueOf(value) : null);
                holder.args.putInt("hint", confirm ? value : 2);
                break;
        }
        SettingViewHolder.notifyItemClicked(holder);
    }

    /** Called when the dialog opens; nothing to prepare. */
    @Override
    public final void reset() {
    }

    @Override
    public final String formatValue(int value) {
        return kind == 0 && value > 0 ? "+" + value : String.valueOf(value);
    }
}
