package com.google.android.datatransport.runtime.dagger.internal;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2 {
    public a_2(Object... args) {
    }
    public static <T> T a(Object... args) {
        return null;
    }
}
