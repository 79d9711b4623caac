package com.google.android.datatransport.runtime.scheduling.jobscheduling;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobInfoSchedulerService {
    public JobInfoSchedulerService(Object... args) {
    }
    public static int a;
    public static <T> T jobFinished(Object... args) {
        return null;
    }
}
