/*
 * Handles taps on a browser-profile row, with the action chosen at construction. Action 2 shows a
 * details toast with the title and size, 1 opens the options sheet for the row's id, and 0
 * launches that browser. Any other action falls through to a status toast.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserProfiles;

import java.util.Locale;

public final class SheetBPPItemClick implements View.OnClickListener {

    public final int action;
    public final BrowserRowHolder holder;

    public SheetBPPItemClick(BrowserRowHolder browserRowHolder, int id) {
        this.action = id;
        this.holder = browserRowHolder;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            case 2: {
                holder.sheet.showToast(
                        holder.sheet.getString(R.string.bpp_item_details, holder.browser.title, holder.sizeText.getText())
                );
                return;
            }

            case 1: {
                holder.sheet.host.surfaceHelper.openSheet(SheetBPP_Options.class, new SheetBPPIdSource(this));
                return;
            }

            case 0: {
                BrowserProfiles.launchBrowser(
                        holder.browser.id,
                        holder.sheet.host,
                        null,
                        null
                );
                return;
            }

        }

        // The checks run in order: an open session wins over a last-used time, and a profile whose
        // time is 0 or less gets the plain opened message.
        if (BrowserProfiles.sessions.containsKey(holder.browser.id)) {
            holder.sheet.showToast(
                    holder.sheet.getString(R.string.bpp_profile_is_open, holder.browser.title)
            );
            return;
        }

        if (holder.browser.time > 0) {
            holder.sheet.showToast(
                    holder.sheet.getString(R.string.bpp_profile_last_used, holder.browser.title, ProfileSheet.formatAge(holder.sheet, holder.browser.time).toLowerCase(Locale.ROOT))
            );
            return;
        }

        holder.sheet.showToast(
                holder.sheet.getString(R.string.bpp_profile_opened, holder.browser.title)
        );

    }

}
