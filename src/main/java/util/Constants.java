package util;

import app.background.AsciiConstants;

/**
 * A hidden constant the VPN sheet's report uses as a key. Its character codes are not in these
 * sources, so it stays empty (see AsciiConstants).
 */
public final class Constants {
    public static final String valueKey = AsciiConstants.fromCodes();

    private Constants() {
    }
}
