/*
 * Click handler for the dial edit sheet: action 0 deletes the edited dial through
 * DialEditFragment.deleteDial, and any other value just closes the sheet by animating it out.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class DialClickListener implements View.OnClickListener {
  
  public final DialEditFragment owner;
  public final int action;

  public DialClickListener(DialEditFragment owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        DialEditFragment.deleteDial(owner);
        break;
      default:
        owner.animateOut();
        break;
    }
  }

}
