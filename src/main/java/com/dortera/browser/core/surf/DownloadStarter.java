/*
 * Registers itself as the web view's download listener when constructed and turns each download
 * the WebView offers into a queued request. The address bar is rebound and a margin refresh
 * scheduled before the request is built and enqueued on the browser's speedrun controller.
 */
package com.dortera.browser.core.surf;

import android.os.BaseBundle;
import android.os.Bundle;
import android.webkit.DownloadListener;

import com.google.android.gms.internal.appset.d_2;

import args.ArgsHolder;
import net.NetUtils;

public final class DownloadStarter implements DownloadListener
{
	public final DorteraWebView tab;
	public final SurfToolbar owner;

	public DownloadStarter(DorteraWebView webView)
	{
		this.tab = webView;
		this.owner = webView.getSurf();

		webView.setDownloadListener(this);
	}

	@Override
	public void onDownloadStart(
		final String value, final String headers,
		final String disposition, final String type,
		final long length)
	{
		final DorteraWebView webView = this.tab;

		// Rebinds the address bar to the page URL, since a download can leave the bar showing the
		// link that started it.
		webView.surf.toolbarActions.bindUrl(webView, webView.getUrl());
		webView.surf.marginListener.getClass();

		ToolbarMarginListener.scheduleRefresh(webView);

		final SurfToolbar owner = this.owner;

		final d_2 info = new d_2(owner.browser, value, "downloader",
			Boolean.valueOf(webView.incognito));

		info.T(webView.getTitle());

		final String origin = webView.getUrl();
		final BaseBundle extras = (Bundle) info.a_3;

		// The page URL is stored as the origin, and the WebView's mime type is normalised before
		// being stored.
		extras.putString("origin", origin);
		extras.putString("content-type", NetUtils.normalizeMimeType(type));
		extras.putLong("content-length", length);
		extras.putString("content-disposition", disposition);

		final String referer = webView.getUrl();
		final ArgsHolder request = (ArgsHolder) info.d;

		((Bundle) request.state).putString("referer", referer);
		((Bundle) request.state).putString("user-agent", headers);

		owner.browser.speedrunController.enqueue(info, false);
	}
}
