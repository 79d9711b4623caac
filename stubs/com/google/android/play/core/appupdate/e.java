package com.google.android.play.core.appupdate;

/**
 * Stand-in for internals of Play In-App Update (a lazy holder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class e {
    public Object a;
}
