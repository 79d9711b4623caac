package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.dortera.browser.core.BrowserActivity;

/**
 * The window's ads: its rewarded-ad queue (AdGate), AdMob start-up and the consent answer.
 * enabled becomes true once ads may be requested (consent given, AdMob started), ready once AdMob
 * finished initialising.
 */
public final class AdManager {
    public final int kind;
    public Object activity;
    public Object queue;
    public ConsentInformation consentInformation;
    public boolean enabled;
    public boolean ready;

    public AdManager(int kind) {
        this.kind = kind;
    }

    /** Starts AdMob; AdInitListener marks it ready and starts the queue's prefetch timer. */
    public final void startAds() {
        enabled = true;
        MobileAds.initialize((BrowserActivity) activity, new AdInitListener(this));
    }

    /** An active queue keeps no prefetch timer running. */
    public final void setActive(boolean active) {
        ((AdGate) queue).active = active;
    }

    /** The measurement code's string preference under this name (TaskRunner): its stored value. */
    public String value;

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}
