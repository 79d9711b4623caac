package com.google.android.gms.common.internal;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e {
    public e(Object... args) {
    }
    public <T> T getRemoteService(Object... args) {
        return null;
    }
    public <T> T getScopes(Object... args) {
        return null;
    }
    public <T> T zzl(Object... args) {
        return null;
    }
    public Callbacks zzl() {
        return null;
    }
    public interface Callbacks {
        void A(com.google.android.gms.common.ConnectionResult result);
    }
}
