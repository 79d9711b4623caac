/*
 * Drives a thin progress bar for a web sheet by setting its width to the page-load share of the
 * WebView's width. The bar shows only while loading is under 100, the view has a measured width
 * and the owner's WebView is visible. Otherwise it is hidden and its width is left unchanged.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.background.AppUtils;

public final class ProgressChromeClient extends WebChromeClient {

  public final SheetWebFragment owner;
  public final View progressBar;

  public ProgressChromeClient(SheetWebFragment owner, View progressBar) {
    this.owner = owner;
    this.progressBar = progressBar;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    int viewWidth = view.getWidth();

    int progressBarVisibility = viewWidth > 0 && newProgress < 100 &&
        owner.webView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;

    progressBar.setVisibility(progressBarVisibility);

    if (progressBar.getVisibility() == View.VISIBLE && viewWidth > 0) {
      ViewGroup.LayoutParams params = progressBar.getLayoutParams();
      params.width = (int) AppUtils.percentOf(newProgress, viewWidth);

      progressBar.setLayoutParams(params);
    }
    super.onProgressChanged(view, newProgress);
  }

}
