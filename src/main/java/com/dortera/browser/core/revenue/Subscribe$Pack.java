/*
 * Maps a subscription sku to its pack.
 */
package com.dortera.browser.core.revenue;

import app.background.AsciiConstants;

public enum Subscribe$Pack {

    PREMIUM(AsciiConstants.PREMIUM_CODE);

    private final String code;
    Subscribe$Pack(String code) {
        this.code = code;
    }

    /**
     * Scans values() comparing the sku to each code; a null or unknown sku yields null.
     */
    public static Subscribe$Pack getPack(String sku) {

        if (sku != null)
            for (Subscribe$Pack pack : values()) if (sku.equals(pack.code())) return pack;
        return null;
    }

    public String code() {
        return code;
    }
}
