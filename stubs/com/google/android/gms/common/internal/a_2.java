package com.google.android.gms.common.internal;

/** Stand-in for Google Play services (ConnectionCallbacks) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface a_2 {
    void l(android.os.Bundle connectionHint);
    void r(int cause);
}
