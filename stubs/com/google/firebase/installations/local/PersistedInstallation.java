package com.google.firebase.installations.local;

// generated stand-in 
/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PersistedInstallation {
    public PersistedInstallation(Object... args) {
    }
    public static Object RegistrationStatus;
}
