package com.dortera.browser.ui.panel;

import com.journeyapps.barcodescanner.a_2;
import com.journeyapps.barcodescanner.b_2;
import com.journeyapps.barcodescanner.o_2;

import scan.ScanResult;

/**
 * One instance type serves both as the torch listener and as the decode callback; only b carries
 * logic.
 */
public final class ScanCallback implements o_2, a_2 {
    public final ScannerFragment fragment;

    public ScanCallback(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b_2 result) {
        ScanResult rawResult = result.a;
        fragment.code = rawResult.text;
        fragment.barcodeView.a.g();
        fragment.dismiss();
    }
}
