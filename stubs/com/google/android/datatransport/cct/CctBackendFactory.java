package com.google.android.datatransport.cct;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CctBackendFactory {
    public CctBackendFactory(Object... args) {
    }
    public app.transport.TransportBackend create(Object... args) {
        return null;
    }
}
