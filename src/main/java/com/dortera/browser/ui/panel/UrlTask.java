/*
 * Download task for a context-menu row. On a reported message it clears the spinner and shows a
 * toast. Otherwise it starts an ImageTask of kind 2 with the page URL and the WebView's user
 * agent, leaving the spinner on.
 */
package com.dortera.browser.ui.panel;

import app.tasks.ImageTask;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.RevealAnimator;

public final class UrlTask extends DownloadTask {
    public final ActionViewHolder panel;

    public UrlTask(ActionViewHolder panel, BrowserActivity activity, RevealAnimator surf, String url) {
        // Passes false as DownloadTask's last flag, where CopyImageTask passes true.
        super(activity, surf, url, false);
        this.panel = panel;
    }

    @Override
    public final void onStatus(Integer message) {
        if (message != null) {
            panel.setLoading(false);
            panel.menu.activity.utils.toastResource(message, true);
            return;
        }

        // This is the page's current URL read from the WebView, not the url given to the
        // constructor.
        String url = panel.menu.request.page.webView.getUrl();
        String userAgent = panel.menu.request.page.webView.getSettings().getUserAgentString();
        new ImageTask(2, this, url, userAgent).start();
    }
}
