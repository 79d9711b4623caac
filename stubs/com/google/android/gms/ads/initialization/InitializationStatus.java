package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/* Stand-in for Google Mobile Ads (not served here): only the members the app calls. No ad is ever available. */
public final class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
