/*
 * Runs one of many independent jobs on the UI or background side, picking the job by the integer
 * kind given at construction and casting payload to whatever type that job expects. The only
 * shared state is those two final fields, so a TaskRunnable can be posted or run more than once
 * without any setup order. Several branches hand this runnable itself to a helper, such as
 * FaviconWorker, WrappedDelegate, ActionDispatcher or AnimListener. Any kind without its own case,
 * for example 5 through 13, falls through to the default branch, which expects a SpeedRunManager.
 */
package app.runner;

import app.ads.ItemSnapshot;
import app.ads.SearchPanel;
import app.background.AnimListener;
import app.background.AppUtils;
import app.background.ResponseData;
import app.bridge2.BridgeHandler;
import app.common.ScheduledAction;
import versioning.WrappedDelegate;
import app.dial.DialAdapter;
import app.webkit.compat.ActionDispatcher;
import app.downloads.DownloadCallback;
import features.FeatureFlags;
import app.tasks.FaviconCache;
import app.tasks.FaviconWorker;
import androidx.activity.result.ActivityResultLauncher;
import app.browser.store.BitmapLoadTask;
import app.browser.store.OfflinePageStore;
import com.dortera.browser.ui.sheet.PageHolder;
import app.browser.net.RequestBuilder;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.AdBlockManager;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.Browser$A;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.IntentTask;
import com.dortera.browser.core.Restart;
import com.dortera.browser.core.WindowBackgroundListener;
import com.dortera.browser.core.bridge.ServiceBinder;
import com.dortera.browser.core.bridge.ServiceConnectionImpl;
import com.dortera.browser.core.surf.HomePage;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.interfaces.ToggleUI;
import com.dortera.browser.speedrun.SpeedRunManager;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;

