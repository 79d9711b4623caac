package com.google.android.gms.internal.measurement;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzcs {
    public zzcs(Object... args) {
    }
    public <T> T t(Object... args) throws android.os.RemoteException {
        return null;
    }
}
