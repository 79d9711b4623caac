/*
 * Runs one web view action chosen by kind when posted or called as a Runnable. Kinds 0 and 6
 * destroy the view. Kind 7 starts a staged teardown that reposts this class as kinds 8 and then 0.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;

import app.tabs.WorkTask;
import app.background.AppUtils;

public final class SurfTask implements Runnable {

	public final int kind;
	public final DorteraWebView surf;

	public SurfTask(DorteraWebView surf, int kind) {
		this.kind = kind;
		this.surf = surf;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0 -> {
				surf.destroy();
			}
			case 1 -> {
				// The loading indicator is shown only for the active tab while it is attached.
				if (surf.isActive() && surf.isAttachedToWindow()) {
					surf.surf.toolbarActions
							.indicator.setVisibility(View.VISIBLE);
					new WorkTask(2, this);
				}
			}
			case 2 -> {
				ViewGroup.LayoutParams params = surf
						.surf.scrollState.navBar.getLayoutParams();
				// A moved address bar gives the nav bar the full root height; otherwise the bars
				// are subtracted, so a 2000 px root with 150 px and 100 px bars yields 1750 px.
				if (surf.surf.scrollState.addressBar.getTranslationY() != 0) {
					params.height = surf.surf.rootLayout.getMeasuredHeight();
				} else {
					int totalPerHeight = surf.surf.rootLayout.getMeasuredHeight();
					int hiddenPerHeight = surf.surf.scrollState.addressBar.getMeasuredHeight()
							+ surf.surf.scrollState.footer.getMeasuredHeight();
					params.height = totalPerHeight - hiddenPerHeight;
				}
				surf.surf.scrollState.navBar.setLayoutParams(params);
			}
			case 3 -> {
				surf.state.clear();
				surf.surf.toolbarActions
						.homePage.setSelectedPage(surf, true);
			}
			case 4 -> {
				if (surf.toolbarsHidden) {
					surf.surf.toolbarLayout.removeView(surf);
				}
			}
			case 5 -> {
				surf.scheduleSnapshot();
			}
			case 6 -> {
				surf.destroy();
			}
			case 7 -> {
				// The view is marked finishing and its JavaScript is disabled, it loads a blank
				// page after one second and it is destroyed after two, so destruction comes after
				// the page is unloaded.
				if (surf.destroyed) {
					surf.finishing = true;
					surf.getSettings().setJavaScriptEnabled(false);
					AppUtils.postDelayed2(new SurfTask(surf, 8), 1000);
					AppUtils.postDelayed2(new SurfTask(surf, 0), 2000);
				}
			}
			case 8 -> {
				surf.loadUrl("about:blank#destroy");
			}
			default -> {
				// The page's body text length is checked only when there is no history in either
				// direction.
				if (!surf.canGoBack() && !surf.canGoForward()) {
					surf.evaluateJavascript(
							"document.body.innerText.length",
							new JsResultCallback(1, this));
				}
			}
		}
	}
}
