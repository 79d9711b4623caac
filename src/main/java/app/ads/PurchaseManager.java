package app.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.ArrayMap;

import app.background.AsciiConstants;
import app.billing.BillingSetup;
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

/**
 * Each constructor gives the shared fields a different role: profile data in the asset form,
 * billing state and queued callbacks in the activity form.
 */
public final class PurchaseManager {
	public final Object executor;
	public final Object listener;
	public final Object profileName;
	public final Object profileData;
	public File profileFile;
	public Object billingClient;
	public Object activity;
	public boolean started;

	public PurchaseManager(
		AssetManager assetManager,
		Executor executor,
		androidx.profileinstaller.c_2 listener,
		String profileName,
		File profileInstallDir) {
		this.started = false;
		this.executor = executor;
		this.listener = listener;
		this.profileName = profileName;
		this.profileFile = profileInstallDir;
		// Profile format depends on the running API level
		int sdkVersion = Build.VERSION.SDK_INT;
		byte[] apiSpecificInfo;
		// API 31 and up share one byte table, 26 to 30 pick their own, and below 26 profileData is
		// null.
		if (sdkVersion >= 31) {
			apiSpecificInfo = androidx.profileinstaller.d_2.d;
		} else {
			switch (sdkVersion) {
				case 28:
				case 29:
				case 30:
					apiSpecificInfo = androidx.profileinstaller.d_2.e;
					break;
				case 27:
					apiSpecificInfo = androidx.profileinstaller.d_2.f;
					break;
				case 26:
					apiSpecificInfo = androidx.profileinstaller.d_2.g;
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
		this.executor = new androidx.databinding.j_2(0);
		this.listener = new ArrayMap();
		// In this form profileData is the queue of PurchaseCallbacks that addListener appends to.
		this.profileData = new ArrayList();
		this.activity = browserActivity;
		Context applicationContext = browserActivity.getApplicationContext();
		BillingSetup setup = new BillingSetup(applicationContext);
		WrappedDelegate wrappedDelegate = new WrappedDelegate(5, this);
		this.profileName = wrappedDelegate;
		setup.listener = wrappedDelegate;
		setup.pendingPurchases = new androidx.fragment.app.I_2(16);
		if (applicationContext == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		if ((WrappedDelegate)setup.listener == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		if ((androidx.fragment.app.I_2)setup.pendingPurchases == null) {
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		((androidx.fragment.app.I_2)setup.pendingPurchases).getClass();
		// The listener was just checked to be non-null, so only the first pair of branches runs.
		com.android.billingclient.api.b_2 client = (WrappedDelegate)setup.listener != null
			? setup.useAlternateClient()
				? new com.android.billingclient.api.A_2((androidx.fragment.app.I_2)setup.pendingPurchases, applicationContext, (WrappedDelegate)setup.listener, setup)
				: new com.android.billingclient.api.b_2((androidx.fragment.app.I_2)setup.pendingPurchases, applicationContext, (WrappedDelegate)setup.listener, setup)
			: setup.useAlternateClient()
				? new com.android.billingclient.api.A_2((androidx.fragment.app.I_2)setup.pendingPurchases, applicationContext, setup)
				: new com.android.billingclient.api.b_2((androidx.fragment.app.I_2)setup.pendingPurchases, applicationContext, setup);
		this.billingClient = client;
		File directory = new File(browserActivity.getFilesDir(), AsciiConstants.PURCHASE_DIR);
		this.profileFile = directory;
		// If the directory is missing and can't be made, profileFile is null and users must handle
		// that.
		if (!directory.exists() && !this.profileFile.mkdir()) {
			this.profileFile = null;
		}
		// Queues a PageRequest, which also starts the first connection attempt unless the client
		// is already ready.
		addListener(new PageRequest(this));
	}

	public static String formatPrice(String currencyCode, long amount) {
		var format = NumberFormat.getCurrencyInstance();
		format.setCurrency(Currency.getInstance(currencyCode));
		// Amounts are in millionths: 1,990,000 with "USD" prints as $1.99 in a US locale.
		return format.format((double) amount / 1E6);
	}

	public synchronized void addListener(PurchaseCallback callback) {
		com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2)this.billingClient;
		billingClient.getClass();
		// When already ready, the callback runs at once and is not queued.
		if (billingClient.w()) {
			callback.onResult(true);
			return;
		}
		((ArrayList)profileData).add(callback);
		// While started is true, later callers only wait in the queue and no new connection is
		// requested.
		if (started)
			return;

		started = true;
		((com.android.billingclient.api.b_2)billingClient).d(new BillingConnectionListener(this));
	}

	public FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
		try {
			// Only uncompressed assets open as a file descriptor. A compressed one throws, and the
			// listener is told before null is returned.
			return assetManager.openFd(path).createInputStream();
		} catch (FileNotFoundException fileNotFoundException) {
			var exceptionMessage = fileNotFoundException.getMessage();
			if (exceptionMessage != null && exceptionMessage.contains("compressed")) {
				((androidx.profileinstaller.c_2)listener).i();
			}
			// Any missing asset yields null rather than an exception.
			return null;
		}
	}

	public void postResult(int result, Serializable savedData) {
		// The result is handed to the executor rather than handled on the caller's thread.
		androidx.profileinstaller.a_2 a2 = new androidx.profileinstaller.a_2(this, result, savedData, 0);
		((Executor)executor).execute(a2);
	}
}
