/*
 * One class that serves as many listener and callback types, each constructor storing an id and an
 * untyped target. Each callback casts target to the type it needs, so an instance answers only the
 * callbacks that match the object it was built with; any other call fails with a
 * ClassCastException. The id also picks a branch in the first constructor, onActivityResult and
 * toString. Latch callbacks release a waiter, VPN toggling hands a BridgeHandler to the permission
 * launcher, and purchase updates rebuild pack states and the token cache of a PurchaseManager.
 */
package versioning;

import base.FileNames;
import okhttp3.Request;
import base.NamePatterns;

import builders.ComponentBuilder;

import app.bridge2.BridgeHandler;


import components.ComponentLookup;
import components.InstanceFactory;

import okio.ByteString;

import com.dortera.browser.ui.sheet.PageHolder;

import okhttp3.Authenticator;
import okhttp3.Response;
import okhttp3.Route;

import app.runner.TaskRunnable;

import app.tasks.PictureCallback;

import listeners.QueryListener;
import listeners.ToggleListener;


import app.ads.AdSession;
import app.ads.PurchaseCallback2;
import app.ads.PurchaseManager;

import app.browser.net.RequestBuilder;

import androidx.activity.result.ActivityResultCallback;


import taskutils.TaskUtils;

import tasks.BasicTask;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskContinuation;

