/*
 * Packs many unrelated deferred jobs into one Runnable. Each instance holds an integer kind and
 * two untyped references, and run() switches on kind to decide which types payload and owner are
 * cast to. The typed constructors fix the kind themselves, while the generic ones take it as an
 * argument, so a caller must pair every kind with objects of the types that branch expects or
 * run() fails with a ClassCastException. Branches cover queued task chaining, worker futures, UI
 * updates, billing timeouts, API connection and sign-in results, app set ID storage, and the
 * startup, session and consent work of the measurement service. Only kind 6 reassigns a field, and
 * kinds 6, 16 and 28 pass this same runner on to another scheduler.
 */
package app.bridge;

import com.dortera.browser.R;
import app.ads.AdManager;
import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;
import app.browser.store.BitmapLoadTask;
import app.browser.store.OfflinePageTask;
import app.dialog.MultiModeDialog;
import app.dialog.TranslateDialog;
import app.netx.proxy.NetXServer;
import async.ErrorHandling;
import async.TaskDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import async.dispatch.SerialDispatcher;
import app.proxy.NetworkUtils;
import compat.ReceiverCompat;
import ids.IdResult;
import platform.AppInfo;
import platform.PackageWrapper;
import refs.ValueHolder;
import state.StateHolder;
import tasks.InstallationStore;
import tasks.PendingTask;
import versioning.WrappedDelegate;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.I_2;
import workers.ConstraintTrackingWorker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.measurement.C5;
import com.google.android.gms.internal.measurement.D5;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.L5;
import com.google.android.gms.internal.measurement.v5;
import com.google.android.gms.internal.measurement.z2_2;
import com.google.android.gms.internal.measurement.z5;
import com.google.android.gms.internal.measurement.zzbs;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.play_billing.zzjn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.B0_2;
import com.google.android.gms.measurement.internal.B_2;
import com.google.android.gms.measurement.internal.C0_2;
import com.google.android.gms.measurement.internal.D_2;
import com.google.android.gms.measurement.internal.F_2;
import com.google.android.gms.measurement.internal.H0;
import com.google.android.gms.measurement.internal.I0_2;
import com.google.android.gms.measurement.internal.J;
import com.google.android.gms.measurement.internal.K_2;
import com.google.android.gms.measurement.internal.L_2;
import com.google.android.gms.measurement.internal.M0_2;
import com.google.android.gms.measurement.internal.P0_2;
import com.google.android.gms.measurement.internal.Q0_2;
import com.google.android.gms.measurement.internal.S0_2;
import com.google.android.gms.measurement.internal.T_2;
import com.google.android.gms.measurement.internal.U_2;
import com.google.android.gms.measurement.internal.V_2;
import com.google.android.gms.measurement.internal.W_2;
import com.google.android.gms.measurement.internal.a1_2;
import com.google.android.gms.measurement.internal.e0_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.m0_2;
import com.google.android.gms.measurement.internal.n0_2;
import com.google.android.gms.measurement.internal.o0_2;
import com.google.android.gms.measurement.internal.p0;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.gms.measurement.internal.r0_2;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.signin.internal.zak;
import com.google.common.util.concurrent.ListenableFuture;
import com.dortera.libs.netx.Puls$Mode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(); values 0 through 28 each have a case, and any other value,
     * including the 29 set by one constructor, reaches the default branch.
     */
    public final int kind;
    /**
     * Usually the object the job acts on or the data it delivers; its real type depends entirely
     * on kind.
     */
    public final Object payload;
    /**
     * Not final because kind 6 replaces it with the next queued Runnable before running or
     * redispatching this same instance.
     */
    public Object owner;

    /**
     * Generic form used for every kind without a typed constructor; the caller is responsible for
     * matching kind with payload and owner types.
     */
    public TaskRunner(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Assigns the same three fields as the constructor above but takes owner before payload in the
     * parameter list; the boolean argument does not change what is stored.
     */
    public TaskRunner(int kind, Object owner, Object payload, boolean ownerFirst) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 23: run() installs the interceptor on the frontend reached through the service's field
     * a.
     */
    public TaskRunner(AppMeasurementDynamiteService service, androidx.room.g interceptor) {
        this.kind = 23;
        this.payload = interceptor;
        this.owner = service;
    }

    /**
     * Kind 20: run() looks up the current session id and answers through this callback.
     */
    public TaskRunner(C0_2 frontend, zzcs callback) {
        this.kind = 20;
        this.payload = callback;
        this.owner = frontend;
    }

    /**
     * Kind 22: run() decides whether these DMA consent settings replace the stored ones.
     */
    public TaskRunner(C0_2 frontend, com.google.android.gms.measurement.internal.n_2 consent) {
        this.kind = 22;
        this.payload = consent;
        this.owner = frontend;
    }

    /**
     * Kind 21: run() passes the flag straight to the frontend's G method.
     */
    public TaskRunner(C0_2 frontend, Boolean enabled) {
        this.kind = 21;
        this.payload = enabled;
        this.owner = frontend;
    }

    /**
     * Kind 28: run() inspects the result code and either reschedules itself or calls E() on the
     * connection's service client.
     */
    public TaskRunner(Q0_2 connection, ConnectionResult result) {
        this.kind = 28;
        this.payload = result;
        this.owner = connection;
    }

    /**
     * Kind 26: run() sends this screen, or zeros and nulls when it is null, to the remote service.
     */
    public TaskRunner(S0_2 serviceClient, I0_2 screen) {
        this.kind = 26;
        this.payload = screen;
        this.owner = serviceClient;
    }

    /**
     * Kind 17: the referrer client becomes owner and the binder service becomes payload; the third
     * argument is not stored.
     */
    public TaskRunner(V_2 referrerClient, zzbs referrerService, V_2 other) {
        this.kind = 17;
        this.payload = referrerService;
        this.owner = referrerClient;
    }

    /**
     * Kind 29 has no case of its own, so run() takes the default branch, which casts payload to
     * l1_2 and queues owner as a Runnable; the first argument is not stored.
     */
    public TaskRunner(com.google.android.gms.measurement.internal.f_2 origin, l1_2 service, Runnable task) {
        this.kind = 29;
        this.payload = service;
        this.owner = task;
    }

    /**
     * Kind 18: run() performs the measurement service's one-time startup on the given service with
     * these parameters.
     */
    public TaskRunner(g0_2 service, p0 params) {
        this.kind = 18;
        this.payload = params;
        this.owner = service;
    }

    /**
     * Kind 16: run() works on the scheduler in payload and the delayed task in owner.
     */
    public TaskRunner(com.google.android.gms.measurement.internal.m_2 delayed, m0_2 scheduler) {
        this.kind = 16;
        this.payload = scheduler;
        this.owner = delayed;
    }

    /**
     * Every branch re-casts payload and owner on each run, so nothing is cached between runs; most
     * branches return, and the few that break fall off the end of the switch with the same effect.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Kind 0 runs owner as a task and then lets the session schedule its next one.
                final TorrentSession session = (TorrentSession) payload;
                try {
                    ((Runnable) owner).run();
                } finally {
                    // Sits in finally so the session still schedules its next step when the task
                    // throws; the exception then propagates to the caller after scheduleNext
                    // returns.
                    session.scheduleNext();
                }
                return;
            }
            case 1: {
                // Holds the worker's lock d so the check of g and the completion of r happen
                // together and cannot interleave with another thread changing g.
                synchronized (((ConstraintTrackingWorker) owner).d) {
                    // When g is set, r is completed through j with a fresh k_2 object; otherwise r
                    // is linked to the future in payload through l.
                    if (((ConstraintTrackingWorker) owner).g) {
                        ((ConstraintTrackingWorker) owner).r.j(new androidx.work.k_2());
                    } else {
                        ((ConstraintTrackingWorker) owner).r.l((ListenableFuture) payload);
                    }
                }
                return;
            }
            case 2: {
                Puls$Mode mode;
                try {
                    Object shared = NetworkUtils.defaultInstance;
                    // Any exception while obtaining the shared instance or casting the mode ends
                    // the job without touching the server.
                    mode = (Puls$Mode) payload;
                } catch (Exception e) {
                    return;
                }
                NetXServer server = (NetXServer) owner;
                try {
                    // Only LIVE mode passes the server's local port; every other mode passes null.
                    // For example, LIVE with localPort 8080 gives 8080, and any other mode gives
                    // null.
                    Integer port = mode == Puls$Mode.LIVE ? Integer.valueOf(server.localPort) : null;
                    new NetworkUtils(port);
                } catch (Exception e) {
                    // failures are ignored
                }
                return;
            }
            case 3:
                ((BitmapLoadTask) owner).callback.onBitmapLoaded((Bitmap) payload);
                return;
            case 4: {
                // The dialog's content view is assumed to be the command EditText.
                EditText command = (EditText) ((MultiModeDialog) owner).content;
                // A bundle without a "data" entry yields null, which a TextView displays as empty
                // text.
                command.setText(((Bundle) payload).getString("data"));
                return;
            }
            case 5: {
                com.google.android.gms.internal.appset.d_2 text = (com.google.android.gms.internal.appset.d_2) payload;
                OfflinePageTask task2 = ((OfflinePageTask) owner);
                // A null a_3 selects the text result: the url view is shown with text d and the
                // source language is bound from g_2. A non-null a_3 is treated as a string
                // resource id and shown in the title view.
                if (((Integer) text.a_3) == null) {
                    ((TranslateDialog) task2.owner).swapIcon.setAlpha(1.0f);
                    ((View) task2.bitmap).setVisibility(View.GONE);
                    ((View) task2.url).setVisibility(View.VISIBLE);
                    ((View) task2.title).setVisibility(View.GONE);

                    ((TextView) ((View) task2.url).findViewById(R.id.text)).setText((String) text.d);
                    ((TranslateDialog) task2.owner).bindLanguage(((TranslateDialog) task2.owner).fromText, ((TranslateDialog) task2.owner).fromLang, (String) text.g_2);
                } else {
                    ((View) task2.bitmap).setVisibility(View.GONE);
                    ((View) task2.url).setVisibility(View.GONE);
                    ((View) task2.title).setVisibility(View.VISIBLE);
                    ((TextView) ((View) task2.title).findViewById(R.id.translate_text)).setText(((TranslateDialog) task2.owner).host.getString((int) text.a_3));
                }
                return;
            }
            case 6: {
                int s = 0;
                // Drains the serial queue on one worker: run the current task, poll the next, make
                // it owner, and repeat until the queue is empty.
                while (true) {
                    try {
                        ((Runnable) owner).run();
                    } catch (final Throwable t) {
                        // Reports the failure to the coroutine error handler instead of
                        // rethrowing, so one failing task does not stop the tasks queued behind
                        // it.
                        ErrorHandling.handle(t, EmptyCoroutineContext.INSTANCE);
                    }
                    final SerialDispatcher queue = (SerialDispatcher) payload;
                    final Runnable next = queue.pollTask();
                    if (next == null) {
                        // An empty queue ends the loop; later submissions have to dispatch a fresh
                        // runner.
                        return;
                    }
                    // Reassigns owner so that, if this runner is redispatched below, the task just
                    // polled is the first one it runs.
                    owner = next;
                    ++s;
                    // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it.
                    final TaskDispatcher dispatcher = queue.dispatcher;
                    // For example, with 20 tasks queued, after the 16th task runs and the 17th is
                    // polled, s is 16; if the dispatcher asks for it, this runner goes back with
                    // task 17 as owner. s is never reset, so every later iteration repeats the
                    // check.
                    if (s >= 16 && dispatcher.needsDispatch(queue)) {
                        dispatcher.dispatch(queue, this);
                        return;
                    }
                }
            }
            case 7: {
                ((com.android.billingclient.api.b_2) payload).z(9, com.android.billingclient.api.D_2.k, zzjn.EXECUTE_ASYNC_TIMEOUT);
                com.google.android.gms.internal.play_billing.h_2 emptyFactory = com.google.android.gms.internal.play_billing.k_2.d;
                com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.p_2.x;
                ((MultiHandler) owner).onPurchasesUpdated(com.android.billingclient.api.D_2.k, emptyList);
                return;
            }
            case 8: {
                // Kind 8 delivers a ready billing result to the listener held in b.f.c.
                final com.android.billingclient.api.b_2 b = (com.android.billingclient.api.b_2) payload;
                final com.android.billingclient.api.f_2 result = (com.android.billingclient.api.f_2) owner;
                // Without a listener the result is dropped and only a log line records it.
                if (b.f.c != null) {
                    ((WrappedDelegate) b.f.c).onPurchasesUpdated(result, null);
                } else {
                    com.google.android.gms.internal.play_billing.j_2.i("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 9:
                ((com.android.billingclient.api.b_2) payload).z(3, com.android.billingclient.api.D_2.k, zzjn.EXECUTE_ASYNC_TIMEOUT);
                ((Dispatcher) owner).onPurchaseUpdated(com.android.billingclient.api.D_2.k);
                return;
            case 10: {
                final Future future = (Future) payload;
                // A future that has already finished or been cancelled is left alone, so the
                // timeout action runs at most once, and only when the task is still pending.
                if (!future.isDone() && !future.isCancelled()) {
                    // Passing true allows the running task's thread to be interrupted.
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.j_2.i("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable t = (Runnable) owner;
                    // owner may be null when there is no timeout action to run.
                    if (t != null) {
                        t.run();
                    }
                }
                return;
            }
            case 11: {
                ((com.android.billingclient.api.b_2) payload).z(7, com.android.billingclient.api.D_2.k, zzjn.EXECUTE_ASYNC_TIMEOUT);
                com.google.android.gms.internal.play_billing.h_2 emptyFactory = com.google.android.gms.internal.play_billing.k_2.d;
                com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.p_2.x;
                ((BridgeHandler) owner).onPurchasesUpdated(com.android.billingclient.api.D_2.k, new androidx.room.g(emptyList, emptyList));
                return;
            }
            case 12: {
                // Kind 12 handles a connection result for API client m, owned by manager m.y.
                final com.google.android.gms.common.api.internal.o_2 m = (com.google.android.gms.common.api.internal.o_2) owner;
                com.google.android.gms.common.api.internal.e manager = (com.google.android.gms.common.api.internal.e) m.y;
                // The client is looked up by key m.g in the manager's map D; when it is no longer
                // registered, the result is dropped.
                final com.google.android.gms.common.api.internal.m_2 apiClient = (com.google.android.gms.common.api.internal.m_2) manager.D.get(m.g);
                if (apiClient != null) {
                    final ConnectionResult result = (ConnectionResult) payload;
                    // Result code 0 means the connection succeeded; any other code is forwarded
                    // unchanged to the client's m method.
                    if (result.d == 0) {
                        // Marks m as connected. Kind 14 checks this flag, so whichever of kinds 12
                        // and 14 runs second finds both the flag and the account accessor present
                        // and requests the remote service.
                        m.a = true;
                        final com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) m.d;
                        if (client.requiresSignIn()) {
                            // The remote service is requested here only if kind 14 has already
                            // stored an account accessor in r; otherwise kind 14 requests it when
                            // sign-in finishes.
                            if (m.a) {
                                final IAccountAccessor r = (IAccountAccessor) m.r;
                                if (r != null) {
                                    client.getRemoteService(r, (Set) m.x);
                                }
                            }
                        } else {
                            try {
                                // Clients that do not require sign-in request the service at once,
                                // with no account accessor and the scopes from client.a().
                                client.getRemoteService(null, client.a());
                            } catch (final SecurityException ex) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                                client.disconnect("Failed to get service from broker.");
                                // A SecurityException disconnects the client and reports a new
                                // ConnectionResult with code 10 in its place.
                                apiClient.m(new ConnectionResult(10, null, null), null);
                            }
                        }
                    } else {
                        apiClient.m(result, null);
                    }
                }
                return;
            }
            case 13: {
                // Kind 13 decodes a change notice held in the source's bytes and invalidates the
                // matching cached flags.
                final ValueHolder holder = (ValueHolder) payload;
                final z2_2 source = (z2_2) owner;
                final L5 listener = (L5) holder.value;
                // With no listener in the holder, nothing is parsed.
                if (listener != null) {
                    D5 parsed;
                    try {
                        final byte[] bytes = (byte[]) source.d;
                        com.google.android.gms.internal.measurement.V_2 defaultRegistry = com.google.android.gms.internal.measurement.V_2.a;
                        int sizeHint = com.google.android.gms.internal.measurement.K_2.a;
                        // A parse failure ends the job silently, so a malformed message notifies
                        // nobody.
                        parsed = D5.u(bytes, com.google.android.gms.internal.measurement.V_2.b);
                    } catch (com.google.android.gms.internal.measurement.o0_2 e) {
                        return;
                    }
                    boolean notified = false;
                    // Iterates a copy-on-write list, so observers added or removed during the loop
                    // do not disturb it.
                    for (final z5 observer : (CopyOnWriteArrayList<z5>) listener.b.f) {
                        // The changed names and the registry are re-read for each observer, and
                        // every observer repeats the same per-name work.
                        Collection names = parsed.t();
                        z2_2 registry = C5.i;
                        boolean changed;
                        // A null or empty name list means no change for this observer.
                        if (names != null && !names.isEmpty()) {
                            changed = false;
                            for (final String name : (Collection<String>) names) {
                                final v5 entry = (v5) ((ConcurrentHashMap) registry.d).get(name);
                                // Names missing from the registry are skipped and never count as a
                                // change.
                                if (entry == null) {
                                    continue;
                                }
                                final C5 flag = entry.a;
                                boolean stale;
                                // A flag whose e field is false counts as stale and makes changed
                                // true.
                                if (!flag.e) {
                                    stale = true;
                                } else {
                                    final com.android.billingclient.api.d_2 cached = flag.a;
                                    // The condition is tested once without the lock and again
                                    // while holding it, so two threads that both pass the first
                                    // test clear a and bump the counter only once.
                                    if (cached != null && (cached.a || ((StateHolder) cached.x).status == 3 || flag.h.d())) {
                                        synchronized (flag) {
                                            final com.android.billingclient.api.d_2 current = flag.a;
                                            if (current != null && (current.a || ((StateHolder) current.x).status == 3 || flag.h.d())) {
                                                flag.a = null;
                                                ((AtomicInteger) flag.g.d).incrementAndGet();
                                            }
                                        }
                                    }
                                    // Clearing a cached value does not by itself mark the observer
                                    // as changed; only a flag with e false does.
                                    stale = false;
                                }
                                // For example, names ["x", "y"] with x unregistered and y's flag
                                // having e false give changed true.
                                changed |= stale;
                            }
                        } else {
                            changed = false;
                        }
                        // notified caps the callback at one call per job, however many observers
                        // see a change.
                        if (changed && !notified) {
                            listener.a.zza();
                            notified = true;
                        }
                    }
                }
                return;
            }
            case 14: {
                // Kind 14 finishes a sign-in attempt for the coordinator in owner.
                com.google.android.gms.common.internal.service.a_2 defaultClient = zact.B;
                final zak response = (zak) payload;
                final ConnectionResult result = response.d;
                final zact coordinator = (zact) owner;
                if (result.d == 0) {
                    final zav resolveResponse = response.g;
                    com.google.android.gms.common.internal.m_2.h(resolveResponse);
                    final ConnectionResult resolveResult = resolveResponse.g;
                    // Sign-in succeeded but the account resolution failed: the resolution result
                    // is reported, the client y is disconnected, and the job returns before
                    // building any accessor.
                    if (resolveResult.d != 0) {
                        final String value = String.valueOf(resolveResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(value), new Exception());
                        coordinator.A.a(resolveResult);
                        coordinator.y.disconnect();
                        return;
                    }
                    final com.google.android.gms.common.api.internal.o_2 callback = coordinator.A;
                    final IBinder binder = resolveResponse.d;
                    IAccountAccessor accessor;
                    // A null binder gives no accessor, which leads to the code 4 error below.
                    if (binder == null) {
                        accessor = null;
                    } else {
                        final int stubMarker = IAccountAccessor.Stub.a;
                        // A binder in the same process returns its local interface directly;
                        // otherwise zzt wraps the binder for remote calls under the same
                        // descriptor.
                        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new zzt(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set scopes;
                    // Both the accessor and the coordinator's scopes r must be present; the
                    // assignment inside the condition keeps the scopes for the calls that follow.
                    if (accessor != null && (scopes = coordinator.r) != null) {
                        // Stores the accessor and scopes in callback fields r and x, the same
                        // fields kind 12 reads when it sets a.
                        callback.r = accessor;
                        callback.x = scopes;
                        // When a is not yet set, the request waits for kind 12, which reads the
                        // stored r and x.
                        if (callback.a) {
                            ((com.google.android.gms.common.api.c_2) callback.d).getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or missing scopes is reported as a ConnectionResult
                        // with code 4.
                        callback.a(new ConnectionResult(4, null, null));
                    }
                } else {
                    // A failed sign-in passes its own result to the callback unchanged.
                    coordinator.A.a(result);
                }
                // Each path that gets this far disconnects y; the early return above disconnects
                // as well.
                coordinator.y.disconnect();
                return;
            }
            case 15: {
                final com.google.android.gms.internal.appset.d_2 appSet = (com.google.android.gms.internal.appset.d_2) payload;
                // Kind 15 returns the app set ID, reusing the stored value while it is fresh and
                // otherwise creating and storing a new one.
                final Context context = (Context) appSet.a_3;
                final String string = com.google.android.gms.internal.appset.d_2.Z(context).getString("app_set_id", (String) null);
                final long lastUsed = com.google.android.gms.internal.appset.d_2.Z(((Context) appSet.a_3)).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                // A last-used time of -1 means none was recorded, and the expiry becomes -1 so
                // that any current time is past it. For example, a last-used time of 1000 gives an
                // expiry of 33696001000.
                if (lastUsed != -1L) {
                    expiry = 33696000000L + lastUsed;
                } else {
                    expiry = -1L;
                }
                final InstallationStore store = (InstallationStore) owner;
                final PendingTask task = store.task;
                String appSetId = null;
                // The labeled block lets a fresh stored ID skip generation; all other paths fall
                // through to create a new one.
                resolve: {
                    if (string != null) {
                        // A stored ID is reused only while the current time is at or before the
                        // expiry; a stored ID with no last-used time is always replaced.
                        if (System.currentTimeMillis() <= expiry) {
                            try {
                                // Called before the stored ID is accepted; if it throws, the task
                                // fails with that exception and no result is set.
                                com.google.android.gms.internal.appset.d_2.a0(context);
                                appSetId = string;
                                break resolve;
                            } catch (final com.google.android.gms.internal.appset.c_2 e) {
                                task.setException(e);
                                return;
                            }
                        }
                    }
                    // A random UUID becomes the new ID whenever the stored one is missing or
                    // expired.
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // commit() writes synchronously and returns false on failure, which this
                        // branch turns into an exception on the task.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId).commit()) {
                            // String.valueOf turns a null package name into the text "null", so
                            // the else branch applies only to an empty name.
                            final String packageName = String.valueOf(context.getPackageName());
                            String message;
                            if (packageName.length() != 0) {
                                message = "Failed to store app set ID generated for App ".concat(packageName);
                            } else {
                                message = new String("Failed to store app set ID generated for App ");
                            }
                            Log.e("AppSet", message);
                            throw new com.google.android.gms.internal.appset.c_2("Failed to store the app set ID.");
                        }
                        // Runs after the new ID is saved and before the creation time is written.
                        com.google.android.gms.internal.appset.d_2.a0(context);
                        final SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                        final long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is stored in its own commit, so a failure here leaves
                        // the new ID saved without a creation time.
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            final String packageName = String.valueOf(context.getPackageName());
                            String message;
                            if (packageName.length() != 0) {
                                message = "Failed to store app set ID creation time for App ".concat(packageName);
                            } else {
                                message = new String("Failed to store app set ID creation time for App ");
                            }
                            Log.e("AppSet", message);
                            throw new com.google.android.gms.internal.appset.c_2("Failed to store the app set ID creation time.");
                        }
                    } catch (final com.google.android.gms.internal.appset.c_2 e) {
                        task.setException(e);
                        return;
                    }
                }
                // Both the reused and the new ID reach this point; the 1 travels as the result's
                // second value.
                store.setResult(new IdResult(appSetId, 1));
                return;
            }
            case 16: {
                final m0_2 scheduler = (m0_2) payload;
                // Kind 16 calls the scheduler's a() first, then either re-posts this runner or
                // handles the delayed task here.
                scheduler.a();
                if (I_2.h()) {
                    // When I_2.h() is true, this same runner is handed to scheduler.c().y and the
                    // delayed task is left as it is.
                    scheduler.c().y(this);
                } else {
                    final com.google.android.gms.measurement.internal.m_2 delayed = (com.google.android.gms.measurement.internal.m_2) owner;
                    // A non-zero c means the delayed task is armed; c is cleared before a() runs,
                    // so a() runs at most once for each arming.
                    boolean scheduled = delayed.c != 0L;
                    delayed.c = 0L;
                    if (scheduled) {
                        delayed.a();
                    }
                }
                return;
            }
            case 17: {
                // Kind 17 asks the install referrer service in payload for this package's
                // referrer.
                final V_2 referrerClient = (V_2) owner;
                final g0_2 host = referrerClient.d.d;
                final e0_2 worker = host.A;
                g0_2.l(worker);
                // The host's worker p() check runs before the bundle is built and again after the
                // call.
                worker.p();
                final Bundle bundle = new Bundle();
                bundle.putString("package_name", referrerClient.a);
                final zzbs referrerService = (zzbs) payload;
                try {
                    // A null response and a thrown exception are each logged and otherwise
                    // ignored.
                    if (referrerService.k(bundle) == null) {
                        final L_2 log = host.y;
                        g0_2.l(log);
                        log.A.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception ex) {
                    final L_2 log = host.y;
                    g0_2.l(log);
                    log.A.b("Exception occurred while retrieving the Install Referrer", ex.getMessage());
                }
                final e0_2 worker2 = host.A;
                g0_2.l(worker2);
                worker2.p();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 18: {
                // Kind 18 runs the measurement service's one-time startup. Every component it sets
                // up increments the service's g0 counter, and the count is compared with e0
                // further down.
                final g0_2 service = (g0_2) owner;
                final e0_2 worker = service.A;
                g0_2.l(worker);
                worker.p();
                final com.google.android.gms.measurement.internal.e config = service.r;
                final com.google.android.gms.measurement.internal.o_2 storage = new com.google.android.gms.measurement.internal.o_2(service);
                // Each component is created, set up with s() or r(), and only then stored on the
                // service, so the later steps that use service.W, X, U and V find them ready.
                storage.s();
                service.W = storage;
                final p0 params = (p0) payload;
                final zzdb initParams = params.d;
                // Without init parameters the initial value is 0 and the runtime app id stays
                // empty.
                final long initValue = initParams == null ? 0L : initParams.a;
                String runtimeAppId = "";
                if (initParams != null) {
                    final BaseBundle extras = initParams.r;
                    if (extras != null) {
                        // The runtime app id comes from the "runtime_google_app_id" extra; a
                        // missing key also gives an empty string.
                        runtimeAppId = extras.getString("runtime_google_app_id", "");
                    }
                }
                final D_2 identity = new D_2(service, params.c, initValue, runtimeAppId);
                identity.r();
                service.X = identity;
                final F_2 auxComponent = new F_2(service);
                auxComponent.r();
                service.U = auxComponent;
                final S0_2 serviceClient = new S0_2(service);
                serviceClient.r();
                service.V = serviceClient;
                final q1_2 utils = service.C;
                // Each component keeps a g flag and throws on a second initialization, so this
                // kind must run only once per service.
                if (utils.g) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.p();
                final Random random = new SecureRandom();
                long nextLong = random.nextLong();
                // A zero from the secure generator is retried once; a second zero is only logged,
                // and that zero is stored anyway.
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        final L_2 randomLog = ((g0_2) utils.d).y;
                        g0_2.l(randomLog);
                        randomLog.D.a("Utils falling back to Random for random id");
                    }
                }
                utils.x.set(nextLong);
                final g0_2 utilsHost = (g0_2) utils.d;
                // Each such increment of g0 counts one finished component for the check against e0
                // below.
                utilsHost.g0.incrementAndGet();
                utils.g = true;
                final U_2 prefs = service.x;
                if (prefs.g) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement preferences file and records whether the service has been
                // opened before; the first run then stores true for later runs.
                prefs.W = (prefs.r = ((g0_2) prefs.d).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)).getBoolean("has_been_opened", false);
                if (!prefs.W) {
                    final SharedPreferences.Editor edit = prefs.r.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // The value from B_2.d is clamped to at least 0 before Ib receives it.
                prefs.y = new Ib(prefs, Math.max(0L, ((Long) B_2.d.a(null)).longValue()));
                ((g0_2) prefs.d).g0.incrementAndGet();
                prefs.g = true;
                final D_2 appIdentity = service.X;
                if (appIdentity.g) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                final g0_2 host = (g0_2) appIdentity.d;
                final L_2 versionLog = host.y;
                g0_2.l(versionLog);
                // From here the app identity is filled from the package manager, with fallbacks
                // whenever a lookup fails.
                versionLog.Q.c(appIdentity.H, appIdentity.D, "sdkVersion bundled with app, dynamiteVersion");
                final Context appContext = host.a;
                final String packageName = appContext.getPackageName();
                final PackageManager packageManager = appContext.getPackageManager();
                final L_2 log = host.y;
                String installer = "unknown";
                int versionCode;
                String versionName;
                String appName;
                if (packageManager == null) {
                    g0_2.l(log);
                    final K_2 appId = L_2.x(packageName);
                    log.A.b("PackageManager is null, app identity information might be inaccurate. appId", appId);
                    // Integer.MIN_VALUE marks an unknown version code, paired with "Unknown" for
                    // the version name and app label.
                    versionCode = Integer.MIN_VALUE;
                    versionName = "Unknown";
                    appName = "Unknown";
                } else {
                    versionName = "Unknown";
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException ex) {
                        g0_2.l(log);
                        final K_2 appId = L_2.x(packageName);
                        log.A.b("Error retrieving app installer package name. appId", appId);
                    }
                    // A null installer is stored as "manual_install", and the single installer
                    // name listed in the code is stored as an empty string; any other name is
                    // kept.
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    appName = "Unknown";
                    try {
                        final PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            final CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            // An empty application label keeps "Unknown" as the app name.
                            if (!TextUtils.isEmpty(label)) {
                                appName = label.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionCode = Integer.MIN_VALUE;
                            versionName = "Unknown";
                            appName = "Unknown";
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        g0_2.l(log);
                        final K_2 appId = L_2.x(packageName);
                        log.A.c(appId, appName, "Error retrieving package info. appId, appName");
                        versionCode = Integer.MIN_VALUE;
                    }
                }
                appIdentity.r = packageName;
                appIdentity.A = installer;
                appIdentity.x = versionName;
                appIdentity.y = versionCode;
                appIdentity.B = appName;
                appIdentity.C = 0L;
                // The host's state decides which log line is written: 0 means collection is
                // enabled, and each other recognised value logs why measurement is off. States 2
                // and 5 and any unrecognised value fall to the generic "disabled" message plus an
                // error.
                final int state = host.f();
                if (state != 0) {
                    if (state == 1) {
                        g0_2.l(log);
                        log.L.a("App measurement deactivated via the manifest");
                    } else if (state != 3) {
                        if (state != 4) {
                            if (state != 6) {
                                if (state != 7) {
                                    if (state == 8) {
                                        g0_2.l(log);
                                        log.L.a("App measurement disabled due to denied storage consent");
                                    } else {
                                        g0_2.l(log);
                                        log.L.a("App measurement disabled");
                                        g0_2.l(log);
                                        log.B.a("Invalid scion state in identity");
                                    }
                                } else {
                                    g0_2.l(log);
                                    log.L.a("App measurement disabled via the global data collection setting");
                                }
                            } else {
                                g0_2.l(log);
                                log.I.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            }
                        } else {
                            g0_2.l(log);
                            log.L.a("App measurement disabled via the manifest");
                        }
                    } else {
                        g0_2.l(log);
                        log.L.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                    }
                } else {
                    g0_2.l(log);
                    log.Q.a("App measurement collection enabled");
                }
                appIdentity.T = "";
                try {
                    String googleAppId = appIdentity.M;
                    // A configured id in M wins; otherwise the id is looked up from the app
                    // context and host.T. An empty result becomes an empty string.
                    if (TextUtils.isEmpty(googleAppId)) {
                        googleAppId = o0_2.b(appContext, host.T);
                    }
                    appIdentity.T = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    // The enabled log line needs both a successful lookup and state 0.
                    if (state == 0) {
                        g0_2.l(log);
                        log.Q.c(appIdentity.r, appIdentity.T, "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException ex) {
                    g0_2.l(log);
                    final K_2 appId = L_2.x(packageName);
                    log.A.c(appId, ex, "Fetching Google App Id failed with exception. appId");
                }
                List<String> safelist = null;
                appIdentity.I = null;
                final com.google.android.gms.measurement.internal.e hostConfig = host.r;
                com.google.android.gms.common.internal.m_2.e("analytics.safelisted_events");
                final BaseBundle metadata = hostConfig.B();
                final g0_2 configHost = (g0_2) hostConfig.d;
                Integer resourceId;
                // The safelist resource id comes from the app metadata; missing metadata or a
                // missing key leave it null.
                if (metadata == null) {
                    final L_2 metadataLog = configHost.y;
                    g0_2.l(metadataLog);
                    metadataLog.A.a("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                if (resourceId != null) {
                    try {
                        final String[] stringArray = configHost.a.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            safelist = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException ex) {
                        final L_2 metadataLog = configHost.y;
                        g0_2.l(metadataLog);
                        metadataLog.A.b("Failed to load string array from metadata: resource not found", ex);
                    }
                }
                safelisted: {
                    if (safelist != null) {
                        if (safelist.isEmpty()) {
                            g0_2.l(log);
                            log.I.a("Safelisted event list is empty. Ignoring");
                            break safelisted;
                        }
                        for (final String eventName : safelist) {
                            final q1_2 eventUtils = host.C;
                            g0_2.j(eventUtils);
                            if (!eventUtils.s0("safelisted event", eventName)) {
                                break safelisted;
                            }
                        }
                    }
                    appIdentity.I = safelist;
                }
                if (packageManager != null) {
                    // The instant-app flag is checked only when a package manager exists;
                    // otherwise it is 0.
                    appIdentity.Q = AppInfo.isInstantApp(appContext) ? 1 : 0;
                } else {
                    appIdentity.Q = 0;
                }
                ((g0_2) appIdentity.d).g0.incrementAndGet();
                appIdentity.g = true;
                final H0 jobs = new H0(service);
                jobs.r();
                service.Y = jobs;
                if (jobs.g) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The jobs component keeps the system JobScheduler obtained from the host context.
                jobs.r = (JobScheduler) ((g0_2) jobs.d).a.getSystemService("jobscheduler");
                ((g0_2) jobs.d).g0.incrementAndGet();
                jobs.g = true;
                final L_2 serviceLog = service.y;
                g0_2.l(serviceLog);
                config.v();
                final Long version = 161000L;
                final J infoLog = serviceLog.L;
                infoLog.b("App measurement initialized, version", version);
                g0_2.l(serviceLog);
                infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                final String debugApp = identity.v();
                // When T reports the debug app as matching config.r, the message tells how to turn
                // faster debug logging off; otherwise it tells how to turn it on for that app.
                if (utils.T(debugApp, config.r)) {
                    g0_2.l(serviceLog);
                    infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    g0_2.l(serviceLog);
                    infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugApp)));
                }
                g0_2.l(serviceLog);
                final J debugLog = serviceLog.M;
                debugLog.a("Debug-level message logging enabled");
                final int expectedComponents = service.e0;
                final AtomicInteger initializedComponents = service.g0;
                final int initializedCount = initializedComponents.get();
                final J errorLog = serviceLog.A;
                // For example, if e0 expects 7 components and only 6 incremented g0, the mismatch
                // is logged as an error and startup carries on.
                if (expectedComponents != initializedCount) {
                    g0_2.l(serviceLog);
                    errorLog.c(service.e0, initializedComponents.get(), "Not all components initialized");
                }
                // Z is set even when components are missing, so the rest of startup runs
                // regardless.
                service.Z = true;
                final e0_2 worker2 = service.A;
                g0_2.l(worker2);
                worker2.p();
                g0_2.i(service.Y);
                final zzin uploadStatus = service.Y.u();
                K1_2.a();
                final boolean triggersEnabled = config.A(null, B_2.P0);
                final boolean uploadEligible = uploadStatus == zzin.CLIENT_UPLOAD_ELIGIBLE;
                boolean fetchTriggers = false;
                if (triggersEnabled) {
                    utils.p();
                    // Trigger fetching applies only when the P0 setting is on and L() returns 1.
                    fetchTriggers = utils.L() == 1L;
                }
                // The receiver for the two broadcast actions is registered when trigger fetching
                // applies or uploads are eligible.
                if (fetchTriggers || uploadEligible) {
                    utils.p();
                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    final androidx.appcompat.app.w_2 receiver = new androidx.appcompat.app.w_2(utilsHost);
                    ReceiverCompat.register(utilsHost.a, receiver, intentFilter, null);
                    final L_2 receiverLog = utilsHost.y;
                    g0_2.l(receiverLog);
                    receiverLog.M.a("Registered app receiver");
                    if (uploadEligible) {
                        // Only upload eligibility schedules work through the jobs component, with
                        // the delay value from B_2.C.
                        g0_2.i(service.Y);
                        service.Y.t((Long) B_2.C.a(null));
                    }
                }
                n0_2 consent = prefs.w();
                final zzji adStorage = config.F("google_analytics_default_allow_ad_storage", false);
                final zzji analyticsStorage = config.F("google_analytics_default_allow_analytics_storage", false);
                final zzji uninitialized = zzji.UNINITIALIZED;
                final C0_2 frontend = service.L;
                n0_2 manifestConsent;
                // Manifest defaults are used only if at least one of the two storage flags is set
                // and l(-10, stored source) accepts source -10 over the stored one; the stored
                // source defaults to 100 when absent.
                if ((adStorage != uninitialized || analyticsStorage != uninitialized) && n0_2.l(-10, prefs.t().getInt("consent_source", 100))) {
                    final EnumMap<zzjk, zzji> map = new EnumMap<>(zzjk.class);
                    map.put(zzjk.AD_STORAGE, adStorage);
                    map.put(zzjk.ANALYTICS_STORAGE, analyticsStorage);
                    manifestConsent = new n0_2(map, -10);
                } else {
                    if (!TextUtils.isEmpty(service.q().w())) {
                        final int source = consent.b;
                        // With an app id present and a stored source of 0, 10, 30 or 40, the
                        // consent is reset to a new default with source -10.
                        if (source == 0 || source == 30 || source == 10 || source == 40) {
                            g0_2.k(frontend);
                            frontend.L(new n0_2(-10), false);
                        }
                    }
                    manifestConsent = null;
                }
                // When manifest defaults apply, they are set on the frontend and also replace the
                // consent passed to P below.
                if (manifestConsent != null) {
                    g0_2.k(frontend);
                    frontend.L(manifestConsent, true);
                    consent = manifestConsent;
                }
                g0_2.k(frontend);
                frontend.P(consent);
                prefs.p();
                final int dmaSource = com.google.android.gms.measurement.internal.n_2.b(prefs.t().getString("dma_consent_settings", null)).a;
                final zzji adPersonalization = config.F("google_analytics_default_allow_ad_personalization_signals", true);
                final J verboseLog = serviceLog.Q;
                if (adPersonalization != uninitialized) {
                    g0_2.l(serviceLog);
                    verboseLog.b("Default ad personalization consent from Manifest", adPersonalization);
                }
                final zzji adUserData = config.F("google_analytics_default_allow_ad_user_data", true);
                // The ad user data default is applied with source -10 only when l() accepts it
                // over the stored DMA source; otherwise an app id with a stored DMA source of 0 or
                // 30 gets an all-null setting with source -10.
                if (adUserData != uninitialized && n0_2.l(-10, dmaSource)) {
                    g0_2.k(frontend);
                    final EnumMap<zzjk, zzji> map = new EnumMap<>(zzjk.class);
                    map.put(zzjk.AD_USER_DATA, adUserData);
                    frontend.K(new com.google.android.gms.measurement.internal.n_2(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(service.q().w()) && (dmaSource == 0 || dmaSource == 30)) {
                    g0_2.k(frontend);
                    frontend.K(new com.google.android.gms.measurement.internal.n_2((Boolean) null, -10, (Boolean) null, (String) null), true);
                }
                final Boolean tcfEnabled = config.C("google_analytics_tcf_data_enabled");
                final g0_2 frontendHost = (g0_2) frontend.d;
                // The TCF client starts unless the setting is explicitly false; a missing setting
                // counts as enabled.
                if (tcfEnabled == null || tcfEnabled) {
                    g0_2.l(serviceLog);
                    debugLog.a("TCF client enabled.");
                    g0_2.k(frontend);
                    frontend.p();
                    final L_2 tcfLog = frontendHost.y;
                    g0_2.l(tcfLog);
                    tcfLog.M.a("Register tcfPrefChangeListener.");
                    // The listener objects are created once and reused, so later runs do not
                    // replace them.
                    if (frontend.Y == null) {
                        frontend.Z = new r0_2(frontend, frontendHost, 2);
                        frontend.Y = new B0_2(frontend);
                    }
                    final U_2 hostPrefs = frontendHost.x;
                    g0_2.j(hostPrefs);
                    hostPrefs.u().registerOnSharedPreferenceChangeListener(frontend.Y);
                    g0_2.k(frontend);
                    frontend.v();
                }
                final T_2 firstOpen = prefs.A;
                final long firstOpenTime = firstOpen.a();
                final long startTime = service.h0;
                // The first open time is written only while the stored value is 0, so later starts
                // keep the original time.
                if (firstOpenTime == 0L) {
                    g0_2.l(serviceLog);
                    verboseLog.b("Persisting first open", startTime);
                    firstOpen.b(startTime);
                }
                g0_2.k(frontend);
                final W_2 consentState = frontend.V;
                if (consentState.e() && consentState.d()) {
                    final U_2 statePrefs = consentState.d.x;
                    g0_2.j(statePrefs);
                    statePrefs.b0.m(null);
                }
                // When h() is false, the permission and component checks run only if d() is true,
                // and they end with the message that uploading is impossible.
                if (!service.h()) {
                    if (service.d()) {
                        if (!utils.R("android.permission.INTERNET")) {
                            g0_2.l(serviceLog);
                            errorLog.a("App is missing INTERNET permission");
                        }
                        if (!utils.R("android.permission.ACCESS_NETWORK_STATE")) {
                            g0_2.l(serviceLog);
                            errorLog.a("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        final Context serviceContext = service.a;
                        // Receiver and service registration are not checked for instant-app
                        // callers or when config.s() is true.
                        if (!PackageWrapper.of(serviceContext).isCallerInstantApp() && !config.s()) {
                            if (!q1_2.j0(serviceContext)) {
                                g0_2.l(serviceLog);
                                errorLog.a("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!q1_2.K(serviceContext)) {
                                g0_2.l(serviceLog);
                                errorLog.a("AppMeasurementService not registered/enabled");
                            }
                        }
                        g0_2.l(serviceLog);
                        errorLog.a("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    final boolean noAppId = TextUtils.isEmpty(service.q().w());
                    final AdManager instanceIdPref = prefs.B;
                    if (!noAppId) {
                        final String currentAppId = service.q().w();
                        prefs.p();
                        final String storedAppId = prefs.t().getString("gmp_app_id", null);
                        final boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                        final boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                        // The stored app id is compared only when both the current and stored ids
                        // are non-empty; a first run with nothing stored skips the reset.
                        if (!currentEmpty && !storedEmpty) {
                            com.google.android.gms.common.internal.m_2.h(currentAppId);
                            if (!currentAppId.equals(storedAppId)) {
                                g0_2.l(serviceLog);
                                infoLog.a("Rechecking which service to use due to a GMP App Id change");
                                prefs.p();
                                prefs.p();
                                Boolean measurementEnabled;
                                // measurement_enabled is read before the clear and written back
                                // afterwards, so it is the only stored preference that survives an
                                // app id change.
                                if (prefs.t().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.t().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                final SharedPreferences.Editor clearEdit = prefs.t().edit();
                                clearEdit.clear();
                                clearEdit.apply();
                                if (measurementEnabled != null) {
                                    prefs.p();
                                    final SharedPreferences.Editor restoreEdit = prefs.t().edit();
                                    restoreEdit.putBoolean("measurement_enabled", measurementEnabled);
                                    restoreEdit.apply();
                                }
                                service.n().t();
                                service.V.x();
                                service.V.v();
                                // After the reset, the first open time becomes this startup's time
                                // and the stored instance id is cleared.
                                firstOpen.b(startTime);
                                instanceIdPref.set(null);
                            }
                        }
                        final String newAppId = service.q().w();
                        prefs.p();
                        final SharedPreferences.Editor appIdEdit = prefs.t().edit();
                        appIdEdit.putString("gmp_app_id", newAppId);
                        appIdEdit.apply();
                    }
                    // Without analytics storage consent the stored instance id is cleared before
                    // the frontend copies it.
                    if (!prefs.w().i(zzjk.ANALYTICS_STORAGE)) {
                        instanceIdPref.set(null);
                    }
                    g0_2.k(frontend);
                    final String instanceId = instanceIdPref.get();
                    frontend.B.set(instanceId);
                    try {
                        // Only the class's presence is tested; if it is missing, any stored
                        // rollout value is cleared and logged.
                        utilsHost.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException ex) {
                        final AdManager rollouts = prefs.a0;
                        if (!TextUtils.isEmpty(rollouts.get())) {
                            g0_2.l(serviceLog);
                            serviceLog.D.a("Remote config removed with active feature rollouts");
                            rollouts.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(service.q().w())) {
                        final boolean collectionEnabled = service.d();
                        final SharedPreferences storedPrefs = prefs.r;
                        // The deferred collection flag is written only when none is stored and
                        // config.D() is false, and it is the opposite of the current collection
                        // setting.
                        if ((storedPrefs == null || !storedPrefs.contains("deferred_analytics_collection")) && !config.D()) {
                            prefs.x(!collectionEnabled);
                        }
                        if (collectionEnabled) {
                            g0_2.k(frontend);
                            frontend.B();
                        }
                        final a1_2 sessions = service.B;
                        g0_2.k(sessions);
                        sessions.y.b();
                        service.o().t(new AtomicReference<>());
                        service.o().u(prefs.d0.a());
                    }
                }
                K1_2.a();
                if (config.A(null, B_2.P0)) {
                    utils.p();
                    if (utils.L() == 1L) {
                        // For example, with fetchAt 20000 and an uptime of 5000 ms, the delay is
                        // 15000 and is logged; with an uptime of 30000, the delay is clamped to
                        // 500 and nothing is logged.
                        final long fetchAt = ((Integer) B_2.w0.a(null)).intValue() * 1000L + new Random().nextInt(5000);
                        final long max = Math.max(500L, fetchAt - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            g0_2.l(serviceLog);
                            verboseLog.b("Waiting to fetch trigger URIs until some time after boot. Delay in millis", max);
                        }
                        g0_2.k(frontend);
                        frontend.p();
                        // The delayed fetch runner is created once and reused on later calls.
                        if (frontend.L == null) {
                            frontend.L = new r0_2(frontend, frontendHost, 0);
                        }
                        frontend.L.b(max);
                    }
                }
                // Marks startup complete in the preferences as the last step.
                prefs.T.b(true);
                return;
            }
            case 19: {
                // Kind 19 handles a conditional entry for its app; the value read from g.a()
                // chooses between the service's a0 and Z.
                final zzjd handler = (zzjd) owner;
                handler.a.V();
                final zzah conditional = (zzah) payload;
                final Object value = conditional.g.a();
                final l1_2 service = handler.a;
                if (value == null) {
                    final String appId = conditional.a;
                    com.google.android.gms.common.internal.m_2.h(appId);
                    final zzr app = service.Q(appId);
                    // An app id that Q() cannot resolve drops the entry without any call.
                    if (app != null) {
                        service.a0(conditional, app);
                    }
                } else {
                    final String appId = conditional.a;
                    com.google.android.gms.common.internal.m_2.h(appId);
                    final zzr app = service.Q(appId);
                    if (app != null) {
                        service.Z(conditional, app);
                    }
                }
                return;
            }
            case 20: {
                final C0_2 frontend = (C0_2) owner;
                final a1_2 sessions = ((g0_2) frontend.d).B;
                g0_2.k(sessions);
                final g0_2 host = (g0_2) sessions.d;
                final U_2 prefs = host.x;
                g0_2.j(prefs);
                Long sessionId;
                // Without analytics storage consent no session id is looked up.
                if (!prefs.w().i(zzjk.ANALYTICS_STORAGE)) {
                    final L_2 log = host.y;
                    g0_2.l(log);
                    log.I.a("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    final U_2 sessionPrefs = host.x;
                    g0_2.j(sessionPrefs);
                    // A true result from y(now) gives no session id; otherwise the stored id is
                    // used unless it is 0.
                    if (!sessionPrefs.y(System.currentTimeMillis())) {
                        final T_2 stored = sessionPrefs.V;
                        if (stored.a() != 0L) {
                            sessionId = stored.a();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                final g0_2 frontendHost = (g0_2) frontend.d;
                final zzcs callback = (zzcs) payload;
                if (sessionId != null) {
                    final q1_2 utils = frontendHost.C;
                    g0_2.j(utils);
                    // A found id goes through utils.c0; otherwise the callback receives null
                    // directly.
                    utils.c0(callback, sessionId);
                } else {
                    try {
                        callback.t(null);
                    } catch (RemoteException ex) {
                        final L_2 log = frontendHost.y;
                        g0_2.l(log);
                        log.A.b("getSessionId failed with exception", ex);
                    }
                }
                return;
            }

            case 21:
                ((C0_2) owner).G((Boolean) payload, true);
                return;

            case 22: {
                final C0_2 frontend = (C0_2) owner;
                final g0_2 host = (g0_2) frontend.d;
                final U_2 prefs = host.x;
                g0_2.j(prefs);
                prefs.p();
                prefs.p();
                final com.google.android.gms.measurement.internal.n_2 stored = com.google.android.gms.measurement.internal.n_2.b(prefs.t().getString("dma_consent_settings", null));
                final com.google.android.gms.measurement.internal.n_2 proposed = (com.google.android.gms.measurement.internal.n_2) payload;
                final L_2 log = host.y;
                // For example, a stored source that l() ranks above the proposed source keeps the
                // stored settings and logs the proposed source as ignored.
                if (n0_2.l(proposed.a, stored.a)) {
                    final SharedPreferences.Editor edit = prefs.t().edit();
                    edit.putString("dma_consent_settings", proposed.b);
                    edit.apply();
                    g0_2.l(log);
                    log.Q.b("Setting DMA consent(FE)", proposed);
                    final g0_2 current = (g0_2) frontend.d;
                    // After saving, P0_2 is queued when z() is true; otherwise M0_2 is queued with
                    // app data from F(false), and only if y() is true.
                    if (current.o().z()) {
                        final S0_2 serviceClient = current.o();
                        serviceClient.p();
                        serviceClient.q();
                        serviceClient.D(new P0_2(serviceClient, 1));
                    } else {
                        final S0_2 serviceClient = current.o();
                        serviceClient.p();
                        serviceClient.q();
                        if (serviceClient.y()) {
                            final zzr app = serviceClient.F(false);
                            serviceClient.D(new M0_2(serviceClient, app));
                        }
                    }
                } else {
                    g0_2.l(log);
                    log.L.b("Lower precedence consent source ignored, proposed source", Integer.valueOf(proposed.a));
                }
                return;
            }

            case 23: {
                final C0_2 frontend = ((AppMeasurementDynamiteService) owner).a.L;
                g0_2.k(frontend);
                final androidx.room.g interceptor = (androidx.room.g) payload;
                frontend.p();
                frontend.q();
                final androidx.room.g current = frontend.x;
                // Setting the same interceptor again skips the check; a different one is checked
                // with current == null and the message "EventInterceptor already set."
                if (interceptor != current) {
                    com.google.android.gms.common.internal.m_2.j("EventInterceptor already set.", current == null);
                }
                frontend.x = interceptor;
                break;
            }

            case 25: {
                final g0_2 host = (g0_2) ((C0_2) payload).d;
                final D_2 identity = host.q();
                final String previous = identity.W;
                final String updated = (String) owner;
                boolean changed = false;
                // A first value set over null never counts as a change; only replacing a non-null
                // value with a different one does.
                if (previous != null) {
                    changed = (changed | !previous.equals(updated));
                }
                identity.W = updated;
                // A change also calls u() on the identity, after W has already been updated.
                if (changed) {
                    host.q().u();
                    return;
                }
                break;
            }

            case 27: {
                ((Q0_2) owner).g.A((ComponentName) payload);
                break;
            }

            case 28: {
                final S0_2 serviceClient = ((Q0_2) owner).g;
                // The remote reference x is cleared before the result code is checked.
                serviceClient.x = null;
                // For result code 7777 this runner is scheduled again after the delay from B_2.Z,
                // and E() is not called; any other code calls E() at once.
                if (((ConnectionResult) payload).d == 7777) {
                    // The single-thread scheduler is created lazily and kept on the client for
                    // reuse.
                    if (serviceClient.B == null) {
                        serviceClient.B = Executors.newScheduledThreadPool(1);
                    }
                    serviceClient.B.schedule(new com.google.android.gms.measurement.internal.h_2(3, this), ((Long) B_2.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                serviceClient.E();
                break;
            }

            case 26: {
                final S0_2 serviceClient = (S0_2) owner;
                final zzgb remote = serviceClient.x;
                final g0_2 host = (g0_2) serviceClient.d;
                // With no remote service bound, the screen is not sent and the failure is logged.
                if (remote == null) {
                    final L_2 log = host.y;
                    g0_2.l(log);
                    log.A.a("Failed to send current screen to service");
                    return;
                }
                try {
                    final I0_2 screen = (I0_2) payload;
                    if (screen == null) {
                        // A null screen is sent as 0 and two nulls, together with the package
                        // name.
                        remote.l1(0L, null, null, host.a.getPackageName());
                    } else {
                        remote.l1(screen.c, screen.a, screen.b, host.a.getPackageName());
                    }
                    // C() runs only after a successful send.
                    serviceClient.C();
                } catch (RemoteException ex) {
                    final L_2 log = ((g0_2) serviceClient.d).y;
                    g0_2.l(log);
                    log.A.b("Failed to send current screen to the service", ex);
                }
                return;
            }

            case 24: {
                final C0_2 frontend = (C0_2) payload;
                frontend.p();
                // Nothing happens below API level 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    final U_2 prefs = ((g0_2) frontend.d).x;
                    g0_2.j(prefs);
                    final SparseArray sent = prefs.v();
                    final Iterator iterator = ((List) owner).iterator();
                    while (iterator.hasNext()) {
                        final zzoh trigger = (zzoh) iterator.next();
                        final int id = trigger.g;
                        // A trigger is queued when its id has not been sent yet or when the stored
                        // value for that id is lower than its d. For example, a stored value of
                        // 100 for id 5 queues a trigger with d 150 and skips one with d 80.
                        if (!sent.contains(id) || (long) sent.get(id) < trigger.d) {
                            frontend.N().add(trigger);
                        }
                    }
                    // O() runs once after the loop, even when no trigger was added.
                    frontend.O();
                }
                break;
            }
            default: {
                // The default branch handles kind 29 and any other unmatched kind: payload must be
                // an l1_2 and owner a Runnable.
                l1_2 service = (l1_2) payload;
                service.V();
                service.c().p();
                // The list T is created on first use, and each owner is added to it before q()
                // runs.
                if (service.T == null) {
                    service.T = new ArrayList<>();
                }
                service.T.add((Runnable) owner);
                service.q();
                break;
            }
        }
    }
}
