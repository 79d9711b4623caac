package com.dortera.browser.core.surf;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView with the find calls a page engine takes (Robolectric has no engine): it
 * keeps the query searched for, the steps asked for (true = next) and whether the matches were
 * cleared; the engine's answer comes back through the find listener the app registered.
 */
@Implements(WebView.class)
public class FindHost extends ShadowWebView {
  public String query;
  public final List<Boolean> steps = new ArrayList<>();
  public boolean cleared;

  public static FindHost of(WebView webView) {
    return Shadow.extract(webView);
  }

  @Implementation
  protected void findAllAsync(String find) {
    query = find;
  }

  @Implementation
  protected void findNext(boolean forward) {
    steps.add(forward);
  }

  @Implementation
  protected void clearMatches() {
    cleared = true;
  }
}
