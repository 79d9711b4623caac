package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.Toggle;

import args.ArgsHolder;

/**
 * Action codes: 0 opens the file selector, 1 flips the "wifi" flag, and any other value flips
 * sequential download. The flags are written into the bundle of the sheet's infoHolder.
 */
public final class TorrentClickListener implements View.OnClickListener {

    public final int action;
    public final SheetItemHolder owner;

    public TorrentClickListener(SheetItemHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((SheetTorrent) owner.host).hostActivity.surfaceHelper
                        .openSheet(SheetTorrentSelector.class, new TorrentSelectorListener(this));
                break;

            case 1:
                Toggle toggle = owner.itemView.findViewById(R.id.wifiToggle);
                // The toggle flips first, so the bundle stores its new checked state.
                toggle.toggle();
                ArgsHolder args0 = (ArgsHolder) ((SheetTorrent) owner.host).infoHolder.d;
                ((Bundle) args0.bundle).putBoolean("wifi", toggle.checked);
                break;

            // torrent-sequential-download
            default:
                toggle = owner.itemView.findViewById(R.id.seqToggle);
                toggle.toggle();
                args0 = (ArgsHolder) ((SheetTorrent) owner.host).infoHolder.d;
                ((Bundle) args0.bundle).putBoolean("torrent-sequential-download", toggle.checked);
                break;
        }
    }
}
