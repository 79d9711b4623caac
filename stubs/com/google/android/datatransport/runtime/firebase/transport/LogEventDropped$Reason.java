package com.google.android.datatransport.runtime.firebase.transport;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LogEventDropped$Reason {
    public LogEventDropped$Reason(Object... args) {
    }
    public static com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason REASON_UNKNOWN;
}
