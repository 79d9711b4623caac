/*
 * Share sheet header for the current page: it shows the page's favicon, a title and the host, and
 * wires the open-page and share buttons. onCreate must run before onViewCreated, because it stores
 * the activity and the SheetHolder bound object that onViewCreated walks to reach the current tab.
 * The title falls back to a name built from the host, and the raw origin is shown when no host can
 * be parsed.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.element.options.SheetHolder;

import java.net.URL;

public class SiteInfoSheet extends BaseSheetFragment {

    public BrowserActivity core;
    public DorteraWebView tab;
    public SheetHolder options;
    public String url;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_share;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        core = (BrowserActivity) this.getActivity();
        options = (SheetHolder) boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tab = options.owner.owner.adapter.page;
        url = tab.getUrl();

        String origin = AppUtils.extractOrigin(url);
        ImageView favicon = view.findViewById(R.id.site_favicon);
        TextView faviconTitle = view.findViewById(R.id.site_title);
        TextView faviconUrl = view.findViewById(R.id.site_link);

        boolean resolved = false;
        String title = null;
        String host = null;

        try {
            // The host is parsed from the origin and formatted by the theme. A malformed origin
            // throws, which leaves host null and resolved false.
            host = core.themeStyle.formatHost(new URL(origin).getHost());
            resolved = true;
        } catch (Exception ignored) {
        }

        if (resolved) {
            try {
                title = tab.getTitle();
                // without a page title, use the capitalised first label of the host
                if (title == null || title.trim().length() == 0) {
                    String[] split = TextUtils.split(host, "\\.");
                    title = split[0];
                    // For host docs.sample.org with no page title, the split gives docs and the
                    // result is Docs. An exception in these steps keeps whatever title had been
                    // reached.
                    title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
                }
            } catch (Exception ignored) {
            }
        }

        // Without a host, both lines show the raw origin.
        if (host == null) {
            faviconTitle.setText(origin);
            faviconUrl.setText(origin);
        } else {
            faviconTitle.setText(title);
            faviconUrl.setText(host);
        }

        core.historyStore.loadIcon(favicon, origin, null);

        View pageLinkButton = view.findViewById(R.id.link_page);
        View shareLinkButton = view.findViewById(R.id.link_share);

        pageLinkButton.setClipToOutline(true);
        shareLinkButton.setClipToOutline(true);

        pageLinkButton.setOnClickListener(new LinkActionListener(this, 0));
        shareLinkButton.setOnClickListener(new LinkActionListener(this, 1));

        ImageView blockedAccess = view.findViewById(R.id.report_blocked);
        // A local copy of the url is handed to the loader, which runs later from the view's
        // message queue.
        String finalUrl = url;
        blockedAccess.post(new FaviconLoader(16, this, blockedAccess, finalUrl));
    }

}
