package com.dortera.browser.core;

import app.core.TaggedHolder;
import app.dialog.ToggleListener;
import app.webkit.compat.ActionDispatcher;

import com.dortera.browser.R;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SiteKey;

/**
 * The answer to the VPN sheet's offer of the standalone VPN app (TaggedHolder kind 17: first the
 * sheet, third the location to connect to). Yes opens the app (or its store page); no connects
 * here and keeps the offer away for a day ("ninja" = the time it was declined).
 */
public final class SheetHost extends ToggleListener {

    public final TaggedHolder request;
    /** request under the name VpnSheetBinding reads. */
    public final TaggedHolder state;
    public final BrowserActivity browser;

    public SheetHost(TaggedHolder request, BrowserActivity browser) {
        this.request = request;
        this.state = request;
        this.browser = browser;
    }

    @Override
    public void onBound() {
        this.dialog.setTextRes(R.id.dialog_text, R.string.assist_vpn);
        this.dialog.setTextRes(R.id.dialog_action, R.string.bpp_open_now);
        this.dialog.setTextRes(R.id.dialog_cancel, R.string.action_cancel);
    }

    @Override
    public void onToggled(boolean enabled) {
        if (enabled) {
            new ActionDispatcher(this.browser);
            return;
        }
        this.browser.sessionDb.put("ninja", String.valueOf(System.currentTimeMillis()));
        ((SheetVPN) this.request.first).connect((SiteKey) this.request.third);
    }
}
