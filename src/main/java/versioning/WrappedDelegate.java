package versioning;

import base.FileNames;
import base.HttpRequest;
import base.NamePatterns;

import builders.ComponentBuilder;

import callbacks.TaggedCallback;

import common.Disposable;
import common.Texts;

import components.ComponentLookup;
import components.InstanceFactory;

import encoding.ByteData;

import holders.IconHolder;

import http.HttpAuthenticator;
import http.HttpHeaders;
import http.HttpResponse;
import http.HttpRoute;

import images.IconRequest;

import app.tasks.PictureCallback;

import listeners.QueryListener;
import listeners.ToggleListener;

import menus.MenuCallback;
import menus.MenuModel;

import app.ads.AdSession;
import app.ads.PurchaseCallback2;
import app.ads.PurchaseManager;

import app.browser.net.RequestBuilder;

import results.ResultCallback;

import suppliers.InstanceSupplier;

import taskutils.TaskUtils;

import tasks.BasicTask;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskContinuation;

import text.Encodings;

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
import androidx.appcompat.app.z_2;
import androidx.appcompat.widget.W_2;
import androidx.databinding.j_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d0_2;
import androidx.recyclerview.widget.m0_2;

import com.android.billingclient.api.k_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.internal.g;
import com.google.android.gms.internal.ads.In;
import com.dortera.browser.R;
import com.dortera.browser.core.BackHandler;
import com.dortera.browser.core.CoreActivity;
import com.dortera.browser.core.CoreSheet;
import com.dortera.browser.core.ResultListener;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.sheet.SheetBPP_Options;
import com.dortera.browser.ui.space.SpaceController;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.vpn.VpnStarter;
import com.dortera.browser.vpn.VpnSwitch;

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

/**
 * One object serves many callback interfaces, and each method casts target to the type it expects.
 * Call a method only on an instance built around that type, or a ClassCastException follows. id
 * changes behaviour only in the constructor, onActivityResult and toString.
 */
