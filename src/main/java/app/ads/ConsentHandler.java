package app.ads;

import com.google.android.ump.ConsentInformation;

import app.bridge2.BridgeHandler;
import com.google.android.ump.FormError;

public final class ConsentHandler {
	public final BridgeHandler consentHelper;

	public ConsentHandler(BridgeHandler consentHelper) {
		this.consentHelper = consentHelper;
	}

	public final void onConsentUpdate(FormError bridge) {
		// Runs only when the consent flow ended without an error; any error is ignored.
		if (bridge != null)
			return;

		var helper2 = consentHelper;
		ConsentInformation consentInfo = ((AdManager)helper2.target).consentInformation;
		// Ads start only when the consent object's check passes.
		if (!consentInfo.canRequestAds()) return;

		AdManager adManager = (AdManager)helper2.target;
		adManager.startAds();
	}
}
