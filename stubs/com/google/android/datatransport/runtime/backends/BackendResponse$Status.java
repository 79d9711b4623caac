package com.google.android.datatransport.runtime.backends;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BackendResponse$Status {
    public BackendResponse$Status(Object... args) {
    }
}
