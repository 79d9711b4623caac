package com.dortera.browser.ui.bars;

import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.FileWriter;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The WebView engine's part of what these tests do (Robolectric's WebView has no engine): a long
 * press asks the view for its context menu and the hit test reports what lies under the finger;
 * saving an archive writes the page's MHT file and reports its path.
 */
@Implements(WebView.class)
public class Engine extends ShadowWebView {
  /** What lies under the finger: a link, its text and an image source, each may be null. */
  static String url, title, src;

  @RealObject WebView page;

  @Implementation(methodName = "performLongClick")
  protected boolean longPress() {
    return page.showContextMenu();
  }

  @Implementation
  protected void requestFocusNodeHref(Message message) {
    message.getData().putString("url", url);
    message.getData().putString("title", title);
    message.getData().putString("src", src);
    message.sendToTarget();
  }

  @Implementation
  protected void saveWebArchive(String path, boolean autoname, ValueCallback<String> callback) {
    try (FileWriter out = new FileWriter(path)) {
      out.write("MIME-Version: 1.0\r\nContent-Location: " + getLastLoadedUrl() + "\r\n\r\n");
    } catch (IOException e) {
      path = null;
    }
    callback.onReceiveValue(path);
  }
}
