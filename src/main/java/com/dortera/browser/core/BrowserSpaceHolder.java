/*
 * Panel that hands the browser to its ConsentPanel base and keeps a separate owner reference.
 */
package com.dortera.browser.core;

import com.dortera.browser.ui.space.ConsentPanel;

public final class BrowserSpaceHolder extends ConsentPanel {

    public final BrowserActivity owner;

    public BrowserSpaceHolder(BrowserActivity owner, BrowserActivity browser) {
        super(browser);
        this.owner = owner;
    }
}
