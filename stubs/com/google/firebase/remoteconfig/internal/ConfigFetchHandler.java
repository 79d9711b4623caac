package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public class ConfigFetchHandler {
    public ConfigFetchHandler(Object... args) {
    }

    /** The fetch types; the header value is the type's name. */
    public enum FetchType {
        BASE;

        public String getValue() {
            return name();
        }
    }
}
