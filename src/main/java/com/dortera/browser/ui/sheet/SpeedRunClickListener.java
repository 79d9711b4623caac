/*
 * Click handler for a SheetSpeedRun sheet whose bundleHolder rowId holds a Bundle with "link" and
 * "name" keys. Action 0 copies the link to the clipboard and confirms with a message. Any other
 * action passes "Download " plus the name, together with the link, to the host's shareText.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import com.dortera.browser.R;

public final class SpeedRunClickListener implements View.OnClickListener {
  
  public final SheetSpeedRun owner;
  public final int action;

  public SpeedRunClickListener(SheetSpeedRun owner, int action) {
    this.action = action;
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        com.android.billingclient.api.G_2.copyToClipboard(owner.host.getApplicationContext(), "Copy Link", ((Bundle) owner.bundleHolder.rowId).getString("link"));
        owner.showMessageRes(R.string.link_copied);
        break;
      default:
        owner.host.utils.shareText("Download " + ((Bundle) owner.bundleHolder.rowId).getString("name"), ((Bundle) owner.bundleHolder.rowId).getString("link"));
        break;
    }
  }

}
