package com.google.android.gms.common.internal;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface d_2 {
    default void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) { }
    default void c(int code, java.io.Serializable data) { }
    default void onChoice(boolean accepted) { }
    default void applyExtras(android.os.Bundle extras) { }
    default Object get() { return null; }
    default void onSuccess(Object result) { }
    default void i() { }
    default void setData(android.net.Uri uri) { }
    default void setFlags(int flags) { }
    default Object zza() { return null; }
}
