/*
 * Fetches one site's favicon and stores it in FaviconCache. It builds the host key from the page
 * URL and downloads iconUrl with the cache's OkHttp client. It then decodes the image, shrinks it
 * to the cache's icon size if needed, and writes it as WEBP. Finally it records the file in the
 * table and gives the bitmap to each matching Favicon in the cache's set. Any failure, including
 * the exceptions thrown below, ends the task silently in the outer catch.
 */
package app.tasks;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortera.browser.ui.view.Favicon;

import app.background.CookieSettings;
import app.browser.net.RequestBuilder;

import okhttp3.Request;

import okhttp3.Response;

import app.work.SyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

public final class FaviconDownloader extends SyncTask {
  public final FaviconCache cache;
  public final String pageUrl;
  public final String iconUrl;

  public FaviconDownloader(FaviconCache cache, String pageUrl, String iconUrl) {
    this.cache = cache;
    this.pageUrl = pageUrl;
    this.iconUrl = iconUrl;
  }

  @Override
  public void run() {
    try {
      String host = FaviconCache.toHostKey(pageUrl);
      if (host == null) {
        return;
      }

      File destination = new File(cache.directory, com.google.common.reflect.d_2.md5Hex(host) + ".webp");

      // Skip icons refreshed within the last day
      if (destination.exists() && destination.lastModified() > System.currentTimeMillis() - 86400000L) {
        return;
      }

      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url(iconUrl);
      Request resolver = requestBuilder.build();

      Response response = cache.httpClient.newCall(resolver).execute();
      Bitmap bitmap = null;

      if (response.code() == 200) {
        byte[] bytes = response.body().bytes();
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      }

      // Closed before the bitmap check, so the body is released when the status is not 200 or the
      // bytes don't decode.
      response.close();

      if (bitmap == null) {
        throw new RuntimeException("invalid favicon");
      }

      int width = bitmap.getWidth();
      int height = bitmap.getHeight();

      if (width == 0 || height == 0) {
        throw new RuntimeException("empty favicon");
      }

      if (width > cache.iconSize || height > cache.iconSize) {
        float ratioW = (float) cache.iconSize / width;
        float ratioH = (float) cache.iconSize / height;

        try {
          // The smaller ratio keeps the aspect ratio and fits both sides. For 64x48 with iconSize
          // 32, the ratios are 0.5 and 0.667, the scale is 0.5, and the result is 32x24.
          float scaleFactor = Math.min(ratioW, ratioH);
          int scaledW = Math.round(scaleFactor * width);
          int scaledH = Math.round(scaleFactor * height);

          bitmap = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, false);
        } catch (Exception e) {
          bitmap = null;
        }
      }

      if (bitmap == null || bitmap.getWidth() < 1 || bitmap.getHeight() < 1) {
        throw new RuntimeException("favicon resize failed");
      }

      FileOutputStream out = new FileOutputStream(destination);
      bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out);
      out.close();

      ContentValues values = new ContentValues();
      values.put("hash", destination.getName());
      values.put("unix", System.currentTimeMillis());
      // Conflict mode 4 is CONFLICT_IGNORE, so an existing row for this file keeps its old unix
      // value.
      cache.getWritableDatabase().insertWithOnConflict("favicons", null, values, 4);

      synchronized (cache.favicons) {
        Iterator<Favicon> iter = cache.favicons.iterator();

        while (iter.hasNext()) {
          Favicon fav = iter.next();

          // getHost() is compared with the dotted key, so only Favicons reporting that same form
          // receive the bitmap.
          if (host.equals(fav.getHost())) {
            fav.setBitmap(bitmap);
          }
        }
      }

    } catch (Exception e) {
    }
  }
}