import java.nio.charset.StandardCharsets;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.VpnService;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.databinding.ObservableArrayMap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.internal.g;
import com.google.android.gms.internal.ads.In;
import com.dortera.browser.R;
import com.dortera.browser.core.BackHandler;
import com.dortera.browser.core.BrowserActivity;
import android.app.Dialog;
import com.dortera.browser.core.ResultListener;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.sheet.SheetBPP_Options;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.vpn.VpnController;
import com.dortera.browser.vpn.VpnPermissionRequester;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrappedDelegate implements InstanceFactory, OnUserEarnedRewardListener, Authenticator,
        TaskContinuation, ActivityResultCallback, QueryListener, PictureCallback, PurchasesUpdatedListener,
        ToggleListener, BackHandler, SuccessListener, FailureListener, CancelListener {

	public static volatile WrappedDelegate instance;
	/**
	 * Only the first constructor, onActivityResult and toString read the id; the other methods
	 * rely on the type of target alone.
	 */
	public final int id;
	public final Object target;

	/**
	 * With id 29 the target is a latch of count one, which onSuccess, onFailure and onCanceled
	 * count down; any other id gets an empty HashSet.
	 */
	public WrappedDelegate(int id) {
		this.id = id;
		switch (id) {
			case 29:
				target = new CountDownLatch(1);
				break;
			default:
				target = new HashSet<>();
				break;
		}
	}

	public WrappedDelegate(int id, Object delegate) {
		this.id = id;
		this.target = delegate;
	}

	public WrappedDelegate(Context context) {
		id = 19;
		target = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * The getClass call throws on a null ContentInfo before it is stored; id 1 makes toString use
	 * the ContentInfoCompat format.
	 */
	public WrappedDelegate(ContentInfo contentInfo) {
		id = 1;
		contentInfo.getClass();
		target = contentInfo;
	}

	/**
	 * The callback argument is not kept; only the delegate becomes the target.
	 */
	public WrappedDelegate(com.android.billingclient.api.d_2 delegate, g callback) {
		id = 13;
		target = delegate;
	}

	/**
	 * getSource, getClip, getFlags and getWrapped assume the ContentInfo target set by the id 1
	 * constructor.
	 */
	public int getSource() {
		return ((ContentInfo) target).getSource();
	}

	/**
	 * A null query is ignored; any other query is loaded into the SpacePanel target.
	 */
	@Override
	public void onQuery(String query) {
		if (query != null) {
			((SpacePanel) target).load(query);
		}
	}

	/**
	 * Switching off only shows the permission message. Switching on creates a BridgeHandler that
	 * gets the outcome either at once or after the system permission screen.
	 */
	@Override
	public void onToggled(boolean isActive) {
		VpnController manager = (VpnController) target;
		if (!isActive) {
			manager.app.utils.show(R.string.permission_needed, true);
			return;
		}
		VpnPermissionRequester starter = manager.permissionLauncher;
		BridgeHandler callback = new BridgeHandler(29, this);
		Intent intent = VpnService.prepare(starter.context.getApplicationContext());
		// No intent means the VPN permission is already granted.
		if (intent == null) {
			callback.setVpnEnabled(true);
			return;
		}
		// The pending result must be stored before launching, so the launcher's answer reaches
		// this handler.
		starter.pendingResult = callback;
		starter.launcher.launch(intent, null);
	}

	/**
	 * Consumes the back press only while the dialog is showing; hide keeps the dialog object for
	 * later reuse, unlike dismiss.
	 */
	@Override
	public boolean handleBack() {
		Dialog menu = (Dialog) target;
		if (menu.isShowing()) {
			menu.hide();
			return true;
		}
		return false;
	}

	public ClipData getClip() {
		return ((ContentInfo) target).getClip();
	}

	/**
	 * Intentionally does nothing, as do onStateChanged and onProgress.
	 */
	public void onError(int errorCode) {
	}

	/**
	 * Id 18 writes the target's byte payload to the document URI the user picked; every other id
	 * just notifies the RequestBuilder's listener.
	 */
	@Override
	public void onActivityResult(Object activityResult) {
		switch (id) {
			case 18: {
				ActivityResult result = (ActivityResult) activityResult;
				boolean finish = false;
				// A cancelled result, a null payload or a missing URI leaves finish false, so the
				// failure message is shown.
				if (result.getResultCode() == Activity.RESULT_OK && (byte[]) ((In) target).C != null) {
					Uri uri = result.getData() == null ? null : result.getData().getData();
					if (uri != null) {
						OutputStream stream = null;
						try {
							// finish becomes true only if the stream opens and the write, flush
							// and close all succeed; an IOException leaves it false, and the
							// finally block still closes the stream.
							stream = ((BrowserActivity) ((In) target).d).getContentResolver().openOutputStream(uri);
							if (stream != null) {
								stream.write((byte[]) ((In) target).C);
								stream.flush();
								stream.close();
								finish = true;
							}
						} catch (IOException ignored) {
						} finally {
							if (stream != null) {
								try {
									stream.close();
								} catch (IOException closeError) {
								}
							}
						}
					}
				}
				// The target's a flag chooses between the export and import messages, and finish
				// chooses done or failed.
				if (((In) target).a) {
					((In) target).g(finish ? R.string.dial_export_done : R.string.dial_export_failed);
				} else {
					((In) target).g(finish ? R.string.dial_import_done : R.string.dial_import_failed);
				}
				break;
			}
			default: {
				// The result's code and data are ignored; only a non-null listener is told that a
				// result came back.
				ActivityResult result = (ActivityResult) activityResult;
				ResultListener callback = (ResultListener) ((RequestBuilder) target).listener;
				if (callback != null) {
					callback.onResult();
				}
				break;
			}
		}
	}

    /**
     * Continuation for the app set ID task. A failure with status 43001, 43002, 43003 or 17 is
     * swapped for another task from the delegate, 43000 and 15 become failed tasks with the
     * messages shown, and any other outcome, including success or cancellation, passes through
     * unchanged.
     */
    @Override
    public Object then(BasicTask task) {
        androidx.room.g delegate = (androidx.room.g) target;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.d_2) {
                int statusCode = ((com.google.android.gms.common.api.d_2) exception).a.a;
                if (statusCode == 43001
                        || statusCode == 43002
                        || statusCode == 43003
                        || statusCode == 17) {
                    task = ((com.google.android.gms.internal.appset.d_2) delegate.g).c();
                } else if (statusCode == 43000) {
                    return TaskUtils.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                } else if (statusCode == 15) {
                    return TaskUtils.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

	/**
	 * Success, failure and cancel each count the latch down; with a count of one the first outcome
	 * releases waiters and later calls change nothing.
	 */
	@Override
	public void onCanceled() {
		((CountDownLatch) target).countDown();
	}

	public int getFlags() {
		return ((ContentInfo) target).getFlags();
	}

	public ContentInfo getWrapped() {
		return (ContentInfo) target;
	}

	@Override
	public Object create(ComponentLookup type) {
		return ((ComponentBuilder) target).build(type);
	}

	public void onStateChanged(int state) {
	}

	@Override
	public void onSuccess(Object payload) {
		((CountDownLatch) target).countDown();
	}

	/**
	 * Stores elapsed milliseconds since the session started; a start of 1000 and a reward at 4500
	 * give 3500.
	 */
	@Override
	public void onUserEarnedReward(RewardItem reward) {
		long timer = System.currentTimeMillis();
		((AdSession) target).rewardTime = timer - ((AdSession) target).startTime;
	}

	public void onProgress(int keyCode, float intensity) {
	}

	/**
	 * The same drawable goes to both the menu and lock squircles of the sheet.
	 */
	@Override
	public void onPictureReady(PictureDrawable drawable) {
		SheetBPP_Options sheet = (SheetBPP_Options) target;

		Squircle card = sheet.rootView.findViewById(R.id.menu_squircle);
		card.setPicture(drawable);

		card = sheet.rootView.findViewById(R.id.lock_squircle);
		card.setPicture(drawable);
	}

	@Override
	public void onFailure(Exception e) {
		((CountDownLatch) target).countDown();
	}

	/**
	 * Target holds {user, pass}. Returning null makes OkHttp give up, so a request that already
	 * carried Proxy-Authorization is not retried.
	 */
	@Override
	public Request authenticate(Route route, Response response) {
		// Answers a 407 once with Basic proxy credentials.
		if (response.code() == 407) {
			Request request = response.request();
			if (request.header("Proxy-Authorization") == null) {
				Request.Builder builder = request.newBuilder();
				String user = ((String[]) target)[0];
				String pass = ((String[]) target)[1];
				Charset charset = StandardCharsets.ISO_8859_1;
				String credentials = user + ":" + pass;
				// ISO-8859-1 bytes of "user:pass" are Base64-encoded; user "u" and pass "p" give
				// "Basic dTpw".
				byte[] bytes = credentials.getBytes(charset);
				builder.header("Proxy-Authorization", "Basic ".concat(ByteString.of(bytes).base64()));
				return builder.build();
			}
		}
		return null;
	}

    @Override
	public String toString() {
		switch (id) {
			case 1:
				return "ContentInfoCompat{" + target + '}';
			default:
				return super.toString();
		}
	}

	public void showIcon(Bitmap bitmap) {
		StringBuilder builder = new StringBuilder();
		// The key is the String form of the page code, and the bitmap is applied only when the
		// preview's tag equals that string; Objects.equals also handles a missing tag.
		String key = builder.append(((PageHolder) ((TaskRunnable) target).payload).page.code).toString();
		// Only apply the bitmap if the view still shows the same entry.
		if (Objects.equals(key, ((PageHolder) ((TaskRunnable) target).payload).preview.getTag(R.id.tag_page))) {
			((PageHolder) ((TaskRunnable) target).payload).preview.setImageBitmap(bitmap);
		}
	}

	/** The billing library's internal result path (TaskRunner kind 8): no usable result. */
	public void onPurchasesUpdated(Object result, Object purchases) {
		// The -3 code is not 0, so the overload below changes nothing.
		onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(-3).build(), (List<Purchase>) null);
	}

	public void onPurchasesUpdated(BillingResult settings, List<Purchase> purchases) {
		// Only response code 0 applies purchases; any other code leaves states and cached files
		// untouched.
		if (settings.getResponseCode() == 0) {
			applyPurchases(purchases);
		}
	}

	public void applyPurchases(List<Purchase> purchases) {
		// A null list returns before the reset and cleanup below, so existing states and files
		// stay as they were.
		if (purchases == null) return;
		final List<String> cache = new ArrayList<>();
		final List<Subscribe$Pack> bought = new ArrayList<>();
		for (Purchase purchase : purchases) {
			List<String> ids = new ArrayList<>();
			// Unparseable JSON gives an empty object, so the purchase yields no ids but still gets
			// its listener below.
			JSONObject object = jsonOf(purchase);
			// A productIds array is preferred; a single productId is the fallback.
			if (object.has("productIds")) {
				JSONArray origin = object.optJSONArray("productIds");
				if (origin != null) {
					for (int i = 0; i < origin.length(); i++) {
						ids.add(origin.optString(i));
					}
				}
			} else if (object.has("productId")) {
				ids.add(object.optString("productId"));
			}
			for (String id : ids) {
				Subscribe$Pack pack = Subscribe$Pack.getPack(id);
				if (pack != null) {
					bought.add(pack);
					// purchaseState defaults to 1. A value of 4 maps to state 2 and anything else
					// to state 1, so a missing field also gives state 1.
					int code = object.optInt("purchaseState", 1);
					final Subscribe$State state = Subscribe$State.getState(code != 4 ? 1 : 2);
					ObservableArrayMap states = (ObservableArrayMap) ((PurchaseManager) target).states;
					// ObservableArrayMap notifies on every put, so only a changed state is
					// written.
					if (state != states.get(pack)) {
						states.put(pack, state);
					}
					// A token is written as code.extension only when purchaseState is not 4, and
					// its name is recorded so the cleanup below keeps that file.
					if (((PurchaseManager) target).cacheDir != null) {
						if (object.optInt("purchaseState", 1) != 4) {
							String name = pack.code() + "." + FileNames.extension;
							com.google.android.play.core.appupdate.b_2.writeBytes(new File(((PurchaseManager) target).cacheDir, name), purchase.getPurchaseToken().getBytes());
							cache.add(name);
						}
					}
				}
			}
			((PurchaseManager) target).addListener(new PurchaseCallback2((PurchaseManager) target, purchase, 1));
		}
		// A pack the store reports no purchase for is UNSPECIFIED (not bought): the state the
		// product-details query (ItemSnapshot) and the upgrade sheet look for.
		ObservableArrayMap states = (ObservableArrayMap) ((PurchaseManager) target).states;
		// Every pack not seen in this list is reset to UNSPECIFIED, again writing only when the
		// state differs.
		for (Subscribe$Pack pack : Subscribe$Pack.values()) {
			if (!bought.contains(pack) && states.get(pack) != Subscribe$State.UNSPECIFIED) {
				states.put(pack, Subscribe$State.UNSPECIFIED);
			}
		}
		// Remove cached files of packs that are no longer purchased.
		if (((PurchaseManager) target).cacheDir.exists()) {
			File[] children = ((PurchaseManager) target).cacheDir.listFiles();
			if (children != null) {
				for (File file : children) {
					if (!cache.contains(file.getName())) {
						file.delete();
						Matcher match = NamePatterns.packFile;
					}
				}
			}
		}
	}

	/** The bitmap loaded for a page preview (TaskRunner kind 3; null when there is none). */
	public void onBitmapLoaded(Bitmap bitmap) {
		showIcon(bitmap);
	}

	/**
	 * Both this and onBitmapLoaded pass the bitmap, possibly null, straight to showIcon.
	 */
	public void accept(Bitmap bitmap) {
		showIcon(bitmap);
	}

	/**
	 * Parse failures return an empty object instead of throwing, so one bad purchase does not stop
	 * the loop.
	 */
	private static JSONObject jsonOf(Purchase purchase) {
		try {
			return new JSONObject(purchase.getOriginalJson());
		} catch (org.json.JSONException e) {
			return new JSONObject();
		}
	}
}
