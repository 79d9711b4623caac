/*
 * Holds the Play Billing client for the activity and queues callers until it connects; a second
 * constructor reuses the same fields for profile installation. The activity constructor builds the
 * client with a WrappedDelegate as purchase listener, creates the purchase directory and queues a
 * SubscriptionCallback. addListener answers at once when the client is ready; otherwise it queues
 * the callback in profileData and starts one connection attempt through SearchPanel. The other
 * constructor stores an executor, a diagnostics callback, a name, a directory and an API-level
 * byte array, which openAsset and postResult then use.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.ArrayMap;

import app.background.AsciiConstants;
import androidx.databinding.ObservableArrayMap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.dortera.browser.core.BrowserActivity;
import versioning.WrappedDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.concurrent.Executor;

public final class PurchaseManager {
	/**
	 * An Executor in the profile constructor and an ObservableArrayMap in the billing one, so
	 * casts elsewhere depend on which constructor ran.
	 */
	public final Object states;
	/**
	 * The diagnostics callback in the profile constructor and an ArrayMap in the billing one.
	 */
	public final Object products;
	public final Object profileName;
	/**
	 * The queue of waiting PurchaseCallbacks in the billing constructor, or the API-level byte
	 * array (possibly null) in the profile one.
	 */
	public final Object profileData;
	public File cacheDir;
	public Object billingClient;
	public Object activity;
	/**
	 * Set when the first connection attempt starts, so later addListener calls made while
	 * connecting only queue.
	 */
	public boolean started;

	public PurchaseManager(
		AssetManager assetManager,
		Executor executor,
		androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback listener,
		String profileName,
		File profileInstallDir) {
		this.started = false;
		this.states = executor;
		this.products = listener;
		this.profileName = profileName;
		this.cacheDir = profileInstallDir;
		// Profile format depends on the running API level
		int sdkVersion = Build.VERSION.SDK_INT;
		byte[] apiSpecificInfo;
		// Chosen by API level: 31 and up, 28 to 30, 27 and 26 each get their own array, and
		// anything below 26 gets null.
		if (sdkVersion >= 31) {
			apiSpecificInfo = new byte[] {'0', '1', '5', 0};
		} else {
			switch (sdkVersion) {
				case 28:
				case 29:
				case 30:
					apiSpecificInfo = new byte[] {'0', '1', '0', 0};
					break;
				case 27:
					apiSpecificInfo = new byte[] {'0', '0', '9', 0};
					break;
				case 26:
					apiSpecificInfo = new byte[] {'0', '0', '5', 0};
					break;
				default:
					apiSpecificInfo = null;
					break;
			}
		}
		this.profileData = apiSpecificInfo;
	}


	public PurchaseManager(BrowserActivity browserActivity) {
		super();
		this.states = new ObservableArrayMap();
		this.products = new ArrayMap();
		this.profileData = new ArrayList();
		this.activity = browserActivity;
		Context applicationContext = browserActivity.getApplicationContext();
		WrappedDelegate wrappedDelegate = new WrappedDelegate(5, this);
		this.profileName = wrappedDelegate;
		this.billingClient = BillingClient.newBuilder(applicationContext)
			.setListener(wrappedDelegate)
			.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
			.build();
		File directory = new File(browserActivity.getFilesDir(), AsciiConstants.PURCHASE_DIR);
		this.cacheDir = directory;
		// If the directory is missing and can't be made, cacheDir is null and users must handle
		// that.
		if (!directory.exists() && !this.cacheDir.mkdir()) {
			this.cacheDir = null;
		}
		// Queues a SubscriptionCallback, which also starts the first connection attempt unless the client
		// is already ready.
		addListener(new SubscriptionCallback(this));
	}

	/**
	 * The amount is in micro-units, as Play Billing prices are: 1990000 with USD formats as $1.99
	 * in a US locale.
	 */
	public static String formatPrice(String currencyCode, long amount) {
		var format = NumberFormat.getCurrencyInstance();
		format.setCurrency(Currency.getInstance(currencyCode));
		return format.format((double) amount / 1E6);
	}

	public synchronized void addListener(PurchaseCallback callback) {
		BillingClient billingClient = (BillingClient)this.billingClient;
		// With a ready client the callback runs now on the caller's thread and is never queued.
		if (billingClient.isReady()) {
			callback.onResult(true);
			return;
		}
		((ArrayList)profileData).add(callback);
		if (started)
			return;

		// The method is synchronized, so concurrent callers cannot both see started as false and
		// start two connections.
		started = true;
		billingClient.startConnection(new SearchPanel(this));
	}

	public FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
		try {
			return assetManager.openFd(path).createInputStream();
		} catch (FileNotFoundException fileNotFoundException) {
			var exceptionMessage = fileNotFoundException.getMessage();
			if (exceptionMessage != null && exceptionMessage.contains("compressed")) {
				((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback)products).onDiagnosticReceived(androidx.profileinstaller.ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
			}
			return null;
		}
	}

	public void postResult(int result, Serializable savedData) {
		// The result is delivered on the stored executor, not on the calling thread.
		Runnable a2 = () -> ((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) products).onResultReceived(result, savedData);
		((Executor)states).execute(a2);
	}
}
