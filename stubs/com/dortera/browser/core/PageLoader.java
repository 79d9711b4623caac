package com.dortera.browser.core;

/** Stand-in for Firebase Remote Config (the config-update listener the remote-config start registers) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PageLoader {
    public final int kind;
    public final Object owner;
    public PageLoader(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
