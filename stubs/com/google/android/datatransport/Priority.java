package com.google.android.datatransport;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Priority {
    public Priority(Object... args) {
    }
    public static Object DEFAULT;
}