public class WrappedDelegate implements Disposable, InstanceFactory, OnUserEarnedRewardListener, HttpAuthenticator,
        MenuCallback, W_2, TaskContinuation, InstanceSupplier, ResultCallback, QueryListener, PictureCallback,
        ToggleListener, BackHandler, SuccessListener, FailureListener, CancelListener {

	public static volatile WrappedDelegate instance;
	public final int id;
	public final Object target;

	public WrappedDelegate(int id) {
		this.id = id;
		switch (id) {
			// This is a one-count latch. The first of onSuccess, onFailure or onCanceled releases
			// waiters, and later countDown calls have no effect.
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

	public WrappedDelegate(ContentInfo contentInfo) {
		id = 1;
		// Dereferencing the argument makes a null ContentInfo fail here rather than in a later
		// getter.
		contentInfo.getClass();
		target = contentInfo;
	}

	public WrappedDelegate(com.android.billingclient.api.d_2 delegate, g callback) {
		id = 13;
		target = delegate;
	}

	/**
	 * This and the other ContentInfo getters are valid only for instances built from a
	 * ContentInfo.
	 */
	@Override
	public int getSource() {
		return ((ContentInfo) target).getSource();
	}

	@Override
	public void onQuery(String query) {
		// A null query is ignored and nothing is submitted.
		if (query != null) {
			((SpaceController) target).search.submit(query);
		}
	}

	@Override
	public void onCloseMenu(MenuModel menu, boolean mode) {
		((z_2) target).q(menu);
	}

	@Override
	public void onToggled(boolean isActive) {
		VpnSwitch manager = (VpnSwitch) target;
		// Turning off only shows a notice; no VPN call is made on this path.
		if (!isActive) {
			manager.host.notice.show(2131689931, true);
			return;
		}
		VpnStarter starter = manager.starter;
		TaggedCallback callback = new TaggedCallback(29, this);
		Intent intent = VpnService.prepare(starter.context.getApplicationContext());
		// No intent means the VPN permission is already granted.
		if (intent == null) {
			callback.onResult(true);
			return;
		}
		// The callback is stored before launching so the permission result has somewhere to go.
		starter.callback = callback;
		starter.launcher.launch(intent, null);
	}

	/**
	 * Returns true only when this press was consumed by hiding a visible sheet.
	 */
	@Override
	public boolean handleBack() {
		CoreSheet menu = (CoreSheet) target;
		if (menu.isShowing()) {
			menu.hide();
			return true;
		}
		return false;
	}

	@Override
	public ClipData getClip() {
		return ((ContentInfo) target).getClip();
	}

	@Override
	public void onError(int errorCode) {
	}

	@Override
	public void onActivityResult(Object activityResult) {
		switch (id) {
			case 18: {
				ActivityResult result = (ActivityResult) activityResult;
				// finish becomes true only after the bytes are written, flushed and the stream
				// closed. A missing uri, a null stream or an IOException all leave it false.
				boolean finish = false;
				if (result.a == Activity.RESULT_OK && (byte[]) ((In) target).C != null) {
					Uri uri = result.d == null ? null : result.d.getData();
					if (uri != null) {
						OutputStream stream = null;
						try {
							stream = ((CoreActivity) ((In) target).d).getContentResolver().openOutputStream(uri);
							if (stream != null) {
								stream.write((byte[]) ((In) target).C);
								stream.flush();
								stream.close();
								finish = true;
							}
						} catch (IOException ignored) {
						}
					}
				}
				// The flag a picks one pair of messages, and finish picks which message of that
				// pair is shown. Some message is therefore always shown.
				if (((In) target).a) {
					((In) target).g(finish ? 2131689864 : 2131689866);
				} else {
					((In) target).g(finish ? 2131689856 : 2131689858);
				}
				break;
			}
			default: {
				ActivityResult result = (ActivityResult) activityResult;
				// With no listener the result is dropped; the result value itself is never
				// forwarded.
				ResultListener callback = (ResultListener) ((RequestBuilder) target).listener;
				if (callback != null) {
					callback.onResult();
				}
				break;
			}
		}
	}

    @Override
    public Object then(BasicTask task) {
        androidx.room.g delegate = (androidx.room.g) target;
        // Successful and canceled tasks pass through unchanged.
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.d_2) {
                int statusCode = ((com.google.android.gms.common.api.d_2) exception).a.a;
                // These codes swap in the task from delegate.g.c(). Codes 43000 and 15 become
                // failed tasks with a readable message, and any other code returns the original
                // failed task.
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

	@Override
	public void onCanceled() {
		((CountDownLatch) target).countDown();
	}

	@Override
	public boolean onOpenSubMenu(MenuModel menu) {
		Window.Callback callback = ((z_2) target).I.getCallback();
		if (callback != null) {
			callback.onMenuOpened(108, menu);
		}
		// Always reports the submenu as handled, even when the window has no callback.
		return true;
	}

	@Override
	public int getFlags() {
		return ((ContentInfo) target).getFlags();
	}

	@Override
	public ContentInfo getWrapped() {
		return (ContentInfo) target;
	}

	@Override
	public Object create(ComponentLookup type) {
		return ((ComponentBuilder) target).build(type);
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void onSuccess(Object payload) {
		((CountDownLatch) target).countDown();
	}

	@Override
	public void onUserEarnedReward(RewardItem reward) {
		// Example: a startTime of 1000 and a reward at 4500 store a delay of 3500 ms.
		long timer = System.currentTimeMillis();
		((AdSession) target).rewardDelay = timer - ((AdSession) target).startTime;
	}

	@Override
	public void onProgress(int keyCode, float intensity) {
	}

	@Override
	public void onPicture(PictureDrawable drawable) {
		v_2 sheet = (SheetBPP_Options) target;

		// The same drawable is applied to both cards.
		Squircle card = sheet.n0.findViewById(2131296665);
		card.n(drawable);

		card = sheet.n0.findViewById(2131296648);
		card.n(drawable);
	}

	@Override
	public void onFailure(Exception e) {
		((CountDownLatch) target).countDown();
	}

	@Override
	public HttpRequest authenticate(HttpRoute route, HttpResponse response) {
		// Answers a 407 once with Basic proxy credentials.
		if (response.code == 407) {
			HttpRequest request = response.request;
			// A request that already carried proxy credentials gets null, so rejected credentials
			// are not resent in a loop.
			if (((HttpHeaders) request.headers).get("Proxy-Authorization") == null) {
				RequestBuilder builder = request.newBuilder();
				// target must be a String array holding the user at index 0 and the password at
				// index 1.
				String user = ((String[]) target)[0];
				String pass = ((String[]) target)[1];
				Charset charset = Encodings.defaultCharset;
				// Example: user "u" and password "p" join to "u:p". Standard Base64 encodes that
				// as "dTpw", giving "Basic dTpw".
				String credentials = user + ":" + pass;
				byte[] bytes = credentials.getBytes(charset);
				builder.header("Proxy-Authorization", "Basic ".concat(new ByteData(bytes).base64()));
				return new HttpRequest(builder);
			}
		}
		// Any other status, or a 407 on a request that already has credentials, returns null with
		// no retry request.
		return null;
	}

    public void dispatchUpdate(androidx.recyclerview.widget.a_2 updateOp) {
        RecyclerView rv = (RecyclerView) target;
        // Codes other than 1, 2, 4 and 8 are ignored. Only code 2 also passes the RecyclerView
        // itself.
        switch (updateOp.a) {
            case 4:
                rv.M.d0(updateOp.b, updateOp.d);
                break;
            case 1:
                rv.M.Z(updateOp.b, updateOp.d);
                break;
            case 8:
                rv.M.b0(updateOp.b, updateOp.d);
                break;
            case 2:
                rv.M.c0(rv, updateOp.b, updateOp.d);
                break;
        }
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

    public m0_2 findViewHolder(int position) {
        RecyclerView rv = (RecyclerView) target;
        int childCount = rv.y.h();
        m0_2 result = null;
        // A matching holder whose view is in rv.y.c is remembered, but the scan goes on looking
        // for one outside that set.
        for (int i = 0; i < childCount; i++) {
            m0_2 holder = RecyclerView.N(rv.y.g(i));
            if (holder != null && !holder.p() && holder.c == position) {
                if (!rv.y.c.contains(holder.a_3)) {
                    result = holder;
                    break;
                }
                result = holder;
            }
        }
        if (result != null) {
            if (!rv.y.c.contains(result.a_3)) {
                return result;
            } else {
                // Only matches inside rv.y.c were found, so no holder is returned.
                if (RecyclerView.g1) {
                    Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
                }
            }
        }
        return null;
    }

    public void markViewHoldersUpdated(int positionStart, int itemCount, Object payload) {
        RecyclerView rv = (RecyclerView) target;
        int childCount = rv.y.h();
        // The range is half-open: positionStart 3 with itemCount 2 marks positions 3 and 4.
        int positionEnd = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            View view = rv.y.g(i);
            m0_2 holder = RecyclerView.N(view);
            if (holder == null || holder.w()) {
                continue;
            }
            if (holder.c >= positionStart && holder.c < positionEnd) {
                holder.h(2);
                // A null payload sets 1024 instead of recording a payload. Once 1024 is set, later
                // payloads are no longer added.
                if (payload == null) {
                    holder.h(1024);
                } else if ((holder.i & 1024) == 0) {
                    if (holder.j == null) {
                        holder.j = new ArrayList();
                        // k is an unmodifiable view over j, so both are created together and only
                        // j is ever added to.
                        holder.k = Collections.unmodifiableList(holder.j);
                    }
                    holder.j.add(payload);
                }
                ((androidx.recyclerview.widget.X_2) view.getLayoutParams()).c = true;
            }
        }
        d0_2 recycler = rv.g;
        ArrayList cached = (ArrayList) recycler.e;
        int size = cached.size();
        // Walks from the end, so if recycler.g(i) removes entry i, the entries still to be visited
        // keep their indices.
        for (int i = size - 1; i >= 0; i--) {
            m0_2 holder = (m0_2) cached.get(i);
            if (holder == null) {
                continue;
            }

            int pos = holder.c;
            if (pos >= positionStart && pos < positionEnd) {
                holder.h(2);
                recycler.g(i);
            }
        }
        rv.O0 = true;
    }

    public void offsetPositionsForAdd(int positionStart, int itemCount) {
        RecyclerView rv = (RecyclerView) target;
        int childCount = rv.y.h();
        for (int i = 0; i < childCount; i++) {
            m0_2 holder = RecyclerView.N(rv.y.g(i));
            // Example: inserting 2 items at 5 moves a holder at 5 to 7 and leaves one at 4
            // unchanged.
            if (holder != null && !holder.w() && holder.c >= positionStart) {
                if (RecyclerView.g1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.c + itemCount));
                }
                holder.t(itemCount, false);
                rv.K0.f = true;
            }
        }
        d0_2 recycler = rv.g;
        ArrayList cached = (ArrayList) recycler.e;
        int size = cached.size();
        // Unlike the attached loop, this loop shifts cached holders without the w() check.
        for (int i = 0; i < size; i++) {
            m0_2 holder = (m0_2) cached.get(i);
            if (holder != null && holder.c >= positionStart) {
                if (RecyclerView.g1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.c + itemCount));
                }
                holder.t(itemCount, false);
            }
        }
        rv.requestLayout();
        rv.N0 = true;
    }

    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView rv = (RecyclerView) target;
        int childCount = rv.y.h();
        int start = fromPosition < toPosition ? fromPosition : toPosition;
        int end = fromPosition < toPosition ? toPosition : fromPosition;
        // Example: moving 2 to 5 puts the holder at 2 at position 5 and shifts 3, 4 and 5 down to
        // 2, 3 and 4. Moving 5 to 2 shifts 2 to 4 up by one. Positions outside the range are
        // untouched.
        int inBetweenOffset = fromPosition < toPosition ? -1 : 1;
        for (int i = 0; i < childCount; i++) {
            m0_2 holder = RecyclerView.N(rv.y.g(i));
            if (holder != null && (holder.c >= start && holder.c <= end)) {
                if (RecyclerView.g1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder);
                }
                if (holder.c == fromPosition) {
                    holder.t(toPosition - fromPosition, false);
                } else {
                    holder.t(inBetweenOffset, false);
                }
                rv.K0.f = true;
            }
        }
        d0_2 recycler = rv.g;
        ArrayList cached = (ArrayList) recycler.e;
        int size = cached.size();
        for (int i = 0; i < size; i++) {
            m0_2 holder = (m0_2) cached.get(i);
            if (holder == null) {
                continue;
            }
            int pos = holder.c;
            if (pos >= start && pos <= end) {
                if (pos == fromPosition) {
                    holder.t(toPosition - fromPosition, false);
                } else {
                    holder.t(inBetweenOffset, false);
                }
                if (RecyclerView.g1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + holder);
                }
            }
        }
        rv.requestLayout();
        rv.N0 = true;
    }

	public void showIcon(Bitmap bitmap) {
		StringBuilder builder = new StringBuilder();
		// Objects.equals lets a view with no tag simply not match instead of throwing.
		String key = Texts.concat(builder, ((IconHolder) ((IconRequest) target).holder).entry.key, "");
		// Only apply the bitmap if the view still shows the same entry.
		if (Objects.equals(key, ((IconHolder) ((IconRequest) target).holder).icon.getTag(R.id.layout_id))) {
			((IconHolder) ((IconRequest) target).holder).icon.setImageBitmap(bitmap);
		}
	}

	public void onPurchasesResult(com.android.billingclient.api.f_2 settings, List<k_2> purchases) {
		// Purchases are applied only when settings.a is 0. Any other value leaves states and
		// cached files untouched.
		if (settings.a == 0) {
			applyPurchases(purchases);
		}
	}

	public void applyPurchases(List<k_2> purchases) {
		// A null list returns before the cleanup below, so cached files stay. An empty list
		// instead leaves cache empty, and every file in cacheDir is deleted.
		if (purchases == null) return;
		final List<String> cache = new ArrayList<>();
		for (k_2 purchase : purchases) {
			List<String> ids = new ArrayList<>();
			JSONObject object = purchase.c;
			// A productIds array takes precedence over a single productId. A purchase with neither
			// yields no ids but is still posted.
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
					// A missing purchaseState counts as 1. Only state 4 maps to state 2; every
					// other value maps to state 1.
					int code = object.optInt("purchaseState", 1);
					final Subscribe$State state = Subscribe$State.getState(code != 4 ? 1 : 2);
					j_2 states = (j_2) ((PurchaseManager) target).states;
					// The map is written only when the state actually changes.
					if (state != states.get(pack)) {
						states.put(pack, state);
					}
					if (((PurchaseManager) target).cacheDir != null) {
						// No file is written for state 4, so that pack's earlier file is deleted
						// in the cleanup below.
						if (object.optInt("purchaseState", 1) != 4) {
							String name = pack.code() + "." + FileNames.extension;
							com.google.android.play.core.appupdate.b_2.U(new File(((PurchaseManager) target).cacheDir, name), purchase.a().getBytes());
							cache.add(name);
						}
					}
				}
			}
			((PurchaseManager) target).post(new PurchaseCallback2((PurchaseManager) target, purchase, 1));
		}
		// Remove cached files of packs that are no longer purchased.
		if (((PurchaseManager) target).cacheDir.exists()) {
			File[] children = ((PurchaseManager) target).cacheDir.listFiles();
			if (children != null) {
				for (File file : children) {
					// Any file not written during this call is deleted, whatever its name.
					if (!cache.contains(file.getName())) {
						file.delete();
						Matcher match = NamePatterns.packFile;
					}
				}
			}
		}
	}

	@Override
	public Object get() {
		// Each call returns a new h_2 built from the stored context.
		Context context = ((com.google.android.play.core.appupdate.e) ((TaggedCallback) target).target).a;
		return new com.google.android.play.core.appupdate.h_2(context);
	}
}
