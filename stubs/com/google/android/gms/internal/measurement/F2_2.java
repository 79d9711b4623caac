package com.google.android.gms.internal.measurement;

/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. The user-property call (collection, name, value). */
public class F2_2 {
    public F2_2(Object... args) {
    }
}
