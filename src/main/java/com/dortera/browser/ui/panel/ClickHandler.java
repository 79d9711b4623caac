/*
 * Click listener shared by two screens and selected by kind. Kind 0 handles a profile row of the
 * context menu; any other kind toggles the scanner's torch.
 */
package com.dortera.browser.ui.panel;

import android.os.Bundle;
import android.view.View;

import app.browser.store.StoredItem;
import features.FeatureFlags;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 expects an ItemViewHolder whose owner is a PanelContextMenu and whose
                // extra holds the StoredItem set by its bind. With MULTI_PROFILE on, it opens the
                // menu's url in that item's profile, passing whether the current page is
                // incognito. The menu is dismissed whether or not the flag is on.
                ItemViewHolder holder = (ItemViewHolder) target;
                if (FeatureFlags.isEnabled("MULTI_PROFILE")) {
                    Long profileId = ((StoredItem) holder.extra).id;
                    BrowserActivity activity = ((PanelContextMenu) holder.owner).activity;
                    String url = ((PanelContextMenu) holder.owner).url;

                    Bundle extras = new Bundle();
                    extras.putBoolean("incognito",
                        ((PanelContextMenu) holder.owner).request.page.webView.incognito);
                    BrowserProfiles.launchBrowser(profileId, activity, url, extras);
                }
                ((PanelContextMenu) holder.owner).dismiss();
                break;

            default:
                // Other kinds expect a ScannerFragment. torchOn is updated by ScanCallback's torch
                // events, not here, so the flag follows the camera's reported state.
                ScannerFragment fragment = (ScannerFragment) target;
                if (fragment.torchOn) {
                    fragment.barcodeView.setTorchOff();
                }
                else {
                    fragment.barcodeView.setTorchOn();
                }
                break;
        }
    }
}
