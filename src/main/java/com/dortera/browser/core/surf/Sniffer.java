package com.dortera.browser.core.surf;

import android.util.ArrayMap;

import androidx.databinding.k_2;

import app.bridge2.Dispatcher;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;

import java.util.Collections;
import java.util.HashSet;

/**
 * Per-page record of sniffed media. The three flags drive the plugin buttons, and sniffed holds
 * the entries found.
 */
public final class Sniffer {

	public final k_2 videoFlag = new k_2();
	public final k_2 audioFlag = new k_2();
	public final k_2 imageFlag = new k_2();

	public final ArrayMap<String, String> sniffed = new ArrayMap<>();
	public final SurfWebView page;

	public Sniffer(SurfWebView page) {
		this.page = page;
		// Observers are attached before any message listener is registered, so the first flag
		// change already reaches the buttons.
		videoFlag.a(new FlagObserver(this, page, 0));
		audioFlag.a(new FlagObserver(this, page, 1));
		imageFlag.a(new FlagObserver(this, page, 2));
		BrowserActivity browser = page.surf.browser;
		com.google.android.gms.measurement.internal.z_2 relay = new com.google.android.gms.measurement.internal.z_2(25);
		String script = (String) browser.cookieHolder.startScript;
		// The start script is added only when both feature checks pass. Its message listener is
		// registered before the script.
		if(script != null && q0.c_2.a("WEB_MESSAGE_LISTENER") && q0.c_2.a("DOCUMENT_START_SCRIPT")) {
			q0.h_2.b(page, "DorteraDLX", new HashSet<>(Collections
					.singletonList("*")), new Dispatcher(22, relay));
			q0.h_2.a(page, script, Collections.singleton("*"));
		}
		new DetailParts(this, page);
		if(q0.c_2.a("WEB_MESSAGE_LISTENER")) {
			q0.h_2.b(page, "DorteraSniffer", new HashSet<>(Collections
					.singletonList("*")), new DetailParts(this));
		}
	}

	public void showSniffed(boolean pagePage) {
		int local = sniffed.size();
		// With nothing sniffed, a toast is shown instead of the sheet.
		if(local == 0) {
			page.surf.browser.utils.toast(2131689915, true);
		}
		else {
			page.surf.browser.surfaceHelper.showSheet(SheetMediaSniffer.class, new SniffState(this, pagePage));
		}
	}
}
