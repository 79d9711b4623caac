/*
 * Builds one analytics event on a background thread and hands it to EventTracker for delivery.
 * run() puts the extras into a JSON "data" field, with binary values as file parts. It also
 * gathers device, locale, calendar, referrer and activity state into a "meta" object and adds an
 * "event" object with name, code and time, all as form fields of one multipart body. The request
 * gets identifying headers and the event URL from NetworkUtils, then goes to
 * EventTracker.sendOrQueue. It reads, and may fill, the tracker's cached referrer object, so the
 * first event that finds a stored referrer caches it for later events.
 */
package com.dortera.browser.core;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.background.AppUtils;
import app.background.AsciiConstants;
import app.netx.proxy.PingReport;
import app.proxy.NetworkUtils;
import app.web.WebViewHelper;

import com.dortera.browser.vpn.VpnController;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import v4.AppLookup;

/**
 * Each instance carries a single event whose fields are fixed at construction and read once by
 * run(); a Thread can only be started once, so every event needs a new instance.
 */
public final class AnalyticsEventThread extends Thread {
    public final Long timestamp;
    public final String eventName;
    public final HashMap extras;
    public final EventTracker owner;
    public final String eventCode;

    /**
     * eventCode and timestamp may be null; run() then uses a random UUID and the current time in
     * milliseconds instead.
     */
    public AnalyticsEventThread(EventTracker owner, HashMap extras, String eventName, String eventCode, Long timestamp) {
        this.owner = owner;
        this.extras = extras;
        this.eventName = eventName;
        this.eventCode = eventCode;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        super.run();
        JSONObject data = new JSONObject();
        MultipartBody.Builder taggedHolder = new MultipartBody.Builder();
        taggedHolder.setType(MultipartBody.FORM);
        int fileIndex = 0;
        // A non-null extra goes into the JSON data object, or into its own file part if it is a
        // byte[]. Null values are dropped, and a value that throws while being added is skipped
        // without stopping the loop.
        for (Map.Entry entry : (Set<Map.Entry>) this.extras.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                try {
                    // The "meta" key is skipped because a separate meta form field is built from
                    // device and activity state below.
                    if ("meta".equals(key)) {
                        continue;
                    } else if (!(value instanceof byte[])) {
                        AppUtils.putJsonQuietly(data, key, value);
                    } else {
                        // Binary values are sent as file parts of the multipart body
                        String fileName = "file-" + ++fileIndex;
                        byte[] bytes = (byte[]) value;
                        MediaType mediaType = MediaType.get("application/octet-stream");
                        RequestBody body = RequestBody.create(bytes, mediaType);
                        // The form name comes from the counter and the filename is the extra's
                        // key, so byte[] extras "a" and "b" become parts file-1 and file-2 with
                        // filenames a and b, in map iteration order.
                        MultipartBody.Part part = MultipartBody.Part.createFormData(fileName, key, body);
                        taggedHolder.addPart(part);
                    }
                    continue;
                } catch (Exception e) {
                    continue;
                }
            }
        }
        EventTracker eventTracker = this.owner;

