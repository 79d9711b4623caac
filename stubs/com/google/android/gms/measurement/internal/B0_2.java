package com.google.android.gms.measurement.internal;

// generated stand-in 
/** Stand-in for Google Analytics for Firebase (measurement) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class B0_2 implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public B0_2(Object... args) {
    }
    public void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) { }
}
