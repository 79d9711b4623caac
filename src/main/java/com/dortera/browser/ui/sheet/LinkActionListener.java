/*
 * Click handler for a site-info sheet's link row. Action 0 copies the sheet's URL to the clipboard
 * and shows a toast. Any other action shares the tab title with the URL. Both close the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

public final class LinkActionListener implements
        View.OnClickListener {

    public final SiteInfoSheet sheet;

    public final int action;

    public LinkActionListener(SiteInfoSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        final SiteInfoSheet tmp;
        switch (action) {
            case 0:
                tmp = sheet;
                app.background.AppUtils.copyToClipboard(tmp.host.getApplicationContext(), "Copy link", tmp.url);
                tmp.host.utils.toastResource(R.string.link_copied_toast, true);
                tmp.animateOut();
                break;
            // Every value other than 0 lands here, negatives included.
            default:
                tmp = sheet;
                tmp.host.utils.shareText(tmp.tab.getTitle(), tmp.url);
                tmp.animateOut();
        }
    }
}
