package com.google.android.gms.internal.play_billing;

/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 {
    public d_2(Object... args) {
    }
    public com.google.android.gms.internal.play_billing.d_2 b;
    public Object a;
}
