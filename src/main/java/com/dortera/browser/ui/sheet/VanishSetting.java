package com.dortera.browser.ui.sheet;

/**
 * Opens the vanish sheet in VANISH mode from the settings "vanish-mode" row; once the choice is
 * applied the row's tick follows whether a "vanish" selection is stored.
 */
public final class VanishSetting implements SheetVanishCallback {
    public final RowClickListener click;

    public VanishSetting(RowClickListener click) {
        this.click = click;
    }

    @Override
    public final SheetVanish.Mode getMode() {
        return SheetVanish.Mode.VANISH;
    }

    @Override
    public final void onApply() {
        SettingViewHolder holder = (SettingViewHolder) click.payload;
        holder.args.putBoolean("tick", holder.settings.prefs.getConfig("vanish") != null);
        SettingViewHolder.notifyItemClicked(holder);
    }
}
