/*
 * Waits for the billing connection through PurchaseManager.addListener, then opens the purchase
 * screen for one product offer. If the connection is not usable, the callback gets false at once.
 * Otherwise it builds flow parameters from the product, the offer token and the analytics install
 * id as the account id. It reports true only when launchBillingFlow answers response code 0, which
 * is OK in Play Billing.
 */
package app.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import com.dortera.browser.core.BrowserActivity;

import java.util.Collections;

import app.webkit.compat.ActionDispatcher;

public final class BillingPurchaseFlow implements PurchaseCallback {
	public final PurchaseManager manager;
	public final ActionDispatcher callback;
	public final ProductDetails productDetails;
	public final String offerToken;

	public BillingPurchaseFlow(
		PurchaseManager manager,
		ActionDispatcher callback,
		ProductDetails productDetails,
		String offerToken) {
		this.manager = manager;
		this.callback = callback;
		this.productDetails = productDetails;
		this.offerToken = offerToken;
	}

	@Override
	public final void onResult(boolean listened) {
		if (!listened) {
			callback.onResult(false);
			return;
		}
		var productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
			.setProductDetails(productDetails)
			.setOfferToken(offerToken)
			.build();
		BillingClient billingClient = (BillingClient)manager.billingClient;
		var activity = (BrowserActivity)manager.activity;
		String accountId = activity.analyticsClient.installId;
		var flowParams = BillingFlowParams.newBuilder()
			.setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
			.setObfuscatedAccountId(accountId)
			.build();
		final var billingResult = billingClient.launchBillingFlow(activity, flowParams);
		// True only means the purchase screen opened; the purchase outcome arrives later through
		// the billing client's purchase listener.
		callback.onResult(billingResult.getResponseCode() == 0);
	}
}
