/*
 * Receives whether billing is usable; addListener calls it with true at once when the client is
 * ready.
 */
package app.ads;

public interface PurchaseCallback {
	void onResult(boolean listened);
}
