package com.google.android.play.core.appupdate;

/**
 * Stand-in for internals of Play In-App Update (AppUpdateManager implementation) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 {
}
