/*
 * Runs one of two background jobs chosen by mode: mode 0 drains the analytics requests queued in
 * the owner's cache database, and any other mode starts binding to the install referrer service.
 * The drain drops queued rows older than a day and checks that a row at least 30 seconds old
 * exists. It then needs a ping whose reply matches a random token, and only after that pulls rows
 * oldest first, one at a time, and hands each to EventTracker.sendOrQueue. The referrer branch
 * ends each path by passing a numeric code to callback.p, unless binding starts.
 */
package com.dortera.browser.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.browser.store.SpeedrunDatabase;
import app.proxy.NetworkUtils;
import app.web.WebViewHelper;

import app.work.SyncTask;
import util.Util;
import referrer.ReferrerClient;
import service.ServiceCallback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static app.background.AppUtils.toStringArray;

/**
 * mode selects the job in run; owner supplies the cache database, HTTP client, install id and
 * context used by both jobs.
 */
public final class BackgroundTask extends SyncTask {
    public final int mode;
    public final EventTracker owner;

    public BackgroundTask(EventTracker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EventTracker et = owner;
                // Raised for the length of the drain and lowered again before each return in this
                // branch.
                et.flushing = true;

                SQLiteOpenHelper helper = et.cacheHelper;

                // drop old events from the queue first
                String query = "U < ?";
                // Deletes every queued row whose U timestamp is more than 86,400,000 ms (24 hours)
                // old, so stale events are dropped rather than sent.
                String[] queryArgs = toStringArray(System.currentTimeMillis() - 86_400_000L);
                helper.getWritableDatabase().delete("E", query, queryArgs);

                boolean hasAny = false;
                query = "SELECT 1 FROM E WHERE U < ? LIMIT 1";
                // Only rows at least 30 seconds old count, so a row inserted 10 seconds ago does
                // not make hasAny true and a request that just failed is not retried at once.
                queryArgs = toStringArray(System.currentTimeMillis() - 30_000L);
                Cursor cursor = helper.getReadableDatabase().rawQuery(query, queryArgs);
                if (cursor.getCount() > 0) {
                    hasAny = true; // we have events for flushing
                }
                cursor.close();

                // abort if no events to flush
                if (!hasAny) {
                    et.flushing = false;
                    return;
                }

                // ping the server before flushing
                boolean accepted;

                // random token that the ping response has to match
                String trackingId = UUID.randomUUID().toString();

                // setup the http parameters
                Request.Builder reqAuth = new Request.Builder();
                reqAuth.url(NetworkUtils.buildHostUrl("api", "ping")); // base url
                reqAuth.addHeader("device", et.installId); // add client id
                reqAuth.addHeader("os-version", String.valueOf(Build.VERSION.SDK_INT)); // os version
                reqAuth.addHeader("app-version", String.valueOf(104)); // app version
                // The body is the random token, and the server must answer with a value derived
                // from it.
                reqAuth.method("POST", RequestBody.create(trackingId, MediaType.get("text/plain"))); // post the token

                Response response;
                try {
                    response = et.httpClient.newCall(reqAuth.build()).execute();
                    // Accepted only when the status is exactly 200 and the body equals d_2.md5Hex
                    // of the token; a network error, a missing body or any other status leaves
                    // accepted false and nothing is sent.
                    accepted = response.code() == 200 && Objects.equals(com.google.common.reflect.d_2.md5Hex(trackingId), response.body().string());
                } catch (Exception ignored) {
                    response = null;
                    accepted = false;
                }
                // The response is closed apart from the try because its body was already read
                // there; a failure while closing is ignored.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception ignored) {
                    }
                }

                if (!accepted) { // cannot flush for now
                    et.flushing = false;
                    return;
                }

                // Each pass takes one row under the helper's lock and sends it after the lock is
                // released, so the network call never holds it. A failed send is inserted again
                // with U set to now, which keeps it out of the 30-second window below, so the loop
                // ends once no older rows remain.
                while (true) {
                    Request request;
                    SQLiteOpenHelper eventsHelper = et.cacheHelper;
                    synchronized (eventsHelper) {
                        SQLiteDatabase sDatabase = eventsHelper.getReadableDatabase();

                        long firstId = -1;
                        byte[] firstData = null;
                        long currentTime = System.currentTimeMillis();

                        // fetch the oldest event
                        String sQuery = "SELECT K, B FROM E WHERE U < ? ORDER BY U ASC LIMIT 1";
                        // With currentTime at 100,000 ms the bound is 70,000, so only rows stamped
                        // before that are eligible.
                        String[] sParams = toStringArray(currentTime - 30_000L);

                        Cursor sCursor = sDatabase.rawQuery(sQuery, sParams);
                        sCursor.moveToFirst();
                        // LIMIT 1 means this loop reads at most one row; firstId stays -1 and
                        // firstData null when none qualify.
                        while (!sCursor.isAfterLast()) {
                            firstId = sCursor.getLong(0);
                            firstData = sCursor.getBlob(1);
                            sCursor.moveToNext();
                        }
                        sCursor.close();

                        // delete the fetched event
                        if (firstId != -1) {
                            String deleteQ = "K = ?";
                            String[] deleteA = toStringArray(firstId);
                            eventsHelper.getWritableDatabase().delete("E", deleteQ, deleteA);
                        }

                        // reconstruct the request
                        request = SpeedrunDatabase.bundleToRequest(WebViewHelper.unmarshallBundle(firstData));
                    }

                    // no more events to flush
                    if (request == null) {
                        // The only way out of the loop is a null request from the conversion
                        // above.
                        break;
                    }

                    // send the request or queue it again
                    EventTracker.sendOrQueue(et, request);
                }

                et.flushing = false; // the whole flushing process ends here
                return;
            default:
                // connect to the install referrer service
                ReferrerClient c = new ReferrerClient(owner.context);
                androidx.room.g callback = new androidx.room.g(20, this, c, false);

                // Going by the log messages, state 2 with both service and connection set means
                // connected, 1 means connecting and 3 means closed; each of these passes a code to
                // callback.p and returns without binding.
                boolean isValid = c.state == 2 && c.service != null && c.connection != null;
                if (isValid) {
                    Util.logInfo("Service connection is valid. No need to re-initialize.");
                    callback.p(0);
                    return;
                }
                if (c.state == 1) {
                    Util.logWarn("Client is already in the process of connecting to the service.");
                    callback.p(3);
                    return;
                }
                if (c.state == 3) {
                    Util.logWarn("Client was already closed and can't be reused. Please create another instance.");
                    callback.p(3);
                    return;
                }
                Util.logInfo("Starting install referrer service setup.");
                // The intent names an explicit component in the store package, so only that
                // service can resolve it.
                Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                Context context = c.context;
                List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0);
                ServiceInfo serviceInfo;
                // No resolving service, or a first match without serviceInfo, resets state to 0
                // and passes code 2.
                if (queryIntentServices == null || queryIntentServices.isEmpty() || (serviceInfo = ((ResolveInfo) queryIntentServices.get(0)).serviceInfo) == null) {
                    c.state = 0;
                    Util.logInfo("Install Referrer service unavailable on device.");
                    callback.p(2);
                    return;
                }
                // A match from any other package, or one without a class name, is handled the same
                // way as a missing service.
                if (!"com.android.vending".equals(serviceInfo.packageName) || serviceInfo.name == null) {
                    Util.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    c.state = 0;
                    callback.p(2);
                    return;
                }
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // An installed store whose versionCode is below 80837300 also gets code 2; a
                    // store that is not installed reaches the NameNotFoundException handler below
                    // with the same code.
                    if (packageManager.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                        Util.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                        c.state = 0;
                        callback.p(2);
                        return;
                    }
                    // Binding uses a copy of the resolved intent, and the ServiceCallback that
                    // holds callback is stored on the client before bindService is called.
                    Intent intent2 = new Intent(intent);
                    ServiceCallback connection = new ServiceCallback(c, callback);
                    c.connection = connection;
                    try {
                        // A true result returns without calling callback.p here; a false result
                        // passes 1 and a SecurityException passes 4, each after resetting state to
                        // 0.
                        if (context.bindService(intent2, connection, 1)) {
                            Util.logInfo("Service was bonded successfully.");
                            return;
                        } else {
                            Util.logWarn("Connection to service is blocked.");
                            c.state = 0;
                            callback.p(1);
                            return;
                        }
                    } catch (SecurityException unused) {
                        Util.logWarn("No permission to connect to service.");
                        c.state = 0;
                        callback.p(4);
                        return;
                    }
                } catch (PackageManager.NameNotFoundException unused2) {
                    Util.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    c.state = 0;
                    callback.p(2);
                    return;
                }

        }
    }
}
