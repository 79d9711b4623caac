package com.google.android.gms.common.internal;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
public interface c_2 {
    /** A client's connection attempt ended with this result. */
    void e(com.google.android.gms.common.ConnectionResult connectionResult);
}
