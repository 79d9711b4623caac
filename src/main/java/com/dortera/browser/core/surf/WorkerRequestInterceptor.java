/*
 * Answers service-worker requests for one SurfSession, whose target is cast to BrowserActivity.
 * URLs with certain endings are served from a raw resource or from strings and plugin data held by
 * the activity. Service-worker script requests get a script built from tab.template, and every
 * other request returns null so the WebView loads it as usual.
 */
package com.dortera.browser.core.surf;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import app.background.CookieSettings;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.speedrun.SpeedRunManager;

import java.io.ByteArrayInputStream;
import java.util.Objects;

public final class WorkerRequestInterceptor extends ServiceWorkerClient {

	public final SurfSession tab;
	public WorkerRequestInterceptor(SurfSession tab) {
		this.tab = tab;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
		// The suffix checks run in order, and the first matching ending decides the response.
		if(request.getUrl().toString().endsWith("?DorteraBlob")) {
			SpeedRunManager speedrun = ((BrowserActivity) tab.target).speedrunController;
			return new WebResourceResponse("text/html", "UTF-8", 200, "OK", null,
					speedrun.context.getResources().openRawResource(R.raw.blob_saver));
		}
		else if(request.getUrl().toString().endsWith("#sniffer")) {
			return CookieSettings.response("text/html", ((String)
					((BrowserActivity) tab.target).cookieHolder.snifferHtml).getBytes());
		}
		else if(request.getUrl().toString().endsWith("dortera-reader-mode.js")) {
			return CookieSettings.response("text/javascript", ((BrowserActivity)
					((BrowserActivity) tab.target).cookieHolder.owner).tabManager.plugins.getPluginData(Plugins$Name.READER_MODE,
					"process.js"));
		}
		else if(request.getUrl().toString().endsWith("dortera-reader-mode.html")) {
			String html = (String) ((BrowserActivity) tab.target).cookieHolder.readerHtml;
			// A missing reader page is served as an empty HTML body rather than null.
			return CookieSettings.response("text/html", (html == null ? "" : html).getBytes());
		}
		// Only requests whose Service-Worker header is "script" get the generated script.
		if("script".equals(request.getRequestHeaders().get("Service-Worker"))) {
			try {
				okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(request.getUrl().toString());
				Objects.requireNonNull(url);
				okhttp3.HttpUrl.Builder builder = url.newBuilder();
				// A null value adds the bare name, so a script URL ending in /sw.js becomes one
				// ending in /sw.js?upgrade, and that URL replaces %JS% in tab.template.
				builder.addQueryParameter("upgrade", null);
				return new WebResourceResponse("application/javascript", "UTF-8",
						200, "OK", null, new ByteArrayInputStream(
						((String) tab.template).replace("%JS%", builder.build().toString()).getBytes()));
			} catch (Exception ignored) {
				// A URL that okhttp cannot parse, or any other failure here, returns null and
				// leaves the request to the network.
				return null;
			}
		}
		return null;
	}
}
