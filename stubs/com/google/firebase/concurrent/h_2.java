package com.google.firebase.concurrent;

// generated stand-in 
/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class h_2 extends app.concurrent.ResolvableFuture {
    public h_2(Object... args) {
    }
}
