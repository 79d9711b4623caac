package com.dortera.browser.ui.sheet;

import android.view.View;

import android.support.v4.media.session.a_2;

/**
 * The apply button of the vanish sheet. CLEAR removes the chosen data now; BURN removes it now and
 * keeps the choice as the "burn" selection; VANISH keeps the choice as the "vanish" selection that
 * BrowserActivity applies at every start (an empty choice turns vanish mode off). The sheet's
 * callback is told, then the sheet closes.
 */
public final class VanishActionListener implements View.OnClickListener {
    public final VanishViewHolder holder;

    public VanishActionListener(VanishViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SheetVanish sheet = holder.sheet;
        switch (sheet.callback.getMode()) {
            case CLEAR:
                a_2.clearData(sheet.host, sheet.extraItems, true);
                break;
            case BURN:
                sheet.host.configStore.setConfig("burn", a_2.joinVanishCommands(sheet.extraItems));
                a_2.clearData(sheet.host, sheet.extraItems, true);
                break;
            default:
                sheet.host.configStore.setConfig("vanish", sheet.extraItems.isEmpty() ? null : a_2.joinVanishCommands(sheet.extraItems));
                break;
        }
        sheet.callback.onApply();
        sheet.animateOut();
    }
}
