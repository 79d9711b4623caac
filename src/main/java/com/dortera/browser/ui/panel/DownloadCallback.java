/*
 * Bridges two asynchronous results back to the object it was built with. As a consent callback it
 * casts owner to a DownloadTask and either reports a refusal or starts a PictureLoader. As a
 * picture callback it casts owner to an ItemViewHolder and sets the drawable on its Squircle
 * thumbnail. Because each method casts owner, the owner's type must match the callback that will
 * fire.
 */
package com.dortera.browser.ui.panel;

import android.graphics.drawable.PictureDrawable;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.surf.RevealAnimator;
import com.dortera.browser.ui.view.Squircle;
import app.tasks.PictureCallback;
import app.tasks.PictureLoader;

public final class DownloadCallback
        implements BrowserTab, PictureCallback
{
    public final Object owner;

    public DownloadCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        DownloadTask task = (DownloadTask) owner;
        if (!granted) {
            task.onStatus(R.string.dismiss);
        } else {
            RevealAnimator surface = task.surface;
            // Reads the web view's current URL and user agent at the moment consent arrives, the
            // same inputs the DownloadTask constructor uses outside incognito.
            String url = surface.page.webView.getUrl();
            String userAgent = surface.page.webView.getSettings().getUserAgentString();
            (new PictureLoader(task, userAgent, url)).start();
        }
    }

    @Override
    public void onPictureReady(PictureDrawable drawable) {
        ((Squircle) ((ItemViewHolder) owner).thumb).setPicture(drawable);
    }
}