        final JSONObject meta = new JSONObject();
        AppUtils.putJsonQuietly(meta, "brand", Build.MANUFACTURER);
        AppUtils.putJsonQuietly(meta, "model", Build.MODEL);
        // Records the package of the activity that opens a plain https URL by default, i.e. the
        // default handler for web links; an empty string is sent when its packageName is null.
        String packageName = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/")).
                resolveActivityInfo(eventTracker.context.getPackageManager(), android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).
                packageName;
        AppUtils.putJsonQuietly(meta, "browser", packageName != null ? packageName : "");
        final JSONObject locale = new JSONObject();
        // getISO3Country and getISO3Language throw when the locale has no three-letter code, so
        // each is guarded on its own and only that key is left out.
        try {
            AppUtils.putJsonQuietly(locale, "land", Locale.getDefault().getISO3Country());
        } catch (Exception e) {}
        try {
            AppUtils.putJsonQuietly(locale, "lang", Locale.getDefault().getISO3Language());
        } catch (Exception e) {}
        AppUtils.putJsonQuietly(meta, "locale", locale);
        final JSONObject version = new JSONObject();
        AppUtils.putJsonQuietly(version, "app", 104);
        AppUtils.putJsonQuietly(version, "device", Build.VERSION.SDK_INT);
        AppUtils.putJsonQuietly(meta, "version", version);
        final JSONObject calendarInfo = new JSONObject();
        Calendar calendar = eventTracker.calendar;
        // Fields 11 and 7 are Calendar.HOUR_OF_DAY and Calendar.DAY_OF_WEEK, read from the
        // tracker's calendar rather than a fresh instance.
        AppUtils.putJsonQuietly(calendarInfo, "hour", calendar.get(11));
        AppUtils.putJsonQuietly(calendarInfo, "week", calendar.get(7));
        try {
            // The date is the local day formatted as eight yyyyMMdd digits and parsed into an int;
            // any failure records 0 instead.
            AppUtils.putJsonQuietly(calendarInfo, "date", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date())));
        } catch (Exception e) {
            AppUtils.putJsonQuietly(calendarInfo, "date", 0);
        }
        AppUtils.putJsonQuietly(meta, "calendar", calendarInfo);
        // The referrer object is cached on the tracker only once a stored "source:medium" value is
        // found; until then each event sends an empty object and re-reads the store. "search:cpc"
        // gives source "search" and medium "cpc", while a value without a colon sets only source.
        JSONObject referrer = eventTracker.extras;
        if (referrer == null) {
            referrer = new JSONObject();
            String storedReferrer = eventTracker.eventHelper.get("referrer");
            if (storedReferrer != null) {
                String[] split = TextUtils.split(storedReferrer, ":");
                if (split.length > 0) {
                    AppUtils.putJsonQuietly(referrer, "source", split[0]);
                    if (split.length > 1) {
                        AppUtils.putJsonQuietly(referrer, "medium", split[1]);
                    }
                }
                eventTracker.extras = referrer;
            }
        }
        AppUtils.putJsonQuietly(meta, "referrer", referrer);
        ContextWrapper contextWrapper = eventTracker.context;
        AppUtils.putJsonQuietly(meta, AsciiConstants.LOOKUP_KEY, AppLookup.lookup(contextWrapper));
        // "from" marks whether the context is the browser activity or anything else; only the
        // browser case adds the "instance" block of activity state.
        boolean fromBrowser = contextWrapper instanceof BrowserActivity;
        AppUtils.putJsonQuietly(meta, "from", !fromBrowser ? "service" : "browser");
        if (fromBrowser) {
            BrowserActivity browserActivity = (BrowserActivity) contextWrapper;
            JSONObject instance = new JSONObject();
            AppUtils.putJsonQuietly(instance, "resume", browserActivity.resumed);
            AppUtils.putJsonQuietly(instance, "screen", browserActivity.inForeground);
            // "time" is the number of milliseconds since the activity's createdAt.
            AppUtils.putJsonQuietly(instance, "time", System.currentTimeMillis() - browserActivity.createdAt);
            AppUtils.putJsonQuietly(instance, "version", browserActivity.tabManager.version);
            AppUtils.putJsonQuietly(instance, "user", browserActivity.userId);
            // requireNonNull makes a null controller throw, and the catch turns that into an
            // absent "vpn" key rather than a failed event.
            try {
                VpnController vpnController = browserActivity.vpnController;
                Objects.requireNonNull(vpnController);
                AppUtils.putJsonQuietly(instance, "vpn", vpnController.connected);
            } catch (Exception e) {}
            AppUtils.putJsonQuietly(meta, "instance", instance);
        }
        taggedHolder.addFormDataPart("meta", meta.toString());
        taggedHolder.addFormDataPart("data", data.toString());
        PingReport pingReport = new PingReport();
        final PingReport pingReport2 = pingReport;
        AppUtils.putJsonQuietly(pingReport2, "name", this.eventName);
        String code = this.eventCode;
        if (code == null) {
            code = UUID.randomUUID().toString();
        }
        AppUtils.putJsonQuietly(pingReport2, "code", code);
        Long time = this.timestamp;
        AppUtils.putJsonQuietly(pingReport2, "unix", time == null ? System.currentTimeMillis() : time.longValue());
        taggedHolder.addFormDataPart("event", pingReport2.toString());

        // A failed build yields null, and the request then keeps the builder's default GET with no
        // body. Since meta, data and event are always added, a body that builds always has at
        // least three parts.
        final MultipartBody multipartBody = buildMultipartBodyQuietly(taggedHolder);
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(NetworkUtils.buildHostUrl("api", "event"));
        // The headers carry the tracker's installId, the SDK level, the same literal app version
        // sent in meta, the install id read through WebViewHelper and the lookup value.
        requestBuilder.addHeader("device", eventTracker.installId);
        requestBuilder.addHeader("os-version", String.valueOf(Build.VERSION.SDK_INT));
        requestBuilder.addHeader("app-version", String.valueOf(104));
        requestBuilder.addHeader(AsciiConstants.INSTALL_ID_HEADER, WebViewHelper.readInstallId(contextWrapper));
        requestBuilder.addHeader(AsciiConstants.LOOKUP_HEADER, AppLookup.lookup(contextWrapper));
        if (multipartBody != null && multipartBody.parts().size() > 0) {
            requestBuilder.method("POST", multipartBody);
        }

        // Delivery is left to EventTracker.sendOrQueue; this thread ends after handing the request
        // over and never sees a response.
        EventTracker.sendOrQueue(eventTracker, requestBuilder.build());
    }

    private MultipartBody buildMultipartBodyQuietly(MultipartBody.Builder t) {
        try {
            return t.build();
        } catch (Exception e) {
            return null;
        }
    }
}
