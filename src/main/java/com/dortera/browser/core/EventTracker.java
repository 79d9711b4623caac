/*
 * Records analytics events and keeps the requests that could not be sent. trackEvent starts an
 * AnalyticsEventThread for each event. sendOrQueue executes a prepared request and, on failure,
 * stores it serialized with a timestamp in the cache database's E table, which BackgroundTask
 * later drains. The constructor derives an install id from the Android ID or a stored random UUID,
 * and buildId hashes further values together with it. The methods after trackEventWithParams only
 * forward to trackEvent, trackEventWithParams, buildId or installId.
 */
package com.dortera.browser.core;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortera.browser.interfaces.Debug;

import app.background.AppUtils;
import app.browser.store.SpeedrunDatabase;
import app.netx.proxy.StatusReport;
import app.proxy.NetworkUtils;
import app.web.WebViewHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class EventTracker {
    public final ContextWrapper context;

    public final OkHttpClient httpClient;
    /** Remote settings of the app (vpn-c-smart-connect ...). */
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Holds the retry queue: table E, where B is the serialized request, U the enqueue time in
     * milliseconds and K the row key that BackgroundTask reads back.
     */
    public final SpeedrunDatabase cacheHelper;
    /**
     * Also holds settings, among them the stored random install id.
     */
    public final SpeedrunDatabase eventHelper;
    /** The same database as eventHelper (the name some callers use). */
    public final SpeedrunDatabase store;

    public final Calendar calendar;
    public String installId;
    /** installId under the name some callers use; set with it. */
    public String deviceId, userId;

    public JSONObject extras;
    public boolean pending;
    /**
     * Set by BackgroundTask while it drains the queue.
     */
    public boolean flushing;
    public boolean androidIdDerived;

    public EventTracker(ContextWrapper cutshot) {
        context = cutshot;

        this.cacheHelper = new SpeedrunDatabase(context, "events.cache", null, 1, 3);
        this.eventHelper = new SpeedrunDatabase(context, "event.db", null, 2, 4);
        this.store = eventHelper;

        this.httpClient = NetworkUtils.createHttpClient(true);

        // setup the calendar
        this.calendar = Calendar.getInstance();

        try {
            String androidId = Settings.Secure.getString(cutshot.getContentResolver(), "android_id");
            if (androidId != null) {
                // A fixed prefix plus the Android ID is turned into a name-based UUID, so the same
                // Android ID always yields the same id; a null ID or an exception leaves installId
                // null for the fallback.
                this.installId = UUID.nameUUIDFromBytes(("Vexlo:" + androidId).getBytes()).toString();
            }
        } catch (Exception ignored) {
        }

        // fall back to a stored random install id
        if (this.installId == null) {
            this.installId = getOrCreateInstallId();
        } else {
            this.androidIdDerived = true;
        }

        // the prefix denotes whether the installId was android id derived or not
        this.installId = androidIdDerived ? '1' + this.installId.substring(1) : '0' + this.installId.substring(1);
        // The aliases receive the prefixed value once; a later change to installId does not update
        // them.
        this.deviceId = this.userId = this.installId;
    }

    public static void sendOrQueue(EventTracker tracker, Request request) {
        boolean success = false;
        try {
            Response response = tracker.httpClient.newCall(request).execute();
            // Only a thrown exception or a status below 200 marks the send as failed.
            if (response.code() < 200) success = false;
            else success = true;
            response.close();
        } catch (Exception ignored) {
        }
        // keep the request for a later flush when sending failed
        if (!success) {
            SQLiteOpenHelper helper = tracker.cacheHelper;
            // Locks the same helper object that BackgroundTask locks while it fetches and deletes
            // a row, so a requeue cannot interleave with that step.
            synchronized (helper) {
                SQLiteDatabase database = helper.getWritableDatabase();

                ContentValues data = new ContentValues();
                data.put("B", WebViewHelper.marshallBundle(SpeedrunDatabase.requestToBundle(request)));

                // U is the requeue time, so BackgroundTask skips the row for the next 30 seconds
                // and deletes it once it is 24 hours old.
                data.put("U", System.currentTimeMillis());

                // With CONFLICT_IGNORE a row that breaks a table constraint is not stored and no
                // error is raised.
                database.insertWithOnConflict("E", null, data, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * The referrer is read as a query string: any gclid gives a fixed promotion label, otherwise
     * source and medium are joined by a colon, and a missing one shows as the text null, so
     * utm_source=news alone yields news:null; a parse exception yields null:null.
     */
    public static String parseReferrer(EventTracker tracker, String referrer) {
        try {
            Uri uri = Uri.parse("https://www.example.com/?" + referrer);
            if (uri.getQueryParameter("gclid") != null) {
                return "playstore:promotion";
            }
            return uri.getQueryParameter("utm_source") + ":" + uri.getQueryParameter("utm_medium");
        } catch (Exception e) {
            return "null:null";
        }
    }

    /**
     * Puts the install id before the arguments, joins them with slashes and returns a name-based
     * UUID of that text, so buildId("a", 2) hashes installId/a/2 and gives the same result for the
     * same inputs.
     */
    public String buildId(Object... args) {
        List<Object> data = new ArrayList<>(Arrays.asList(args));
        data.add(0, this.installId);

        String joined = TextUtils.join("/", data);
        UUID uuid = UUID.nameUUIDFromBytes(joined.getBytes());

        return uuid.toString();
    }

    /**
     * Reads the install-id setting and, on first use, creates and stores a random UUID so later
     * runs reuse it.
     */
    public String getOrCreateInstallId() {
        String installId;

        String settingKey = "install-id";
        SpeedrunDatabase helper = this.eventHelper;

        if ((installId = helper.getSetting(settingKey)) == null) {
            installId = UUID.randomUUID().toString();
            helper.putSetting(settingKey, installId);
        }
        return installId;
    }

    /**
     * When the events debug switch is on, the event is also logged; the send runs on a new thread
     * per call, so the caller is not blocked.
     */
    public void trackEvent(String category, String action, Long value, HashMap keyValue) {
        if (Debug.EVENTS.debug()) {
            AppUtils.logDebug("@E", category, action, value, keyValue);
        }
        new AnalyticsEventThread(this, keyValue, category, action, value).start();
    }

    /**
     * Each param supplies its d field as the key and its g field as the value in a StatusReport,
     * which is passed on as the key-value map with a null numeric value.
     */
    public void trackEventWithParams(String category, String action, androidx.room.g... params) {
        StatusReport paramz = new StatusReport();
        for (androidx.room.g param : params) {
            paramz.put((String) param.d, param.g);
        }
        trackEvent(category, action, null, paramz);
    }

    // Other names the callers use: send = trackEvent, report/trackEventLazy = trackEventWithParams,
    // sign = buildId, getUserId() = installId.

    public void send(String category, String action, Long value, HashMap keyValue) {
        trackEvent(category, action, value, keyValue);
    }

    /** track = trackEvent (BackgroundTask, PictureLoader). */
    public void track(String category, String action, Long value, HashMap keyValue) {
        trackEvent(category, action, value, keyValue);
    }

    public void report(String category, String action, androidx.room.g... params) {
        trackEventWithParams(category, action, params);
    }

    public void trackEventLazy(String category, String action, androidx.room.g... params) {
        trackEventWithParams(category, action, params);
    }

    public String sign(Object... args) {
        return buildId(args);
    }

    public String getUserId() {
        return installId;
    }

    /** trackEvent / trackEventWithParams under the names the page classes call them by. */
    public void report(String category, String action, Long value, HashMap keyValue) {
        trackEvent(category, action, value, keyValue);
    }

    public void send(String category, String action, androidx.room.g... params) {
        trackEventWithParams(category, action, params);
    }

    /** trackEvent under the name the VPN sheet calls it by. */
    public void event(String category, String action, Long value, HashMap keyValue) {
        trackEvent(category, action, value, keyValue);
    }
}
