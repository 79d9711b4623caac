package com.google.android.gms.internal.play_billing;

// generated stand-in 
/** Stand-in for Google Play Billing (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class p_2 extends java.util.ArrayList {
    public p_2(Object... args) {
    }
    public static Object H_2;
    public static Object J;
    public static com.google.android.gms.internal.play_billing.p_2 x;
}
