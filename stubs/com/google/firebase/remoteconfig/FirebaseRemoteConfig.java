package com.google.firebase.remoteconfig;

/* Stand-in for the Firebase SDK (not served here): only the members the app calls. Nothing leaves the device. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** No fetched values: every key has its static default. */
    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }

    public long getLong(String key) {
        return 0L;
    }
}
