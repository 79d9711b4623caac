/*
 * Routes a finished link callback to one of four handlers chosen by kind3, casting target2 to the
 * type that handler expects. Kinds 0, 2 and the default apply a non-null report through a
 * browser's speedrunController, passing true only for kind 0, while kind 1 forwards the call to
 * another worker unchanged. For kind 2 and the default, a null report with a non-null name shows
 * that name as a message instead.
 */
package com.dortera.browser.core.surf;

import android.view.View;

import app.background.BaseWorker;
import app.background.BasicWorker;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.ui.sheet.DownloadHolder;
import com.dortera.browser.ui.sheet.SniffClickListener;
import app.dialog.ClickDispatcher;
import app.netx.proxy.StatusReport;

public final class ForwardingCallback extends BasicWorker {
    // Selects how the target is interpreted when a callback arrives.
    public final int kind3;
    /**
     * Its runtime type must match kind3: TabTaskRunnable for 0, BaseWorker for 1, a
     * ClickDispatcher whose target is a DownloadHolder for 2, and SniffClickListener otherwise; a
     * mismatch throws ClassCastException on the first callback.
     */
    public final Object target2;
    public ForwardingCallback(Object target2, BrowserActivity activity, d_2 status, int kind3) {
        super(activity, status);
        this.kind3 = kind3;
        this.target2 = target2;
    }
    @Override
    public final void handleLink(d_2 report, String name) {
        switch (this.kind3) {
            case 0 -> ((TabTaskRunnable) this.target2)
                    .controller
                    .browser
                    .speedrunController
                    .apply(report, true);
            case 1 -> ((BaseWorker) this.target2).handleLink(report, name);
            case 2 -> {
                ClickDispatcher dispatcher = (ClickDispatcher) this.target2;
                ((DownloadHolder) dispatcher.target).progress.setVisibility(View.GONE);
                if (report == null) {
                    // A null report with a null name leaves nothing further to do.
                    if (name != null) {
                        ((DownloadHolder) dispatcher.target)
                                .owner
                                .host
                                .utils
                                .showMessage(name, true);
                    }
                } else {
                    ((DownloadHolder) dispatcher.target)
                            .owner
                            .host
                            .speedrunController
                            .apply(report, false);
                }
            }
            // Any kind other than 0, 1 and 2 lands here.
            default -> {
                SniffClickListener sniff = (SniffClickListener) this.target2;
                // Content replaces the placeholder only while the placeholder is showing, so a
                // repeated callback changes no visibility.
                if (sniff.owner.placeholder.getVisibility() == View.VISIBLE) {
                    sniff.owner.content.setVisibility(View.VISIBLE);
                    sniff.owner.placeholder.setVisibility(View.GONE);
                }
                if (report == null) {
                    if (name != null) {
                        sniff.owner
                                .sniffer
                                .browser
                                .utils
                                .showMessage(name, true);
                    }
                } else {
                    sniff.owner.sniffer.browser.speedrunController.apply(report, false);
                }
            }
        }
    }
    @Override
    public void onIndexChanged(int index) {
        switch (this.kind3) {
            case 2 -> {
                ClickDispatcher dispatcher = (ClickDispatcher) this.target2;
                EventTracker tracker = ((DownloadHolder) dispatcher.target)
                        .owner
                        .host
                        .analyticsClient;
                new StatusReport().put("code", index);
                ((DownloadHolder) dispatcher.target).getClass();
                throw null;
            }
            default -> {
            }
        }
    }
}
