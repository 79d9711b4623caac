package com.google.android.gms.measurement.internal;

/** Stand-in for Google Play services measurement (not served on Maven Central): only the members this project calls. */
public interface M_2 {
    void c(String tag, int statusCode, java.io.IOException exception, byte[] responseBody, java.util.Map headers);
}
