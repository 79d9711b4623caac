/*
 * Holds the SurfSession passed to ScannerFragment as arguments, whose listener receives the scan
 * result.
 */
package com.dortera.browser.ui.panel;

import com.dortera.browser.core.surf.SurfSession;

public final class ScannerHolder {
    public final SurfSession scanner;

    public ScannerHolder(SurfSession surf) {
        this.scanner = surf;
    }
}
