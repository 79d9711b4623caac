/*
 * Condition whose isEnabled always returns true, so it never blocks the screen it accompanies.
 */
package com.dortera.browser.ui.panel;

public final class AlwaysAllowCondition implements PanelListener {

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
