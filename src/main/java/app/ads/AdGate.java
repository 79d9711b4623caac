package app.ads;

import app.bridge2.Dispatcher;
import com.dortera.browser.core.BrowserActivity;


import java.util.ArrayList;
import java.util.Timer;

/**
 * Ads may show only when a placement exists, the host is enabled and the last showing is older
 * than expiryWindow.
 */
public final class AdGate
{
    public final AdManager host;
    public final AdPlacement placement;
    public final Timer timer;
    public final ArrayList pool;
    public Long lastShownTime;
    public AdFetchCallback pendingAd;
    public Dispatcher pendingState;
    public final long shortDelay;
    public final long expiryWindow;
    public final long longDelay;
    public boolean active;
    // Set when the window is destroyed, together with the timer's cancel.
    public boolean cancelled;

    public AdGate(AdManager host, AdPlacement placement)
    {
        this.host = host;
        this.placement = placement;

        shortDelay = 10 * 1000;
        expiryWindow = 10 * 60 * 1000;
        longDelay = 30 * 60 * 1000;

        timer = new Timer();
        pool = new ArrayList();
    }

    /** The gate is on: it has an ad placement and ads are started (isAvailable's first check). */
    public final boolean isEnabled()
    {
        return placement != null && host.enabled;
    }

    public final boolean isAvailable()
    {
        if (placement == null || !host.enabled) return false;

        // Read once and cached. If no history is stored, it stays null and is looked up again on
        // the next call.
        if (lastShownTime == null)
        {
            // stored in seconds, compared in milliseconds
            lastShownTime = ((BrowserActivity) host.activity).analyticsClient.eventHelper
                    .lastShown(placement.unitId);
            if (lastShownTime != null)
                lastShownTime *= 1000L;
        }

        // With the 10-minute window, a showing 9 minutes ago blocks and one 11 minutes ago allows.
        return lastShownTime == null ||
                lastShownTime < System.currentTimeMillis() - expiryWindow;
    }

}
