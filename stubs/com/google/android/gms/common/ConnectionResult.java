package com.google.android.gms.common;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConnectionResult {
    public ConnectionResult(Object... args) {
    }
    public int d;
}
