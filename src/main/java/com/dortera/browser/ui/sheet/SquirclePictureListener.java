/*
 * Callback that hands a finished PictureDrawable to a Squircle view. Both switch branches call
 * setPicture the same way, so the stored index does not change the result.
 */
package com.dortera.browser.ui.sheet;

import android.graphics.drawable.PictureDrawable;

import app.tasks.PictureCallback;

import com.dortera.browser.ui.view.Squircle;

public final class SquirclePictureListener implements PictureCallback {

  public final int index;
  public final Squircle squircle;

  public SquirclePictureListener(Squircle panel, int index) {
    this.index = index;
    this.squircle = panel;
  }

  @Override
  public final void onPictureReady(PictureDrawable drawable) {
    switch (index) {
      case 0:
        squircle.setPicture(drawable);
        break;
      default:
        squircle.setPicture(drawable);
        break;
    }
  }

}
