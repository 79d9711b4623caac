/*
 * Exactly one of owner and sheetHolder is non-null, fixed by the constructor used, and onClick
 * uses that to choose between the options row actions and onRowClick. On the start row, any code
 * but 0 checks the name and the file selection before asking for consent.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import app.bridge2.BridgeHandler;
import com.dortera.browser.R;
import com.dortera.browser.ui.view.Toggle;

import args.ArgsHolder;

/**
 * Built on a SheetItemHolder (the options rows) or on a SheetRowHolder (the start row, see
 * onRowClick).
 * Action codes: 0 opens the file selector, 1 flips the "wifi" flag, and any other value flips
 * sequential download. The flags are written into the bundle of the sheet's infoHolder.
 */
public final class TorrentClickListener implements View.OnClickListener {

    public final int action;
    public final SheetItemHolder owner;
    public final SheetRowHolder sheetHolder;

    public TorrentClickListener(SheetItemHolder owner, int action) {
        this.action = action;
        this.owner = owner;
        this.sheetHolder = null;
    }

    public TorrentClickListener(SheetRowHolder holder,
                                int action){
        this.action = action;
        this.sheetHolder = holder;
        this.owner = null;
    }

    @Override
    public void onClick(View view) {
        if (sheetHolder != null) {
            onRowClick(view);
            return;
        }
        switch (action) {
            case 0:
                ((SheetTorrent) owner.host).hostActivity.surfaceHelper
                        .openSheet(SheetTorrentSelector.class, new TorrentSelectorListener(this));
                break;

            case 1:
                Toggle toggle = owner.itemView.findViewById(R.id.wifiToggle);
                // toggle() runs before checked is read, so the bundle gets the state after the
                // flip.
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

    /** The start row: action 0 calls X directly; any other action validates the input first. */
    public final void onRowClick(View v) {
        SheetRowHolder sh = this.sheetHolder;

        switch(this.action) {
            // Code 0 dismisses the sheet with no checks.
            case 0 -> ((SheetTorrent) sh.owner).dismiss();
            default -> {
                // Checks run in order and stop at the first failure: a name over 200 characters is
                // rejected first (200 passes, 201 fails), and only then is the selection checked.
                if(((SheetTorrent) sh.owner).nameValue.length() > 200) {
                    ((SheetTorrent) sh.owner).hostActivity
                            .utils.toastResource(R.string.torrent_name_too_long, true);
                    SheetTorrent.shakeView((SheetTorrent) sh.owner, ((SheetTorrent) sh.owner).nameRow
                            .itemView);
                } else if(((SheetTorrent) sh.owner).selectedPath.matches("^0+$")) {
                    ((SheetTorrent) sh.owner).hostActivity
                            .utils.toastResource(R.string.torrent_select_files, true);
                    // The shake targets the total_size view in the options row registered as the
                    // sheet's sheetHolder.
                    SheetTorrent.shakeView((SheetTorrent) sh.owner, ((SheetTorrent) sh.owner)
                            .sheetHolder.itemView.findViewById(R.id.total_size));
                } else {
                    ((SheetTorrent) sh.owner).hostActivity.consentHelper
                            .request(new BridgeHandler(27, this));
                }
            }
        }
    }
}
