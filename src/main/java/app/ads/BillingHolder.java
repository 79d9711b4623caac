/*
 * Holds one Play Billing ProductDetails so it can be passed around as a single value.
 */
package app.ads;

public final class BillingHolder {
	public final com.android.billingclient.api.ProductDetails productDetails;

	public BillingHolder(final com.android.billingclient.api.ProductDetails productDetails) {
		this.productDetails = productDetails;
	}
}
