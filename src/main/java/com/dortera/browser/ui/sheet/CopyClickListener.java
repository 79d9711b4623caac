/*
 * Click handler for a VPN report row that acts on its action code. Action 0 opens a ToggleDialog
 * through the host's surface helper, with a SheetConfirmAction as its callback. Any other value
 * copies the row's name text to the clipboard under a labelled entry.
 */
package com.dortera.browser.ui.sheet;

import android.content.Context;
import android.view.View;

import app.downloads.SheetConfirmAction;
import app.dialog.ToggleDialog;

import com.dortera.browser.R;

public final class CopyClickListener implements View.OnClickListener {
  
  public final VpnReportHolder owner;
  public final int action;

  public CopyClickListener(VpnReportHolder owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        owner.vpn.host.surfaceHelper.show(ToggleDialog.newInstance(true), new SheetConfirmAction(6, this));
        break;
      default:
        Context c = owner.vpn.activity.getApplicationContext();
        com.android.billingclient.api.G_2.copyToClipboard(c, owner.vpn.getString(R.string.admin_mdm_conf_26), (String) owner.nameView.getText());
        break;
    }
  }

}
