package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the Firebase SDK (not served here): only the members the app calls. Nothing leaves the device. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The measurement SDK object the app hands its calls to (stand-in: it keeps nothing). */
    public final com.google.android.gms.internal.measurement.Q2_2 a = new com.google.android.gms.internal.measurement.Q2_2();
    private boolean collectionEnabled = true;
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    /** Logged events are dropped: the stand-in has no backend. */
    public void logEvent(String name, Bundle params) {
    }
}
