package com.google.firebase.remoteconfig.internal;

// generated stand-in (appmisc)
/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConfigFetchHandler {
    public ConfigFetchHandler(Object... args) {
    }
    public static Object FetchType;
}
