package com.dortera.browser.ui.sheet;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The engine's part of WebView.saveWebArchive, which Robolectric's WebView lacks: the page on show
 * is written as a single-part MHT file and the callback gets its path on the main thread, as the
 * engine answers.
 */
@Implements(WebView.class)
public class ArchivingWebView extends ShadowWebView {
  @RealObject WebView view;

  @Implementation
  protected void saveWebArchive(String name, boolean autoname, ValueCallback<String> callback) {
    String url = getLastLoadedUrl();
    String mht = "From: <Saved by Blink>\r\nSnapshot-Content-Location: " + url + "\r\nSubject: " + getTitle()
        + "\r\nMIME-Version: 1.0\r\nContent-Type: text/html\r\n\r\n<html><body>" + url + "</body></html>\r\n";
    String path = null;
    try (FileOutputStream out = new FileOutputStream(new File(name))) {
      out.write(mht.getBytes(StandardCharsets.UTF_8));
      path = name;
    } catch (Exception ignored) {
    }
    String result = path;
    new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
  }
}
