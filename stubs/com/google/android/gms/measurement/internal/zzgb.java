package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzgb {
    public zzgb(Object... args) {
    }
    public <T> T l1(Object... args) throws android.os.RemoteException {
        return null;
    }
}
