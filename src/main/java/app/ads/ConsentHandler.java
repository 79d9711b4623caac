package app.ads;

import com.google.android.gms.internal.consent_sdk.W0_2;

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
		W0_2 consentInfo = (W0_2)((AdManager)helper2.target).consentInformation;
		// Ads start only when the consent object's check passes.
		if (!consentInfo.a()) return;

		AdManager adManager = (AdManager)helper2.target;
		adManager.startAds();
	}
}
