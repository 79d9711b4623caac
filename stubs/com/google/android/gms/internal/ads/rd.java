package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads (AdMob) (its direct executor) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class rd implements java.util.concurrent.Executor {
    public rd(Object... args) {
    }
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
