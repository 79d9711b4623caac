/*
 * Clickable span that stands in for a consent-note link. It reads the href kept from the original
 * URLSpan and maps the two fragment keys "#pp" and "#tos" to fixed document addresses, which it
 * opens in a SheetWebFragment. A missing or unknown href shows the invalid-link message instead.
 */
package com.dortera.browser.ui.space;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetWebFragment;

public final class LegalLinkSpan extends ClickableSpan {
	public final ConsentPanel panel;
	public final URLSpan span;

	public LegalLinkSpan(ConsentPanel consentPanel, URLSpan uRLSpan) {
		panel = consentPanel;
		span = uRLSpan;
	}

	@Override
	public final void onClick(View view) {
		String urlString = null;
		String urlArgument = span.getURL();
		ConsentPanel consentPanel = panel;
		consentPanel.getClass();
		if (urlArgument != null) {
			if (urlArgument.equals("#pp")) {
				urlString = "https://browser.example/docs/privacy-policy.html";
			} else if (urlArgument.equals("#tos")) {
				urlString = "https://browser.example/docs/terms-of-service.html";
			}
		}
		BrowserActivity browser = consentPanel.browser;
		if (urlString == null) {
			browser.utils.showMessage(R.string.invalid_link, true);
		} else {
			browser.surfaceHelper.open(SheetWebFragment.class, new UrlEvent(urlString));
		}
	}
}
