package com.google.android.gms.common.api.internal;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
public class k_2 {
}
