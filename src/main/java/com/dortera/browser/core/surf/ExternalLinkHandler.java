/*
 * Decides how a link the web view cannot load itself leaves the browser, with all of the work done
 * in the constructor. The reported host is worked out and an Intent is built; then the OPEN_APPS
 * permission mode of the current page's app selects among blocking with an undo prompt, launching
 * directly, or showing an app chooser. startActivitySafely and showAppChooser share the same
 * fallback handling, which loads a browser_fallback_url extra in the tab when the pattern check
 * accepts it, else shows a toast and refreshes the toolbar margin for main-frame requests.
 */
package com.dortera.browser.core.surf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.dortera.browser.R;
import com.dortera.browser.core.SheetNavigator;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;

import app.background.AppUtils;
import app.dialog.MultiModeDialog;

import java.util.List;
import java.util.Objects;

public final class ExternalLinkHandler
{
	public final DorteraWebView tab;
	public final WebResourceRequest request;

	public final String url;
	public final String host;

	public ExternalLinkHandler(DorteraWebView webView, WebResourceRequest request)
	{
		this.tab = webView;
		this.request = request;

		String host = null;
		this.url = request.getUrl().toString();

		try
		{
			// Parsing failures leave host null, which falls through to the "Website" default
			// below.
			host = Uri.parse(webView.getUrl()).getHost();
		}
		catch(Exception except) {;}

		final String url = webView.getUrl();
		final SurfToolbar owner = webView.surf;

		final PageHint hint;

		// When the request URL is the page URL and a pending transport is under 500 ms old, its
		// origin is reported instead of the page host.
		if(Objects.equals(url, this.url) &&
			(hint=webView.pendingTransport)!=null && System
			.currentTimeMillis()-hint.timestamp<500)
		{
			host = webView.pendingTransport.origin;
		}

		if(host == null)
		{
			host = "Website";
		}

		this.host = host;

		/*
		 * Open in external apps
		 */
		Intent intent = null;

		try
		{
			if(this.url.startsWith("intent://"))
			{
				// Flag 1 is Intent.URI_INTENT_SCHEME; clearing component and selector leaves
				// resolution to action, category and data.
				intent = Intent.parseUri(this.url, 1);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
			}
			else if(owner.browser.tabController.urlPatterns.V(this.url))
			{
				intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
			}
		}
		catch(Exception except2) {}

		if(intent == null)
		{
			owner.browser.utils.toast(R.string.unable_to_open_this_link, true);

			if(request.isForMainFrame())
			{
				owner.marginListener.getClass();
				ToolbarMarginListener.scheduleRefresh(webView);
			}

			return;
		}

		final String pageUrl = webView.getUrl();
		final String app = pageUrl == null ? null
			: AppUtils.openInStore(owner.browser, pageUrl);

		// With no app resolved for the page, the default first mode of OPEN_APPS is used instead
		// of a stored per-app mode.
		final int state = app == null ? Permissions$Perm.OPEN_APPS.modes[0]
			: owner.browser.permissionStore.getMode(app, Permissions$Perm.OPEN_APPS);

		/*
		 * State: block
		 */
		if(state == 3)
		{
			// The block prompt stays for 3000 ms and its "Show" action still offers the intent.
			owner.browser.getUndo().show(new UndoIncident(3000, "Blocked External Link",
				"Show", new androidx.room.g(28, this, intent, false),
				Undo.IncidentCode.OPEN_APPS));

			return;
		}

		// Incognito tabs always reach the chooser unless blocked, whatever the stored mode.
		final boolean inIncognito = webView.incognito;

		/*
		 * Outside incognito mode
		 */
		if(!inIncognito)
		{
			/*
			 * State: open
			 */
			if(state == 2)
			{
				this.startActivitySafely(intent);
				return;
			}
			/*
			 * State: ask
			 */
			else if(state == 0)
			{
				final String val = owner.browser.configStore.get("browsing-mode-open-apps");

				// In ask mode the chooser is skipped only when the config value is exactly "1"; a
				// missing value counts as "0".
				if(!(val != null ? val: "0").equals("1"))
				{
					this.showAppChooser(intent);
					return;
				}

				this.startActivitySafely(intent);
				return;
			}
		}

		this.showAppChooser(intent);
	}

	public void startActivitySafely(Intent value)
	{
		final DorteraWebView webView = this.tab;

		boolean done = true;
		String fallback = null;

		try
		{
			webView.surf.browser.startActivity(value);
		}
		catch(ActivityNotFoundException except)
		{
			// Only a missing handler app allows the fallback URL; any other exception just fails.
			final String url = value.getStringExtra("browser_fallback_url");

			if(webView.surf.browser.tabController.urlPatterns.B(url))
			{
				fallback = url;
			}

			done = false;
		}
		catch(Exception except)
		{
			done = false;
		}

		/*
		 * Could not open app, unable to open fallback url
		 */
		if(!done && fallback == null)
		{
			webView.surf.browser.utils.toast(R.string.unable_to_open_this_link, true);
		}

		/*
		 * Could not open app, using fallback url
		 */
		if(fallback != null)
		{
			webView.loadUrl(fallback);
		}

		/*
		 * Refresh the margin
		 */
		if(fallback == null && request.isForMainFrame())
		{
			webView.surf.marginListener.getClass();
			ToolbarMarginListener.scheduleRefresh(webView);
		}
	}

	public void showAppChooser(Intent value)
	{
		final DorteraWebView webView = this.tab;
		final PackageManager packageManager = webView.surf.browser.
			getPackageManager();

		// MATCH_DEFAULT_ONLY limits the list to activities that accept CATEGORY_DEFAULT.
		final List resolveInfos = packageManager
			.queryIntentActivities(value, PackageManager.MATCH_DEFAULT_ONLY);

		/*
		 * No apps to handle this intent
		 */
		if(resolveInfos.isEmpty())
		{
			final String fallback = value.getStringExtra("browser_fallback_url");

			if(fallback == null || !webView.surf.browser.tabController.urlPatterns.B(fallback))
			{
				webView.surf.browser.utils.toast(R.string.unable_to_open_this_link, true);

				if(request.isForMainFrame())
				{
					webView.surf.marginListener.getClass();
					ToolbarMarginListener.scheduleRefresh(webView);
				}

				return;
			}

			webView.loadUrl(fallback);
			return;
		}

		final SheetNavigator sheetNavigator
			= webView.surf.browser.sheetNavigator;

		final MultiModeDialog dialog = new MultiModeDialog(0);
		final Bundle bundle = new Bundle();

		// The dialog is marked lazy and handed the resolved apps through ResolveRequest.
		bundle.putBoolean("lazy", true);
		dialog.setArguments(bundle);

		sheetNavigator.show(dialog, new ResolveRequest(
			this, resolveInfos, packageManager, value));
	}
}
