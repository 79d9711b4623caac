package com.google.firebase.remoteconfig;

/* Stand-in for the Firebase SDK (not served here): only the members the app calls. Nothing leaves the device. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The values a fetch would have brought stand in a setting: the system property
     * "remoteconfig.<key>" (tests point the backend at this machine with remoteconfig.edge). A key
     * with no setting has its static default.
     */
    public static String fetched(String key) {
        return System.getProperty("remoteconfig." + key);
    }

    public boolean getBoolean(String key) {
        String value = fetched(key);
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true"));
    }

    public String getString(String key) {
        String value = fetched(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            String value = fetched(key);
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
