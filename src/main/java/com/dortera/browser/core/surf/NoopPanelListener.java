/*
 * Implements PanelListener without adding any behaviour.
 */
package com.dortera.browser.core.surf;

public final class NoopPanelListener implements com.dortera.browser.ui.panel.PanelListener {
    // does nothing
}
