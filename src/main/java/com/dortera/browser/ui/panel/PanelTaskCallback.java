/*
 * Worker callback for a context-menu row. When handleLink reports back, it turns off the row's
 * spinner, then either toasts the error text or passes the resulting details to
 * speedrunController.showDetails with false.
 */
package com.dortera.browser.ui.panel;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import app.background.BaseWorker;
import app.background.BasicWorker;

public final class PanelTaskCallback extends BasicWorker {
    public final ActionViewHolder panel;

    public PanelTaskCallback(ActionViewHolder panel, BrowserActivity activity, d_2 details) {
        super(activity, details);
        this.panel = panel;
    }

    @Override
    public final void handleLink(d_2 details, String error) {
        panel.setLoading(false);
        // With null details and a null error, the callback ends after clearing the spinner, with
        // no message.
        if (details == null) {
            if (error != null) panel.menu.activity.utils.toastText(error, true);
            return;
        }
        panel.menu.activity.speedrunController.showDetails(details, false);
    }
}
