package com.google.android.gms.common.internal;

// stand-in (appmisc generated; surf2 made it the interface the code implements, edit in place)
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
public interface c_2 {
    /** A client's connection attempt ended with this result. */
    void e(com.google.android.gms.common.ConnectionResult connectionResult);
}
