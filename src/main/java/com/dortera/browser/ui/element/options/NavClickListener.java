/*
 * Handles clicks on the options panel's navigation buttons, chosen by kind. Kind 0 steps the
 * WebView forward in history and updates the back-button icon's opacity. Kind 1 stops loading when
 * the observed app state is TRUE and reloads otherwise. Any other kind only shows a no-action
 * toast. Kinds 0 and 1 show an error when the panel has no WebView and refresh the host fragment
 * after acting.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionsPanelHolder panel;

    public NavClickListener(OptionsPanelHolder panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OptionsPanelHolder panelHolder = panel;
                WebView dorteraWebView = panelHolder.surf;
                BaseFragment baseFragment = panelHolder.host;
                if (dorteraWebView == null) {
                    baseFragment.activity.utils.showError();
                } else if (dorteraWebView.canGoForward()) {
                    panelHolder.surf.goForward();
                    ImageView actionIcon = (ImageView) panelHolder.backButton.findViewById(R.id.icon);
                    WebView goForward = panelHolder.surf;
                    // After the step the icon is fully opaque if another forward step exists and
                    // half transparent otherwise. For example, it drops to 0.5f once the newest
                    // history entry is reached.
                    actionIcon.setAlpha(goForward != null && goForward.canGoForward() ? 1.0f : 0.5f);
                    baseFragment.refresh();
                } else {
                    baseFragment.activity.utils.toastResource(R.string.nav_no_forward, true);
                }
                return;
            }
            case 1: {
                OptionsPanelHolder panelHolder = panel;
                if (panelHolder.surf == null) {
                    panelHolder.host.activity.utils.showError();
                    return;
                }
                BaseFragment baseFragment = panelHolder.host;
                // A null state is not TRUE, so in that case the page is reloaded rather than
                // stopped.
                if (Boolean.TRUE.equals(baseFragment.surface.getSurf().app.state)) {
                    panelHolder.surf.stopLoading();
                    panelHolder.host.activity.utils.toastResource(R.string.nav_stopped, true);
                } else {
                    panelHolder.surf.reload();
                    panelHolder.host.activity.utils.toastResource(R.string.nav_reloading, true);
                }
                panelHolder.host.refresh();
                return;
            }
            default: {
                panel.host.activity.utils.toastResource(R.string.nav_no_action, true);
                return;
            }
        }
    }
}
