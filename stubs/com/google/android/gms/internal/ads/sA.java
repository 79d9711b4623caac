package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads (AdMob) (a future's callback listener) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class sA implements Runnable {
    public final int kind;
    public final Object future;
    public final Object callback;
    public sA(int kind, Object future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }
    @Override
    public void run() {
    }
}
