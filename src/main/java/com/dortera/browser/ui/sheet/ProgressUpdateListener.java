/*
 * Mirrors an animated int onto a VPN progress bar. With action 0 the object is a SurfSession and
 * the bar is its target SheetVPN's; any other action targets a CountryHolder's bar. Frames
 * repeating the last value are skipped, and value starts at -1 so the first frame applies unless
 * it is itself -1. The bar is determinate only while the sheet's pending field is non-null and the
 * value is strictly between 5 and 95; otherwise it spins.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ValueAnimator;

import com.dortera.browser.core.surf.SurfSession;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final Object object;

  public final int action;
  public int value;

  public ProgressUpdateListener(int action, Object object) {
    this.action = action;
    this.object = object;
    this.value = -1;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    switch (action) {
      case 0: {
        int newValue = (int) animation.getAnimatedValue();
        if (newValue != value) {
          value = newValue;
          SurfSession session = (SurfSession) object;
          SheetVPN vpn = (SheetVPN) session.target;
          if (vpn.pending != null && newValue > 5 && newValue < 95) {
            vpn.progress.setIndeterminate(false);
            ((SheetVPN) session.target).progress.setProgress(newValue);
          } else {
            vpn.progress.setIndeterminate(true);
          }
        }
        break;
      }
      default: {
        int newValue = (int) animation.getAnimatedValue();
        if (newValue != value) {
          value = newValue;
          CountryHolder holder = (CountryHolder) object;
          if (holder.vpn.pending != null && newValue > 5 && newValue < 95) {
            holder.progressBar.setIndeterminate(false);
            holder.progressBar.setProgress(newValue);
          } else {
            holder.progressBar.setIndeterminate(true);
          }
        }
        break;
      }
    }
  }

}
