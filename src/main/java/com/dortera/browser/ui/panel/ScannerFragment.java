/*
 * Fragment showing a barcode camera preview. onViewCreated finds its views, sets up the scanner
 * and wires the torch toggle. Each onResume takes the ScannerHolder from arguments, clears code
 * and starts a single decode. onPause stops the camera and hands code to the session's listener,
 * so code is null unless ScanCallback stored a result before the pause.
 */
package com.dortera.browser.ui.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;

public class ScannerFragment extends BaseFragment {
    public View hint;
    public DecoratedBarcodeView barcodeView;
    public ImageView torchIcon;
    public boolean torchOn;
    public ScannerHolder options;
    public String code;

    @Override
    public final int getLayoutId() {
        return R.layout.space_scan;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // arguments must be a ScannerHolder or null; with null, onPause reports nothing.
        options = (ScannerHolder) arguments;
        // Clearing code on each resume keeps a result from an earlier visit from being reported
        // again.
        code = null;
        hint.setVisibility(View.VISIBLE);
        barcodeView.resume();
        barcodeView.decodeSingle(new ScanCallback(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        hint.setVisibility(View.GONE);
        barcodeView.pause();
        // options.scanner.listener must be a ResultListener. It receives null when the fragment
        // pauses before any scan.
        if (options != null) {
            ((ResultListener) options.scanner.listener).onMessage(code);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.setClipToOutline(true);
        hint = view.findViewById(R.id.scan_row_first);
        barcodeView = view.findViewById(R.id.scan_preview);
        torchIcon = view.findViewById(R.id.scan_torch);

        barcodeView.setStatusText(null);
        barcodeView.getViewFinder().setLaserVisibility(false);
        barcodeView.setTorchListener(new ScanCallback(this));
        // decodeSingle reads only one result, which is why onResume arms it again after each
        // pause.
        barcodeView.decodeSingle(new ScanCallback(this));
        view.findViewById(R.id.scan_row_second).setOnClickListener(new ClickHandler(1, this));
    }
}
