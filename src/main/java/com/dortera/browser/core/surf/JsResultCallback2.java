/*
 * Receives the result of a JavaScript evaluation and acts on it according to the mode chosen at
 * construction. Mode 0 zooms the tab out once. Any other mode decodes a two-string JSON array and
 * hands both strings to a FaviconDownloader.
 */
package com.dortera.browser.core.surf;

import android.webkit.ValueCallback;

import app.tasks.FaviconCache;
import app.tasks.FaviconDownloader;
import org.json.JSONArray;

public final class JsResultCallback2 implements ValueCallback
{
  public final int mode;
  public final SurfWebViewClient controller;

  public JsResultCallback2(SurfWebViewClient controller, int mode)
  {
    this.mode = mode;
    this.controller = controller;
  }

  @Override
  public void onReceiveValue(Object value)
  {
    switch (this.mode)
    {
      // The delivered value is cast but otherwise not read in this mode.
      case 0:
      {
        String meta = (String) value;

        this.controller.tab.zoomOut();

        break;
      }
      default:
      {
        String meta = (String) value;

        try
        {
          // The result arrives as a JSON-encoded string, so wrapping it in brackets and taking
          // element 0 unescapes it. A result that is the quoted, escaped form of ["a","b"] becomes
          // that plain text, which is then parsed into the real array.
          JSONArray data = new JSONArray("[" + meta + "]");

          JSONArray array = new JSONArray(data.getString(0));

          FaviconCache cache = this.controller.browser.faviconCache;

          String first = array.getString(0);
          String second = array.getString(1);

          // A downloader is built only while the cache has a listener. A result with fewer than
          // two elements, or one that is not valid JSON, throws before this point and is swallowed
          // below.
          if (cache.listener != null && first != null && second != null)
          {
            new FaviconDownloader(cache, first, second);
          }
        }
        catch (Exception e) { /* Ignore malformed results */ }

        break;
      }
    }
  }
}
