/*
 * Holds the action rows used by two sheets. The torrent constructor inflates a two-button row
 * whose buttons use TorrentClickListener. The VPN constructor inflates either a gift row or a fail
 * row depending on action. owner is stored as BaseSheetFragment, so listeners cast it back to the
 * sheet type that built the holder.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.ThemeSwitcher;

public final class SheetRowHolder extends
        RecyclerView.ViewHolder {

    public final BaseSheetFragment owner;

    public SheetRowHolder(SheetTorrent owner,
                          ViewGroup parent) {
        super(ThemeSwitcher
                .inflate(owner.hostActivity,
                        R.layout.element_sr_acts,
                        parent,
                        false));
        this.owner = owner;
        View two1 = itemView;
        View buttonOne = two1.findViewById(R.id.buttonOne);
        View buttonTwo = two1.findViewById(R.id.buttonTwo);
        // Clipping keeps each button's contents inside its rounded outline.
        buttonOne.setClipToOutline(true);
        buttonTwo.setClipToOutline(true);
        // Codes 0 and 1 let one listener type tell the two buttons apart.
        buttonOne.setOnClickListener(new TorrentClickListener(this,0));
        buttonTwo.setOnClickListener(new TorrentClickListener(this,1));
    }

    public SheetRowHolder(SheetVPN owner, ViewGroup parent,
                          int action) {
        super(ThemeSwitcher
                .inflate(owner.browser,
                        action == 1 ? R.layout.element_vpn_gift :
                                R.layout.element_vpn_fail,
                        parent,
                        false));
        this.owner = owner;
        View two1 = itemView;
        if (action == 1) {
            two1.setClipToOutline(true);
            // The marquee view is marked selected because Android TextViews only scroll marquee
            // text while selected.
            two1.findViewById(R.id.marquee).setSelected(true);
            TextView messageView = two1.findViewById(R.id.message);
            // lastSessionId is formatted into the browser_proxy_session_id string for the gift
            // row's message.
            String message = owner
                    .browser
                    .getString(R.string.browser_proxy_session_id, owner.lastSessionId);
            messageView.setText(message);
            // A tap anywhere on the gift row goes to RowClickListener with code 6.
            two1.setOnClickListener(new RowClickListener(6, this));
        } else {
            View item = two1.findViewById(R.id.clearDevice);
            // In the fail layout, only the clearDevice view reacts, and it triggers the retry
            // through FailedItemClickListener.
            item.setOnClickListener(new FailedItemClickListener(this));
        }
    }
}
