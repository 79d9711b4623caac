/*
 * Runs one of two favicon jobs, chosen by mode. Mode 0 prunes the cache folder and keeps only the
 * file names listed in the ArrayList payload. Any other mode loads the cached bitmap for the host
 * key in payload. Only when a bitmap is found does it post a W0_2 with it to the Favicon's
 * activity on the UI thread.
 */
package app.tasks;

import app.background.AppUtils;

import android.graphics.Bitmap;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Favicon;

import app.runner.TaskRunnable;

import app.work.SyncTask;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class FaviconWorker extends SyncTask {
  public final int mode;
  public final Object target;
  public final Serializable payload;

  public FaviconWorker(Object target, Serializable payload, int mode) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void run() {
    Serializable payload = this.payload;
    Object target = this.target;

    switch (mode) {
      case 0:
        // In mode 0, target must be a TaskRunnable whose payload is the FaviconCache, and payload
        // must be an ArrayList of file names.
        FaviconCache cache = (FaviconCache) ((TaskRunnable) target).payload;

        // Delete cached icons that are no longer listed
        File[] files = cache.directory.listFiles();
        // listFiles returns null if the folder is missing or unreadable, and then nothing is
        // deleted.
        if (files != null) {
          for (File file : files) {
            String name = file.getName();
            if (!((ArrayList<?>) payload).contains(name)) {
              file.delete();
              Matcher matcher = AppUtils.webpExtMatcher;
            }
          }
        }
        break;

      default:
        Favicon favicon = (Favicon) target;
        final Bitmap bitmap = favicon.activity.faviconCache.loadCachedBitmap((String) payload);
        if (bitmap != null) {
          BrowserActivity activity = favicon.activity;
          activity.runOnUiThread(
            new W0_2(23, this, bitmap, false));
        }
        break;
    }
  }
}
