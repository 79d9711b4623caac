package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (not served here): only the members the app calls. No ad is ever available. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
