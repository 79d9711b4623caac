package com.google.firebase.concurrent;

// generated stand-in 
/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class i_2 {
    public i_2(Object... args) {
    }
    public static <T> T a(Object... args) {
        return null;
    }
}
