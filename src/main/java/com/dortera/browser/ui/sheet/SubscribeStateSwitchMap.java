/*
 * Maps subscription states to switch case numbers by ordinal: SUBSCRIBED is 1, PENDING is 2, and
 * every other state stays 0. Each write is guarded so that a missing constant only leaves its slot
 * at 0.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.revenue.Subscribe$State;

/**
 * Case lookup for switches over subscription states
 */

public abstract class SubscribeStateSwitchMap {
    public static final int[] $SwitchMap$com$dortera$browser$core$revenue$Subscribe$State =
            new int[Subscribe$State.values().length];

    static {
        try {
            $SwitchMap$com$dortera$browser$core$revenue$Subscribe$State[Subscribe$State.SUBSCRIBED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$core$revenue$Subscribe$State[Subscribe$State.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
