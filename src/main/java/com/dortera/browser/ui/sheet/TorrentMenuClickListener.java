/*
 * Handles the torrent link menu of a SheetRow: code 0 copies the link string from the infoHolder
 * bundle under the label Copy Link and then shows the copy_link message, and any other code shares
 * the same link with the title Download Torrent.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import com.dortera.browser.R;

public final class TorrentMenuClickListener implements View.OnClickListener {

    public final int action;
    public final SheetRow owner;

    public TorrentMenuClickListener(SheetRow owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The link is read from the bundle at click time, not kept in the listener.
                com.android.billingclient.api.G_2.copyToClipboard(((SheetTorrent) owner.owner)
                                .hostActivity.getApplicationContext(), "Copy Link",
                        ((Bundle) ((SheetTorrent) owner.owner).infoHolder.a_3).getString("link"));
                ((SheetTorrent) owner.owner).showMessageRes(R.string.copy_link);
                break;

            default:
                ((SheetTorrent) owner.owner).hostActivity.utils.shareText
                        ("Download Torrent", ((Bundle) ((SheetTorrent) owner.owner).infoHolder.a_3).getString("link"));
                break;
        }
    }
}
