package com.dortera.browser.core;

import com.dortera.browser.ui.panel.PanelContextMenu;
import com.dortera.browser.ui.panel.PanelOptions;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.panel.ScannerFragment;

/**
 * The panels FragmentRegistry (activity.fragmentNav) can open. Each code is one slot: a group's
 * tabs or the recovery list open above the tab switcher, each in its own PanelTabs.
 */
public enum PanelManager$Code {
    TABS, GROUP_TABS, RECOVER_TABS, OPTIONS, CONTEXT_MENU, SCANNER;

    public BaseFragment create() {
        switch (this) {
            case OPTIONS:
                return new PanelOptions();
            case CONTEXT_MENU:
                return new PanelContextMenu();
            case SCANNER:
                return new ScannerFragment();
            default:
                return new PanelTabs();
        }
    }
}
