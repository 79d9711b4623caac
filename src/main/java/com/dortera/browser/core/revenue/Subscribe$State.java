/*
 * Converts an integer state: 1 gives SUBSCRIBED, 2 gives PENDING, and any other value, zero
 * included, gives UNSPECIFIED.
 */
package com.dortera.browser.core.revenue;

public enum Subscribe$State {

    UNSPECIFIED, PENDING, SUBSCRIBED;

    public static Subscribe$State getState(int state) {

        switch (state) {
            case 1:
                return SUBSCRIBED;
            case 2:
                return PENDING;
            default:
                return UNSPECIFIED;
        }
    }
}
