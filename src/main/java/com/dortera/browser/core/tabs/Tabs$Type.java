/*
 * Kind of tab-list entry: a group or a single tab.
 */
package com.dortera.browser.core.tabs;

public enum Tabs$Type {
        GROUP, TAB
    }