// Runs one of several unrelated tasks, chosen by kind, on the object held in payload.
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; it is fixed once set, so each instance always performs the same
     * job.
     */
    public final int kind;
    /**
     * Cast in run to the type that kind requires, so a mismatched object only fails with
     * ClassCastException when run is called, not when the runnable is built.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always selects kind 18 and keeps the response data as the payload; the owner argument is not
     * stored.
     */
    public TaskRunnable(k_2 owner, ResponseData responseData) {
        this.kind = 18;
        this.payload = responseData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                FaviconCache faviconCache = (FaviconCache) this.payload;
                // Drops favicon rows whose unix column is older than 2592000000 ms, which is 30
                // days; with now at 3,000,000,000,000 the cutoff is 2,997,408,000,000.
                faviconCache.getWritableDatabase().delete("favicons", "unix < ?", AppUtils.toArgs(System.currentTimeMillis() - 2592000000L));
                ArrayList hashes = new ArrayList();
                // After the prune, collects every remaining hash so the worker only receives
                // entries that survived.
                Cursor cursor = faviconCache.getReadableDatabase().rawQuery("SELECT hash FROM favicons", null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    hashes.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                // The cursor is closed before the worker is created, so the worker never shares
                // this cursor.
                cursor.close();
                new FaviconWorker(this, hashes, 0);
                return;
            case 2:
                ((TextView) this.payload).setTextColor(-65536);
                return;
            case 3:
                DownloadCallback downloadCallback = (DownloadCallback) this.payload;
                int position = downloadCallback.holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound; notifying
                // that position would be invalid, so the refresh is skipped.
                if (position != -1) {
                    downloadCallback.holder.getBindingAdapter().notifyItemChanged(position);
                }
                return;
            case 4:
                HomePage homePage = ((DialAdapter) ((ItemSnapshot) this.payload).source).homePage;
                DorteraWebView webView = homePage.unusedTab;
                // Nothing is selected when the home page has no spare tab.
                if (webView != null) {
                    homePage.setSelectedPage(webView, true);
                    return;
                }
                return;
            case 14:
                PageHolder pageTask = (PageHolder) this.payload;
                OfflinePageStore offlinePageStore = pageTask.activity.ticketStore;
                long pageId = pageTask.page.code;
                // The preview's measured size becomes the target size for decoding, so it should
                // already have been laid out; before layout both values are 0.
                View pageView = pageTask.preview;
                int measuredWidth = pageView.getMeasuredWidth();
                int measuredHeight = pageView.getMeasuredHeight();
                WrappedDelegate wrappedDelegate = new WrappedDelegate(12, this);
                File file;
                // The cached image is named after the page code, for example code 42 gives 42.img,
                // and it counts as absent when the store directory is not ready, the file is
                // missing, or its length is zero.
                if (!offlinePageStore.directoryReady || !(file = new File(offlinePageStore.directory, pageId + ".img")).exists() || file.length() <= 0L) {
                    file = null;
                }
                if (file == null) {
                    // With no usable file the callback is given null straight away instead of
                    // starting a decode.
                    wrappedDelegate.accept(null);
                } else {
                    new BitmapLoadTask(file, measuredWidth, measuredHeight, wrappedDelegate);
                }
                return;
            case 15:
                ((com.google.android.gms.common.api.internal.m_2) this.payload).f();
                return;
            case 16:
                com.google.android.gms.common.api.c_2 client = ((com.google.android.gms.common.api.internal.m_2) ((BridgeHandler) this.payload).target).d;
                // The message starts with the client's runtime class name, so logs show which
                // client was disconnected.
                String reason = client.getClass().getName().concat(" disconnecting because it was signed out.");
                client.disconnect(reason);
                return;
            case 17:
                ((zact) this.payload).A.a(new ConnectionResult(4, null, null));
                return;
            case 18:
                throw null;
            case 19:
                com.google.android.gms.internal.appset.d_2 appSetStore = (com.google.android.gms.internal.appset.d_2) this.payload;
                long lastUsed = com.google.android.gms.internal.appset.d_2.Z((Context) appSetStore.a_3).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed != -1L) {
                    // The stored last-used time is valid for 33696000000 ms, which is 390 days; a
                    // last use at 1,000,000,000,000 expires at 1,033,696,000,000.
                    expiry = lastUsed + 33696000000L;
                } else {
                    // -1 means no last-used time was ever saved, and that case never clears
                    // anything.
                    expiry = -1L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context context = (Context) appSetStore.a_3;
                    // The ID is removed from the preferences returned by Z while the timestamp is
                    // removed from app_set_id_storage; each commit is synchronous and a false
                    // result is only logged, not retried.
                    if (!com.google.android.gms.internal.appset.d_2.Z(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 20:
                AdBlockManager adBlockManager = (AdBlockManager) this.payload;
                // Fails a still-pending load with TimeoutException; a future that already
                // finished, normally or not, is left untouched.
                if (!adBlockManager.loadFuture.isDone()) {
                    adBlockManager.loadFuture.completeExceptionally(new TimeoutException());
                    return;
                }
                return;
            case 21:
                SearchPanel signalTask = (SearchPanel) this.payload;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/html");
                StringBuilder builder = new StringBuilder();
                In exporter = (In) signalTask.state;
                // The suggested file name is the profile title, then " Incognito" for incognito
                // activities, then a space, then the string held in the state's A field.
                StringBuilder titleBuilder = builder.append(((BrowserActivity) exporter.d).profile().title);
                In titleSource = (In) signalTask.state;
                intent.putExtra("android.intent.extra.TITLE", titleBuilder.append(((BrowserActivity) titleSource.d).isIncognito() ? " Incognito" : "").append(" ").append((String) titleSource.A).toString());
                ((ActivityResultLauncher) titleSource.g).launch(intent, null);
                return;
            case 22:
                ((IntentTask) this.payload).browser.vpnController.disconnect("app");
                return;
            case 23:
                ToggleUI toggleUI = ToggleUI.HIDE;
                BaseFragment baseFragment = (BaseFragment) this.payload;
                // The UI toggle is applied before the fragment transaction, so the fragment sees
                // HIDE while it is still shown.
                baseFragment.applyToggle(toggleUI);
                FragmentManager fragmentManager = baseFragment.getParentFragmentManager();
                fragmentManager.beginTransaction().hide(baseFragment).commit();
                return;
            case 24:
                Ib permissionRequest = (Ib) this.payload;
                // The toast uses the application context and duration 1, which is
                // Toast.LENGTH_LONG.
                Toast.makeText(((BrowserActivity) ((RequestBuilder) permissionRequest.x).requestBody).getApplicationContext(), (String) permissionRequest.g, 1).show();
                ActionDispatcher dispatcher = new ActionDispatcher(20, this);
                RequestBuilder requestBuilder = (RequestBuilder) permissionRequest.x;
                // The dispatcher is installed before the settings screen opens, so it is already
                // set when the user comes back.
                requestBuilder.requestUrl = dispatcher;
                try {
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Opens this app's details page in system settings, built from a package: URI
                    // of the activity's package name.
                    settingsIntent.setData(Uri.fromParts("package", ((BrowserActivity) requestBuilder.requestBody).getPackageName(), null));
                    ((BrowserActivity) requestBuilder.requestBody).startActivity(settingsIntent);
                    return;
                } catch (Exception e) {
                    ((BrowserTab) permissionRequest.r).onPermissionResult(false);
                    requestBuilder.requestUrl = null;
                    return;
                }
            case 25:
                Restart restart = (Restart) this.payload;
                long longExtra = restart.getIntent().getLongExtra("user", -1L);
                Long userId = longExtra;
                // -1 is the missing-extra default, so a restart without a user extra passes null
                // to the profile launcher.
                if (longExtra == -1L) {
                    userId = null;
                }
                androidx.databinding.ObservableField profilesLock = BrowserProfiles.lock;
                if (!FeatureFlags.isSupported("MULTI_PROFILE")) {
                    Intent browserIntent = new Intent(restart.getApplicationContext(), Browser$A.class);
                    // 268566528 is FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK, so the
                    // browser starts in a fresh task with older activities cleared.
                    browserIntent.setFlags(268566528);
                    restart.startActivity(browserIntent);
                } else {
                    BrowserProfiles.launchBrowser(userId, restart, null, null);
                }
                int counter = Restart.counter;
                // The restart activity removes its own task after starting the browser, and the
                // follow-up action runs 100 ms later on the main thread.
                restart.finishAndRemoveTask();
                new Handler(Looper.getMainLooper()).postDelayed(new ScheduledAction(3), 100);
                return;
            case 26:
                Dialog dialog = ((BaseSheetFragment) this.payload).getDialog();
                // Nothing animates if the sheet has no dialog or the dialog has no window yet.
                Window window = dialog != null ? dialog.getWindow() : null;
                if (window != null) {
                    // Fades the window background from 0, fully transparent, to the
                    // semi-transparent black #A0000000 over 150 ms.
                    ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 0, Color.parseColor("#A0000000"));
                    colorAnimator.addUpdateListener(new WindowBackgroundListener(window, colorAnimator, 0));
                    colorAnimator.addListener(new AnimListener(3, this));
                    colorAnimator.setDuration(150);
                    colorAnimator.start();
                    return;
                }
                return;
            case 27:
                ((ServiceBinder) ((ServiceConnectionImpl) this.payload).target).bind();
                return;
            default:
                SpeedRunManager speedRunManager = (SpeedRunManager) this.payload;
                BrowserActivity browserActivity = speedRunManager.browser;
                // A speed run starts only when the consent helper is both ready and enabled and
                // the browser activity is resumed; otherwise the call does nothing and is not
                // retried here.
                if (browserActivity.consentHelper.isReady() && browserActivity.consentHelper.isEnabled() && speedRunManager.browser.resumed) {
                    speedRunManager.beginSpeedRun();
                    return;
                }
                return;
        }
    }
}
