package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads (AdMob) (its settable future) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class td extends com.google.common.util.concurrent.AbstractFuture {
    public td(Object... args) {
    }
    /** setException */
    public boolean zzd(Throwable error) {
        return setException(error);
    }
}
