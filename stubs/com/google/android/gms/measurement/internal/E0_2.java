package com.google.android.gms.measurement.internal;

/** Stand-in for Google Play services measurement (not served on Maven Central): only the members this project calls. */
public interface E0_2 {
    void b(int statusCode, java.io.IOException exception, byte[] responseBody);
}
