package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 extends Exception {
    /** The status: a.a is its code. */
    public final Status a;

    public d_2(Object... args) {
        this.a = new Status();
    }

    public static class Status {
        public int a;
    }
}
