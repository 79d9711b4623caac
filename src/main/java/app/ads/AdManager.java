package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import app.bridge2.BridgeHandler;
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

    /**
     * Asks UMP for the consent answer and shows its form where one is required; ConsentHandler
     * starts the ads once the form is done without error and ads may be requested.
     */
    public final void requestConsent() {
        BrowserActivity browser = (BrowserActivity) activity;
        consentInformation = UserMessagingPlatform.getConsentInformation(browser);
        ConsentHandler handler = new ConsentHandler(new BridgeHandler(25, this));
        consentInformation.requestConsentInfoUpdate(browser, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(browser, handler::onConsentUpdate),
                handler::onConsentUpdate);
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
