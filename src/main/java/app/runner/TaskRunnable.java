package app.runner;

import app.ads.ItemSnapshot;
import app.ads.SignalTask;
import app.background.AnimListener;
import app.background.AppUtils;
import app.background.ResponseData;
import app.bridge2.BridgeHandler;
import app.collection.EntryIterator;
import app.common.ScheduledAction;
import app.common.SqlQuery;
import app.constraints.WorkConstraintsTracker;
import app.database.DatabaseConnection;
import versioning.WrappedDelegate;
import app.dial.DialAdapter;
import app.webkit.compat.ActionDispatcher;
import app.downloads.DownloadCallback;
import app.tasks.FaviconCache;
import app.tasks.FaviconWorker;
import app.flags.FeatureFlags;
import app.launcher.ActivityLauncher;
import app.model.WorkSpec;
import app.browser.store.BitmapLoadTask;
import app.browser.store.OfflinePageStore;
import app.page.PageTask;
import app.browser.net.RequestBuilder;
import app.task.BridgeTask;
import app.view.ViewTagRegistry;
import app.work.WorkManagerImpl;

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

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o0_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.m_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.j_2;
import androidx.work.n_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.V9;
import com.google.common.util.concurrent.ListenableFuture;
import com.dortera.browser.core.AdBlockManager;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.Browser;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.IntentTask;
import com.dortera.browser.core.Restart;
import com.dortera.browser.core.WindowBackgroundListener;
import com.dortera.browser.core.bridge.ServiceBinder;
import com.dortera.browser.core.bridge.ServiceConnectionImpl;
import com.dortera.browser.core.surf.HomePage;
import com.dortera.browser.core.surf.SurfWebView;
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
     * Kinds 0 to 27 each select their own branch, and any other value runs the SpeedRunManager
     * branch.
     */
    public final int kind;
    /**
     * The payload is cast to the type its kind expects, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaskRunnable(k_2 owner, ResponseData responseData) {
        this.kind = 18;
        this.payload = responseData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Object worker = this.payload;
                // An empty or missing class name ends in failure before any delegate is created.
                String className = ((ConstraintTrackingWorker) worker).getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    n_2.f().e(ConstraintTrackingWorker.y, "No worker to delegate to.");
                    j_2 noWorkerFailure = new j_2();
                    ((ConstraintTrackingWorker) worker).r.j(noWorkerFailure);
                } else if ((((ConstraintTrackingWorker) worker).x = ((ConstraintTrackingWorker) worker).getWorkerFactory().a(((ConstraintTrackingWorker) worker).getApplicationContext(), className, ((ConstraintTrackingWorker) worker).a)) == null) {
                    n_2.f().c(ConstraintTrackingWorker.y, "No worker to delegate to.");
                    j_2 missingDelegateFailure = new j_2();
                    ((ConstraintTrackingWorker) worker).r.j(missingDelegateFailure);
                } else {
                    WorkSpec workSpec = WorkManagerImpl.M(((ConstraintTrackingWorker) worker).getApplicationContext()).r.n().i(((ConstraintTrackingWorker) worker).getId().toString());
                    // Without a stored WorkSpec for this worker's id, the constraints cannot be
                    // checked, so the work fails.
                    if (workSpec == null) {
                        j_2 missingSpecFailure = new j_2();
                        ((ConstraintTrackingWorker) worker).r.j(missingSpecFailure);
                    } else {
                        WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(((ConstraintTrackingWorker) worker).getApplicationContext(), ((ConstraintTrackingWorker) worker).getTaskExecutor(), (ConstraintTrackingWorker) worker);
                        // The tracker is given only this worker's spec, and then asked about the
                        // same id.
                        workConstraintsTracker.b(Collections.singletonList(workSpec));
                        if (workConstraintsTracker.a(((ConstraintTrackingWorker) worker).getId().toString())) {
                            n_2.f().c(ConstraintTrackingWorker.y, V9.w("Constraints met for delegate ", className));
                            try {
                                ListenableFuture startWork = ((ConstraintTrackingWorker) worker).x.startWork();
                                // The delegate's result is handled by the listener on the
                                // background executor, so r is not set on this path.
                                startWork.addListener(new BridgeTask(1, (ConstraintTrackingWorker) worker, startWork, false), ((ConstraintTrackingWorker) worker).getBackgroundExecutor());
                                return;
                            } catch (Throwable error) {
                                Throwable[] errors = {error};
                                n_2 logger = n_2.f();
                                String tag = ConstraintTrackingWorker.y;
                                logger.c(tag, V9.k("Delegated worker ", className, " threw exception in startWork."), errors);
                                // Under lock d, a set g turns the delegate's exception into a
                                // retry instead of a failure.
                                synchronized (((ConstraintTrackingWorker) worker).d) {
                                    if (((ConstraintTrackingWorker) worker).g) {
                                        n_2.f().c(tag, "Constraints were unmet, Retrying.");
                                        androidx.work.k_2 unmetRetry = new androidx.work.k_2();
                                        ((ConstraintTrackingWorker) worker).r.j(unmetRetry);
                                    } else {
                                        j_2 delegateFailure = new j_2();
                                        ((ConstraintTrackingWorker) worker).r.j(delegateFailure);
                                    }
                                }
                            }
                        } else {
                            n_2.f().c(ConstraintTrackingWorker.y, V9.k("Constraints not met for delegate ", className, ". Requesting retry."));
                            androidx.work.k_2 notMetRetry = new androidx.work.k_2();
                            ((ConstraintTrackingWorker) worker).r.j(notMetRetry);
                        }
                    }
                }
                return;
            case 1:
                FaviconCache faviconCache = (FaviconCache) this.payload;
                // 2592000000 ms is 30 days (30 * 86400000). Rows older than that are deleted
                // before the hashes are read, so the list below covers only kept entries.
                faviconCache.getWritableDatabase().delete("favicons", "unix < ?", AppUtils.toArgs(System.currentTimeMillis() - 2592000000L));
                ArrayList hashes = new ArrayList();
                Cursor cursor = faviconCache.getReadableDatabase().rawQuery("SELECT hash FROM favicons", null);
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    hashes.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
                new FaviconWorker(this, hashes, 0);
                return;
            case 2:
                ((TextView) this.payload).setTextColor(-65536);
                return;
            case 3:
                DownloadCallback downloadCallback = (DownloadCallback) this.payload;
                int position = downloadCallback.holder.i();
                // A position of -1 means the holder has no adapter position, so it is skipped.
                if (position != -1) {
                    downloadCallback.holder.y.k1.d(position);
                }
                return;
            case 4:
                HomePage homePage = ((DialAdapter) ((ItemSnapshot) this.payload).source).homePage;
                SurfWebView webView = homePage.webView;
                if (webView != null) {
                    homePage.showWebView(webView, true);
                    return;
                }
                return;
            case 5:
                o0_2 listView = (o0_2) this.payload;
                listView.I = null;
                listView.drawableStateChanged();
                return;
            case 6:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.payload;
                // The keyboard is shown only while y is set, and y is then cleared so the request
                // is handled once.
                if (searchAutoComplete.y) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.y = false;
                    return;
                }
                return;
            case 7:
                Toolbar toolbar = (Toolbar) this.payload;
                ActionMenuView actionMenuView = toolbar.a;
                if (actionMenuView != null) {
                    ActionMenuPresenter actionMenuPresenter = actionMenuView.a0;
                    if (actionMenuPresenter != null) {
                        actionMenuPresenter.l();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                androidx.core.widget.c_2 scrollHelper = (androidx.core.widget.c_2) this.payload;
                if (scrollHelper.Q) {
                    boolean needsReset = scrollHelper.L;
                    View targetView = scrollHelper.g;
                    androidx.core.widget.a_2 scroller = scrollHelper.a;
                    if (needsReset) {
                        scrollHelper.L = false;
                        // A pending reset sets e and f to the same instant, so the first frame
                        // after a reset has an elapsed time near 0 and barely scrolls.
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    // A g of -1, which the reset sets, skips the time check. Otherwise scrolling
                    // ends once g + i has passed, or as soon as e() returns false.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !scrollHelper.e()) {
                        scrollHelper.Q = false;
                        return;
                    }
                    if (scrollHelper.M) {
                        // M is cleared before the cancel is sent, so the target view gets exactly
                        // one ACTION_CANCEL (action 3) per run. The event is recycled after use.
                        scrollHelper.M = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (scroller.f != 0) {
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The step is elapsed * 4v(1 - v) * scroller.d, where v = scroller.a(now).
                        // 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. For
                        // example, 16 ms elapsed at v = 0.5 gives 16 * d, and the cast to int
                        // truncates small products toward zero.
                        scrollHelper.U.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d));
                        WeakHashMap viewMap = ViewTagRegistry.viewMap;
                        // The runnable reposts itself on each animation frame, so scrolling
                        // continues until the stop check above clears Q.
                        targetView.postOnAnimation(this);
                        return;
                    }
                    // This is reached only when f is 0, meaning the timing was never started.
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 9:
                synchronized (this) {
                    ((ViewDataBinding) this.payload).g = false;
                }
                // The queue M is drained completely, and a() is called on every q_2 entry.
                while (true) {
                    Reference reference = ViewDataBinding.M.poll();
                    if (reference != null) {
                        if (reference instanceof androidx.databinding.q_2) {
                            ((androidx.databinding.q_2) reference).a();
                        }
                    } else {
                        break;
                    }
                }
                // A detached root gets the listener removed before it is added, so it is
                // registered at most once. An attached root runs f() immediately instead.
                if (!((ViewDataBinding) this.payload).x.isAttachedToWindow()) {
                    View root = ((ViewDataBinding) this.payload).x;
                    m_2 reattachListener = ViewDataBinding.Q;
                    root.removeOnAttachStateChangeListener(reattachListener);
                    ((ViewDataBinding) this.payload).x.addOnAttachStateChangeListener(reattachListener);
                } else {
                    ((ViewDataBinding) this.payload).f();
                }
                return;
            case 10:
                FastScroller fastScroller = (FastScroller) this.payload;
                int animationState = fastScroller.A;
                ValueAnimator valueAnimator = fastScroller.z;
                // State 1 cancels the running animation before fading, and state 2 fades directly.
                // Every other state leaves the scroller alone.
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                fastScroller.A = 3;
                // The fade runs from the current animated value, not from a fixed start, so a fade
                // that interrupts another animation begins where it stopped. This needs the
                // animator to hold float values.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 11:
                ItemTouchHelper dragScrollHelper = (ItemTouchHelper) this.payload;
                if (dragScrollHelper.c != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long scrollStart = dragScrollHelper.B;
                    // On the first tick B is Long.MIN_VALUE, so the duration is 0. B is set when
                    // scrolling starts and reset when it stops, so this measures one continuous
                    // auto-scroll.
                    long scrollDuration = scrollStart != Long.MIN_VALUE ? currentTimeMillis - scrollStart : 0;
                    RecyclerView.LayoutManager layoutManager = dragScrollHelper.r.getLayoutManager();
                    if (dragScrollHelper.A == null) {
                        dragScrollHelper.A = new Rect();
                    }
                    View itemView = dragScrollHelper.c.itemView;
                    Rect rect = dragScrollHelper.A;
                    RecyclerView ownerView = layoutManager.b;
                    if (ownerView == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        rect.set(ownerView.O(itemView));
                    }
                    int scrollX = 0;
                    int scrollY = 0;
                    if (layoutManager.d()) {
                        int left = (int) (dragScrollHelper.j + dragScrollHelper.h);
                        int paddingLeft = (left - dragScrollHelper.A.left) - dragScrollHelper.r.getPaddingLeft();
                        float dx = dragScrollHelper.h;
                        // A leftward drag keeps the negative overflow past the left padding. A
                        // rightward drag uses the overflow past the right padding, clamped to at
                        // least 0, and any other case scrolls 0. For example, left 10 with padding
                        // 20 gives -10, and left 250 with an item width of 100 in a 320-wide view
                        // gives 30.
                        if (!(dx < 0.0f) || paddingLeft >= 0) {
                            if (dx > 0.0f) {
                                paddingLeft = ((dragScrollHelper.c.itemView.getWidth() + left) + dragScrollHelper.A.right) - (dragScrollHelper.r.getWidth() - dragScrollHelper.r.getPaddingRight());
                                if (paddingLeft <= 0) {
                                    paddingLeft = 0;
                                }
                            } else {
                                paddingLeft = 0;
                            }
                        }
                        scrollX = paddingLeft;
                    }
                    if (layoutManager.e()) {
                        int top = (int) (dragScrollHelper.k + dragScrollHelper.i);
                        int paddingTop = (top - dragScrollHelper.A.top) - dragScrollHelper.r.getPaddingTop();
                        float dy = dragScrollHelper.i;
                        if (!(dy < 0.0f) || paddingTop >= 0) {
                            if (dy > 0.0f) {
                                paddingTop = ((dragScrollHelper.c.itemView.getHeight() + top) + dragScrollHelper.A.bottom) - (dragScrollHelper.r.getHeight() - dragScrollHelper.r.getPaddingBottom());
                                if (paddingTop <= 0) {
                                    paddingTop = 0;
                                }
                            } else {
                                paddingTop = 0;
                            }
                        }
                        scrollY = paddingTop;
                    }
                    if (scrollX != 0) {
                        RecyclerView horizontalTarget = dragScrollHelper.r;
                        int width = dragScrollHelper.c.itemView.getWidth();
                        dragScrollHelper.r.getWidth();
                        // The raw overflow is replaced by m.e's result, computed with the item
                        // size and the elapsed scroll time. An overflow of 0 never reaches it.
                        scrollX = dragScrollHelper.m.e(horizontalTarget, width, scrollX, scrollDuration);
                    }
                    if (scrollY != 0) {
                        RecyclerView verticalTarget = dragScrollHelper.r;
                        int height = dragScrollHelper.c.itemView.getHeight();
                        dragScrollHelper.r.getHeight();
                        scrollY = dragScrollHelper.m.e(verticalTarget, height, scrollY, scrollDuration);
                    }
                    if (scrollX != 0 || scrollY != 0) {
                        if (dragScrollHelper.B == Long.MIN_VALUE) {
                            dragScrollHelper.B = currentTimeMillis;
                        }
                        dragScrollHelper.r.scrollBy(scrollX, scrollY);
                        RecyclerView.ViewHolder selected = dragScrollHelper.c;
                        if (selected != null) {
                            dragScrollHelper.o(selected);
                        }
                        // Any pending post of s is removed before this runnable reposts itself for
                        // the next frame.
                        dragScrollHelper.r.removeCallbacks(dragScrollHelper.s);
                        WeakHashMap scrollViewMap = ViewTagRegistry.viewMap;
                        dragScrollHelper.r.postOnAnimation(this);
                        return;
                    }
                    // When no scroll is needed, B is reset so that the next scroll's duration
                    // starts again from 0.
                    dragScrollHelper.B = Long.MIN_VALUE;
                    return;
                }
                return;
            case 12:
                ((StaggeredGridLayoutManager) this.payload).E0();
                return;
            case 13:
                // All three early returns below are inside the try, so the read lock is still
                // released by the finally block.
                Lock readLock = ((InvalidationTracker) this.payload).c.h.readLock();
                Set<Integer> set = null;
                try {
                    readLock.lock();
                    if (!((InvalidationTracker) this.payload).a()) {
                        return;
                    }
                    // Only a run that flips the pending flag from true to false goes on. A run
                    // that finds it already false returns, so one request is processed once.
                    if (!((InvalidationTracker) this.payload).d.compareAndSet(true, false)) {
                        return;
                    }
                    // Nothing is read while the database is inside a transaction.
                    if (((SQLiteDatabase) ((InvalidationTracker) this.payload).c.c.r().delegate).inTransaction()) {
                        return;
                    }
                    RoomDatabase roomDatabase = ((InvalidationTracker) this.payload).c;
                    // When f is set, the log is read inside its own transaction. The transaction
                    // is marked successful only after the read, and it is always ended in the
                    // finally block.
                    if (!roomDatabase.f) {
                        set = collectInvalidatedTableIds();
                    } else {
                        DatabaseConnection connection = roomDatabase.c.r();
                        connection.beginTransaction();
                        try {
                            set = collectInvalidatedTableIds();
                            connection.setTransactionSuccessful();
                        } finally {
                            connection.endTransaction();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    readLock.unlock();
                }
                // Observers are visited only when at least one invalidated table id was found.
                if (set != null && !set.isEmpty()) {
                    synchronized (((InvalidationTracker) this.payload).h) {
                        EntryIterator iterator = (EntryIterator) ((InvalidationTracker) this.payload).h.iterator();
                        if (iterator.hasNext()) {
                            ((androidx.room.b_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                return;
            case 14:
                PageTask pageTask = (PageTask) this.payload;
                OfflinePageStore offlinePageStore = pageTask.browser.offlineStore;
                long pageId = pageTask.entry.id;
                View pageView = pageTask.view;
                int measuredWidth = pageView.getMeasuredWidth();
                int measuredHeight = pageView.getMeasuredHeight();
                WrappedDelegate wrappedDelegate = new WrappedDelegate(12, this);
                File file;
                // A page image is used only if the store is enabled and "<id>.img" (for example
                // 42.img) exists and is non-empty. Otherwise the callback receives null straight
                // away.
                if (!offlinePageStore.enabled || !(file = new File(offlinePageStore.directory, pageId + ".img")).exists() || file.length() <= 0L) {
                    file = null;
                }
                if (file == null) {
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
                String reason = client.getClass().getName().concat(" disconnecting because it was signed out.");
                // The disconnect reason names the client's concrete class.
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
                    // 33696000000 ms is 390 days (390 * 86400000). A stored time of -1 means no
                    // time was ever recorded, and then nothing is cleared.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context context = (Context) appSetStore.a_3;
                    // The two removals are independent. A failed commit of the first is logged,
                    // and the second is still attempted.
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
                // Only a future that is not yet done is failed, so a finished load is left
                // untouched. Waiters on an unfinished load see a TimeoutException.
                if (!adBlockManager.loadFuture.isDone()) {
                    adBlockManager.loadFuture.completeExceptionally(new TimeoutException());
                    return;
                }
                return;
            case 21:
                SignalTask signalTask = (SignalTask) this.payload;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/html");
                StringBuilder builder = new StringBuilder();
                In exporter = (In) signalTask.state;
                StringBuilder titleBuilder = builder.append(((BrowserActivity) exporter.d).profile().name);
                In titleSource = (In) signalTask.state;
                // The suggested title is the profile name, an optional " Incognito", a space, then
                // A. For example, "Main", incognito, "a.html" gives "Main Incognito a.html".
                intent.putExtra("android.intent.extra.TITLE", titleBuilder.append(((BrowserActivity) titleSource.d).isIncognito() ? " Incognito" : "").append(" ").append((String) titleSource.A).toString());
                ((ActivityLauncher) titleSource.g).launch(intent, null);
                return;
            case 22:
                ((IntentTask) this.payload).owner.panel.show("app");
                return;
            case 23:
                ToggleUI toggleUI = ToggleUI.HIDE;
                BaseFragment baseFragment = (BaseFragment) this.payload;
                baseFragment.applyToggle(toggleUI);
                FragmentManager fragmentManager = (FragmentManager) baseFragment.browser.l1.b;
                fragmentManager.getClass();
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                FragmentManager attachedManager = baseFragment.Y;
                // Hiding is allowed only for a fragment that is unattached or attached to this
                // same manager. Any other fragment throws.
                if (attachedManager == null || attachedManager == backStackRecord.q) {
                    backStackRecord.b(new androidx.fragment.app.V_2(4, baseFragment));
                    backStackRecord.e();
                    return;
                }
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + baseFragment.toString() + " is already attached to a FragmentManager.");
            case 24:
                Ib permissionRequest = (Ib) this.payload;
                Toast.makeText(((BrowserActivity) ((RequestBuilder) permissionRequest.x).requestBody).getApplicationContext(), (String) permissionRequest.g, 1).show();
                ActionDispatcher dispatcher = new ActionDispatcher(20, this);
                RequestBuilder requestBuilder = (RequestBuilder) permissionRequest.x;
                // requestUrl is set before the settings screen opens. If the launch throws, the
                // tab gets false and requestUrl is cleared again.
                requestBuilder.requestUrl = dispatcher;
                try {
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", ((BrowserActivity) requestBuilder.requestBody).getPackageName(), null));
                    ((BrowserActivity) requestBuilder.requestBody).startActivity(settingsIntent);
                    return;
                } catch (Exception e) {
                    ((BrowserTab) permissionRequest.r).onResult(false);
                    requestBuilder.requestUrl = null;
                    return;
                }
            case 25:
                Restart restart = (Restart) this.payload;
                long longExtra = restart.getIntent().getLongExtra("user", -1L);
                Long userId = longExtra;
                // A missing "user" extra reads as -1 and is passed on as null.
                if (longExtra == -1L) {
                    userId = null;
                }
                androidx.databinding.k_2 profilesLock = BrowserProfiles.lock;
                if (!FeatureFlags.isEnabled("MULTI_PROFILE")) {
                    Intent browserIntent = new Intent(restart.getApplicationContext(), Browser.A.class);
                    // 268566528 is 0x10020000, which is FLAG_ACTIVITY_NEW_TASK combined with
                    // FLAG_ACTIVITY_REORDER_TO_FRONT.
                    browserIntent.setFlags(268566528);
                    restart.startActivity(browserIntent);
                } else {
                    BrowserProfiles.launchBrowser(userId, restart, null, null);
                }
                int counter = Restart.counter;
                restart.finishAndRemoveTask();
                // The scheduled action runs on the main looper 100 ms after this task has been
                // finished and removed.
                new Handler(Looper.getMainLooper()).postDelayed(new ScheduledAction(3), 100);
                return;
            case 26:
                Dialog dialog = ((BaseSheetFragment) this.payload).N0;
                Window window = dialog != null ? dialog.getWindow() : null;
                if (window != null) {
                    // The window background fades from transparent to #A0000000 (alpha 160 of 255)
                    // over 150 ms.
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
                // The speed run starts only when consent is both ready and enabled and the browser
                // is resumed. Otherwise nothing happens.
                if (browserActivity.consentHelper.isReady() && browserActivity.consentHelper.isEnabled() && speedRunManager.browser.resumed) {
                    speedRunManager.beginSpeedRun();
                    return;
                }
                return;
        }
    }

    // Returns the table ids that the modification log marks as invalidated.
    public HashSet collectInvalidatedTableIds() {
        HashSet tableIds = new HashSet();
        // Column 0 of each row is read as the table id.
        Cursor cursor = ((InvalidationTracker) this.payload).c.g(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));
        try {
            while (cursor.moveToNext()) {
                tableIds.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        // f.A() is called only when at least one invalidated id was found.
        if (!tableIds.isEmpty()) {
            ((InvalidationTracker) this.payload).f.A();
        }
        return tableIds;
    }
}
