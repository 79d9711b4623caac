/*
 * Handles the buttons of one sniffed media row by an action code: 0 toggles the media url in the
 * sniffer's allMedia and updates the row, 1 opens SheetSniffer with a SniffClickHolder, 2 copies
 * the url, 3 shares it, and any other code swaps the row's action views and builds a request from
 * the current tab's WebView data.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.surf.ForwardingCallback;

import args.ArgsHolder;

public final class SniffClickListener implements View.OnClickListener {

    public final int action;
    public final MediaItemHolder owner;

    public SniffClickListener(MediaItemHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // A row with no current media ignores this code.
                if (owner.currentMedia != null) {
                    // Membership flips: a url already present is removed, a missing one added, and
                    // updateMaxLines runs after either change.
                    if (owner.sniffer.allMedia.contains(owner.currentMedia.url))
                        owner.sniffer.allMedia.remove(owner.currentMedia.url);
                    else owner.sniffer.allMedia.add(owner.currentMedia.url);
                    owner.updateMaxLines();
                }
                break;

            case 1:
                owner.sniffer.browser.surfaceHelper.openSheet
                        (SheetSniffer.class, new SniffClickHolder(this));
                break;

            // copy
            case 2:
                com.android.billingclient.api.G_2.copyToClipboard(owner.sniffer.browser
                                .getApplicationContext(), owner.sniffer.browser
                                .getString(R.string.copy_link),
                        owner.currentMedia.url);
                break;

            // share
            case 3:
                owner.sniffer.browser.utils
                        .shareText(owner.sniffer.browser.getString
                                (R.string.share_link), owner.currentMedia.url);
                break;

            default:
                owner.actionView.setVisibility(View.GONE);
                owner.altActionView.setVisibility(View.VISIBLE);
                com.google.android.gms.internal.appset.d_2 args;
                // The request gets the tag sniffer and the tab's incognito flag in its
                // constructor, then the tab's url under origin and its user agent string under
                // user-agent.
                args = new com.google.android.gms.internal.appset.d_2(owner.sniffer.tabHolder.tab.webView
                        .getSurf().browser,
                        owner.currentMedia.url, "sniffer", owner.
                        sniffer.tabHolder.tab.webView.incognito);
                ((Bundle) args.a_3).putString("origin", owner.sniffer.tabHolder.tab.webView
                        .getUrl());
                args.T(owner.sniffer.
                        tabHolder.tab.webView.getTitle());
                ArgsHolder argsHolder = (ArgsHolder) args.d;
                ((Bundle) argsHolder.bundle).putString("user-agent", owner.sniffer.tabHolder.tab.webView
                        .getSettings().getUserAgentString());
                // headers is added only for a non-null, non-empty list, so an empty list leaves
                // the key absent.
                if (owner.currentMedia.headers != null &&
                        owner.currentMedia.headers.size() > 0)
                    ((Bundle) argsHolder.bundle).putStringArrayList("headers", owner.currentMedia.headers);
                // The ForwardingCallback is built with this listener, the browser, the request and
                // code 3, and is not stored here.
                new ForwardingCallback(this, owner.
                        sniffer.browser, args, 3);
                break;
        }
    }
}
