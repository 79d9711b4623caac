package com.dortera.browser.ui.sheet;

import android.view.View;

import app.bridge2.BridgeHandler;

public final class TorrentClickListener
        implements View.OnClickListener {
    public final int action;
    public final SheetRowHolder sheetHolder;

    public TorrentClickListener(SheetRowHolder holder,
                                int action){
        this.action = action;
        this.sheetHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        SheetRowHolder sh = this.sheetHolder;

        // Action 0 calls X directly; any other action validates the input first.
        switch(this.action) {
            case 0 -> ((SheetTorrent) sh.owner).X();
            default -> {
                // The checks run in order: a name over 200 characters, then a size of only zeros
                // such as "000". Each shows a message and shakes its row. Consent is requested
                // only when both pass, and empty input does not count as zeros.
                if(((SheetTorrent) sh.owner).nameValue.length() > 200) {
                    ((SheetTorrent) sh.owner).hostActivity
                            .utils.show(2131689725, true);
                    SheetTorrent.shakeView((SheetTorrent) sh.owner, ((SheetTorrent) sh.owner).nameRow
                            .itemView);
                } else if(((SheetTorrent) sh.owner).inputValue.matches("^0+$")) {
                    ((SheetTorrent) sh.owner).hostActivity
                            .utils.show(2131690166, true);
                    SheetTorrent.shakeView((SheetTorrent) sh.owner, ((SheetTorrent) sh.owner)
                            .sizeRow.itemView.findViewById(2131296938));
                } else {
                    ((SheetTorrent) sh.owner).hostActivity.consentHelper
                            .request(new BridgeHandler(27, this));
                }
            }
        }
    }
}
