package com.dortera.browser.core.surf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The WebView provider's reading of a file chooser's result, which FileChooserParams.parseResult
 * asks for and Robolectric has no provider to answer: the picked file of a RESULT_OK, else none.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class FileChooserHost {
  @Implementation
  protected static Uri[] parseResult(int resultCode, Intent data) {
    Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    return picked == null ? null : new Uri[] {picked};
  }
}
