package com.google.android.gms.common.internal.service;

/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 {
    public b_2(Object... args) {
    }
    public static Object D;
    /** The telemetry log call: answers at once with a completed task. */
    public com.google.android.gms.tasks.Task d(com.google.android.gms.common.internal.TelemetryData data) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
