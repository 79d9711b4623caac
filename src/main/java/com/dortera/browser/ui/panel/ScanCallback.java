/*
 * Listener on the barcode view. It stores the first decoded text in ScannerFragment.code, pauses
 * the camera and dismisses the fragment. It also mirrors torch on and off events into
 * fragment.torchOn, which ClickHandler reads to choose the next torch state.
 */
package com.dortera.browser.ui.panel;

import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScanCallback implements DecoratedBarcodeView.TorchListener, BarcodeCallback {
    public final ScannerFragment fragment;

    public ScanCallback(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Result rawResult = result.getResult();
        fragment.code = rawResult.getText();
        // Pausing stops further decoding. The dismiss then leads to the fragment's onPause, which
        // delivers code to its listener.
        fragment.barcodeView.pause();
        fragment.dismiss();
    }

    @Override
    public void onTorchOn() {
        fragment.torchOn = true;
    }

    @Override
    public void onTorchOff() {
        fragment.torchOn = false;
    }
}
