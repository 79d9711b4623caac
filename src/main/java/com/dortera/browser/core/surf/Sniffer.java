/*
 * Tracks the media found on one page. Each of the three flags drives a FlagObserver that
 * highlights the matching toolbar button, and media maps keys to Sniffer$Media entries that
 * showSniffed checks before opening the sniffer sheet. The constructor wires the page for messages
 * from page scripts: an injected start script with its own listener when the platform supports it,
 * and a second listener that hands messages to a DetailParts.
 */
package com.dortera.browser.core.surf;

import android.util.ArrayMap;
import com.dortera.browser.R;
import com.dortera.browser.core.media.Sniffer$Media;

import androidx.databinding.ObservableField;

import app.bridge2.Dispatcher;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;

import java.util.Collections;
import java.util.HashSet;

public final class Sniffer {

	public final ObservableField videoFlag = new ObservableField();
	public final ObservableField audioFlag = new ObservableField();
	public final ObservableField imageFlag = new ObservableField();

	public final ArrayMap<String, Sniffer$Media> media = new ArrayMap<>();
	/** Set once the preview page has rendered the media (SurfAdapter's preview message). */
	public final ObservableField<Boolean> ready = new ObservableField<>();
	public final DorteraWebView page;
	/** page under the name the sniffer sheets read (SniffState.tab.webView). */
	public final DorteraWebView webView;

	public Sniffer(DorteraWebView page) {
		this.page = page;
		this.webView = page;
		// Positions 0, 1 and 2 bind video, audio and image to plugin buttons one, two and three.
		videoFlag.addOnPropertyChangedCallback(new FlagObserver(this, page, 0));
		audioFlag.addOnPropertyChangedCallback(new FlagObserver(this, page, 1));
		imageFlag.addOnPropertyChangedCallback(new FlagObserver(this, page, 2));
		BrowserActivity browser = page.surf.browser;
		com.google.android.gms.measurement.internal.z_2 relay = new com.google.android.gms.measurement.internal.z_2(25);
		String script = (String) browser.cookieHolder.startScript;
		// Nothing is injected when the start script is null or either feature is missing. Both the
		// listener and the document-start script apply to every origin ("*").
		if(script != null && androidx.webkit.WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER") && androidx.webkit.WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
			androidx.webkit.WebViewCompat.addWebMessageListener(page, "DorteraDLX", new HashSet<>(Collections
					.singletonList("*")), new Dispatcher(22, relay));
			androidx.webkit.WebViewCompat.addDocumentStartJavaScript(page, script, Collections.singleton("*"));
		}
		new DetailParts(this, page);
		// This listener needs only the message-listener feature, so it can be present without the
		// start script.
		if(androidx.webkit.WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
			androidx.webkit.WebViewCompat.addWebMessageListener(page, "DorteraSniffer", new HashSet<>(Collections
					.singletonList("*")), new DetailParts(this));
		}
	}

	public void showSniffed(boolean pagePage) {
		// An empty map shows a not-found toast instead of the sheet; otherwise SniffState carries
		// this sniffer and the pagePage flag to the sheet.
		int local = media.size();
		if(local == 0) {
			page.surf.browser.utils.toast(R.string.sniffer_nothing_found, true);
		}
		else {
			page.surf.browser.surfaceHelper.showSheet(SheetMediaSniffer.class, new SniffState(this, pagePage));
		}
	}
}
