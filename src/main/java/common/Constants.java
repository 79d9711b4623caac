package common;

import app.background.AsciiConstants;

/**
 * Hidden constants of the purchase report and the VPN ad statistics file (Dispatcher). Their
 * character codes are not in these sources, so they stay empty (see AsciiConstants).
 */
public final class Constants {
    public static final String PURCHASE_EVENT = AsciiConstants.fromCodes();
    public static final String PURCHASE_KEY = AsciiConstants.fromCodes();
    public static final String STAT_TAG = AsciiConstants.fromCodes();

    private Constants() {
    }
}
