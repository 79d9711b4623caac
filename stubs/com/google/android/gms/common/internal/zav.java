package com.google.android.gms.common.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zav {
    public zav(Object... args) {
    }
    public android.os.IBinder d;
    public com.google.android.gms.common.ConnectionResult g;
    public <T> T A(Object... args) {
        return null;
    }
    public <T> T a(Object... args) {
        return null;
    }
}
