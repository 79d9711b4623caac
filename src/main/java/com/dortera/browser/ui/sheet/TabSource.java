/*
 * Gives callers the web view of the current tab.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.surf.DorteraWebView;

public interface TabSource {
    DorteraWebView getTab();
}
