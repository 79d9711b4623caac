package app.ads;

import com.google.android.ump.ConsentInformation;

import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;

public final class ConsentHandler {
	public final BridgeHandler consentHelper;

	public ConsentHandler(BridgeHandler consentHelper) {
		this.consentHelper = consentHelper;
	}

	public final void onConsentUpdate(Dispatcher bridge) {
		// Runs only when no dispatcher is passed; any non-null bridge is ignored.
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
