package com.google.android.gms.common.api;

/* Stand-in for Google Play services' Status (not served here; the Play app-update library's InstallException needs it): a status code and its message. */
public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
