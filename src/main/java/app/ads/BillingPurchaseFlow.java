package app.ads;

import android.text.TextUtils;

import com.dortera.browser.core.BrowserActivity;

import java.util.ArrayList;

import app.webkit.compat.ActionDispatcher;

/**
 * Launches a purchase flow once the billing connection result arrives.
 */
public final class BillingPurchaseFlow implements PurchaseCallback {
	public final PurchaseManager manager;
	public final ActionDispatcher callback;
	public final com.android.billingclient.api.j_2 productDetails;
	public final String offerToken;

	public BillingPurchaseFlow(
		PurchaseManager manager,
		ActionDispatcher callback,
		com.android.billingclient.api.j_2 productDetails,
		String offerToken) {
		this.manager = manager;
		this.callback = callback;
		this.productDetails = productDetails;
		this.offerToken = offerToken;
	}

	@Override
	public final void onResult(boolean listened) {
		// A false result is passed on as a failed launch and nothing else is built.
		if (!listened) {
			callback.dispatch(false);
			return;
		}
		ProductList productDetailsParamsList = new ProductList();
		androidx.room.g paramsBuilder = new androidx.room.g(1);
		paramsBuilder.d = productDetails;
		if (productDetails.a() != null) {
			productDetails.a().getClass();
			// This local shadows the field; its value is always replaced by the constructor's
			// offerToken below.
			String offerToken = productDetails.a().a;
			if (offerToken != null) {
				paramsBuilder.g = offerToken;
			}
		}
		// The offerToken given to the constructor must be non-empty, or this throws before any
		// flow starts.
		if (TextUtils.isEmpty(offerToken))
			throw new IllegalArgumentException("offerToken can not be empty");
		paramsBuilder.g = offerToken;

		if (paramsBuilder.d == null)
			throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");

		productDetailsParamsList.add(new com.android.billingclient.api.c_2(paramsBuilder));

		com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2)manager.billingClient;
		var activity = (BrowserActivity)manager.activity;
		String accountId = activity.analyticsClient.installId;

		ArrayList productDetailsParamsList2 = new ArrayList(productDetailsParamsList);
		if (productDetailsParamsList2.isEmpty())
			throw new IllegalArgumentException("Details of the products must be provided.");

		for (Object pdp2 : productDetailsParamsList2) {
			if ((com.android.billingclient.api.c_2)pdp2 == null)
				throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
		}
		var flowParams = new com.android.billingclient.api.d_2();
		ArrayList arrayList2 = productDetailsParamsList2;
		// Set only when the first product's details hold a non-empty packageName.
		flowParams.a = !((com.android.billingclient.api.c_2)productDetailsParamsList2.get(0)).a.b.optString("packageName").isEmpty();
		flowParams.d = accountId;
		// Both checks test null, so z and z2 are always false and the throw below never fires.
		boolean z = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
		boolean z2 = !TextUtils.isEmpty(null);
		if (z && z2) {
			throw new IllegalArgumentException(
				"Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
		}
		flowParams.g = new androidx.fragment.app.I_2(15);
		flowParams.x = new ArrayList();
		flowParams.r = com.google.android.gms.internal.play_billing.k_2.k(arrayList2);

		final var billingResult = billingClient.b(activity, flowParams);
		// Only a response code of 0 counts as a launched flow.
		callback.dispatch(billingResult.a == 0);
	}
}
