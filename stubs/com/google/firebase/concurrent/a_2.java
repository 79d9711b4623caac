package com.google.firebase.concurrent;

// generated stand-in 
/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2 {
    public a_2(Object... args) {
    }
    public int c;
    public android.os.StrictMode.ThreadPolicy d;
}
