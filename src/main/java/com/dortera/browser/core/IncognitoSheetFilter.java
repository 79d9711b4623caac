/*
 * Sheet check that reports enabled when the Bundle held as the tab state's target has "inco" set;
 * a missing key reads as false.
 */
package com.dortera.browser.core;

import android.os.Bundle;

import app.bridge2.BridgeHandler;
import com.dortera.browser.ui.sheet.SheetEnabledCheck;

public final class IncognitoSheetFilter implements SheetEnabledCheck {

    public final BridgeHandler tabState;

    public IncognitoSheetFilter(BridgeHandler tabState) {
        this.tabState = tabState;
    }

    @Override
    public final boolean isEnabled() {
        return ((Bundle) tabState.target).getBoolean("inco");
    }
}
