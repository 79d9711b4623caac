package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/*
 * Stand-in for the Firebase SDK (not served here): only the members the app calls. Nothing leaves
 * the device: the events the SDK would upload are kept here (logged()), checked as the SDK checks
 * them (collection on, a name of 1 to 40 letters, digits or underscores starting with a letter,
 * no reserved prefix).
 */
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

    private static final Pattern NAME = Pattern.compile("^(?!(firebase_|google_|ga_))[A-Za-z][A-Za-z0-9_]{0,39}$");
    private final List<Bundle> events = new ArrayList<>();

    /** Keeps the event (its parameters plus its name under "name") while collection is on. */
    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled || name == null || !NAME.matcher(name).matches()) {
            return;
        }
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("name", name);
        synchronized (events) {
            events.add(event);
        }
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public List<Bundle> logged() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
