package billing;

import com.dortera.browser.core.BrowserActivity;

/**
 * Purchase state holder of a window; it only keeps its window (purchases are handled by
 * PurchaseManager).
 */
public final class PurchaseStore {
    public final BrowserActivity activity;

    public PurchaseStore(BrowserActivity activity) {
        this.activity = activity;
    }
}
