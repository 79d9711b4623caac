/*
 * Exposes methods that page JavaScript in a DorteraWebView can call, answering with ad-blocking
 * scripts and CSS, error page text, setting flags and device or VPN state. Some calls store values
 * the web view reads later. Because JavascriptInterface methods run on a WebView background
 * thread, calls that touch views are handed to the UI thread.
 */
package com.dortera.browser.core.surf;

import android.webkit.JavascriptInterface;

import com.google.android.gms.measurement.internal.W0_2;

import bridge.DispatchTask;
import app.background.AppUtils;
import app.web.WebViewHelper;

import java.util.HashMap;

public final class SurfJsBridge {

	public final DorteraWebView surf;
	public final SurfToolbar surfHost;

	public SurfJsBridge(DorteraWebView surf) {
		this.surf = surf;
		surfHost = surf.getSurf();
	}

	@JavascriptInterface
	public boolean adblockerNET(String script) {
		Long requestTime;
		// Locks the shared map so this read does not overlap other code that holds the same lock.
		synchronized ((HashMap) surf.cacheOptions.g) {
			requestTime = (Long) ((HashMap) surf.cacheOptions.g).get(script);
		}
		// True only for a timestamp under a second old: a time stored at now minus 500 ms gives
		// true, at now minus 1500 ms gives false, and a missing key gives false.
		return requestTime != null
				&& requestTime > System.currentTimeMillis() - 1000L;
	}

	@JavascriptInterface
	public String adblockerRun(String script) {
		// String.replace substitutes every "plugin" in the template, not just the first.
		return surfHost.browser.adBlocker.template.replace("plugin", script);
	}

	@JavascriptInterface
	public String adblockerDYN(String script, String frame) {
		// Returns null when the script is null, no filter is loaded or the host is not external.
		if (script != null
				&& surfHost.browser.adBlocker.filter != null
				&& surf.isExternalHost()) {
			String css = surfHost.browser.adBlocker
					.filter.buildHideRule(script, "plugin".equals(frame));
			// An empty rule is reported as null, the same as no rule.
			if (css.length() > 0) {
				return css;
			}
		}
		return null;
	}

	@JavascriptInterface
	public String adblockerCSS(String url) {
		// CSS is skipped when the main frame was blocked, and also for the same conditions as
		// adblockerDYN.
		if (url != null && !surf.pageClient.mainFrameBlocked
				&& surfHost.browser.adBlocker.filter != null
				&& surf.isExternalHost()) {
			byte[] result = surfHost.browser.adBlocker.filter.generateCosmeticCss(url);
			// new String(byte[]) decodes with the platform default charset.
			return result != null ? new String(result) : null;
		}
		return null;
	}

	@JavascriptInterface
	public boolean forceZoom() {
		String mode = surfHost.browser.settings.getString("surfing-force-zoom");
		// A missing setting counts as "0", and only the exact value "1" turns the option on; the
		// next two methods follow the same rule.
		return (mode != null ? mode : "0").equals("1");
	}

	@JavascriptInterface
	public boolean skipAMP() {
		String mode = surfHost.browser.settings.getString("surfing-skip-amp");
		return (mode != null ? mode : "0").equals("1");
	}

	@JavascriptInterface
	public boolean disableRTC() {
		String mode = surfHost.browser.settings.getString("privacy-webrtc");
		return (mode != null ? mode : "0").equals("1");
	}

	@JavascriptInterface
	public String errorPage() {
		return surfHost.browser.errorPages.page;
	}

	@JavascriptInterface
	public String errorCode(String reason, String url) {
		// Every placeholder is replaced, and both arguments must be non-null because
		// String.replace throws on null.
		return surfHost.browser.errorPages.template
				.replace("%%ERROR%%", reason)
				.replace("%%URL%%", url);
	}

	@JavascriptInterface
	public void errorAction(String reason, String url) {
		AppUtils.postDelayed2(new DispatchTask(14, this, url, reason));
	}

	@JavascriptInterface
	public boolean premium() {
		return WebViewHelper.hasInstallId(surfHost.browser);
	}

	@JavascriptInterface
	public boolean vpn() {
		return surfHost.browser.vpnState.connected;
	}

	@JavascriptInterface
	public void scrolled() {
		// Scrolling in an inactive tab leaves the shared gesture state alone.
		if (!surf.isActive()) {
			return;
		}
		GestureController scrollStateVar = surfHost.scrollState;
		scrollStateVar.lastTapTime = System.currentTimeMillis();
	}

	@JavascriptInterface
	public String device() {
		return surfHost.browser.deviceInfo.summary;
	}

	@JavascriptInterface
	public void eval(String content) {
		// Null content is dropped before anything is queued for the UI thread.
		if (content != null) {
			surfHost.browser.runOnUiThread(new W0_2(4, this, content, false));
		}
	}

	@JavascriptInterface
	public boolean isDesktop() {
		// Desktop mode is reported only when the mode value is exactly 4.
		return surf.pageSettings.desktopMode == 4;
	}

	@JavascriptInterface
	public void selection(String item) {
		surf.pendingTitle = item;
	}

	@JavascriptInterface
	public void orientation(String value) {
		surfHost.browser.backHandler.lockOrientation(value);
	}

	@JavascriptInterface
	public void noPIP() {
		surfHost.browser.runOnUiThread(surfHost.browser.pipHelper::consume);
	}

	@JavascriptInterface
	public void externalWindow(String content) {
		surf.layoutManager = new androidx.recyclerview.widget.c_2(content);
	}
}
