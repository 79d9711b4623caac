package com.dortera.browser.ui.sheet;

/**
 * Bound to the theme sheet opened from the settings "theme" row: when the theme sheet closes, the
 * row's body is set to the new theme label and redrawn.
 */
public final class BodyRefreshAction implements ActionCallback {
    public final RowClickListener click;

    public BodyRefreshAction(RowClickListener click) {
        this.click = click;
    }

    @Override
    public final void onFinished() {
        SettingViewHolder holder = (SettingViewHolder) click.payload;
        holder.args.putString("body", holder.settings.getThemeLabel());
        SettingViewHolder.notifyItemClicked(holder);
    }
}
