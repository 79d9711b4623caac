package com.google.android.gms.common;

// stand-in (appmisc generated; surf2 removed a duplicate field, edit in place)
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConnectionResult {
    public ConnectionResult(Object... args) {
    }
    public int d;
}
