/*
 * Keeps favicons as WEBP files in a favicons folder under the app's files directory, each named by
 * the MD5 hex of a dotted host key. A SQLite table holds each file name and when it was last
 * written or read. resolveIcon checks a fixed list of bundled drawables by host suffix before it
 * reads the cached file, and loadInto shows the result or a fallback in an ImageView.
 * FaviconDownloader writes the files using this object's directory, HTTP client, icon size and
 * favicons set.
 */
package app.tasks;

import app.background.AppUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

import app.runner.TaskRunnable;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.HashSet;

public final class FaviconCache extends SQLiteOpenHelper {
  public final File directory;
  public final String placeholderHash;
  public final OkHttpClient httpClient;
  public final int iconSize;
  /**
   * Holds the Favicon views to update. FaviconDownloader iterates it while synchronized on this
   * set, so other code that touches it needs to lock the same object.
   */
  public final HashSet favicons;
  /** Set while something shows favicons; only then are missing ones downloaded. */
  public Object listener;

  public FaviconCache(BrowserActivity activity) {
    super(activity.getApplicationContext(), "favicons.db", null, 1);

    File directory = new File(activity.getFilesDir(), "favicons");

    this.favicons = new HashSet<>();
    this.placeholderHash = com.google.android.play.core.appupdate.b_2.readText(activity.getResources().openRawResource(
            R.raw.favicon_placeholder));

    // If the folder can't be created, directory stays null. Cached bitmaps then never load, and
    // the delayed task below is not scheduled.
    if (!directory.isDirectory()) {
      if (!directory.mkdir()) {
        this.directory = null;
      } else {
        this.directory = directory;
      }
    } else {
      this.directory = directory;
    }

    this.httpClient = new OkHttpClient();

    // Downloads larger than 32 dp in either dimension are scaled down to fit this pixel size.
    this.iconSize = (int) AppUtils.dpToPx(32.0F, activity.getBaseContext());

    if (this.directory != null) {
      AppUtils.postDelayed2(new TaskRunnable(1, this), 1000);
    }
  }

  public static String toHostKey(String url) {
    String host = null;
    try {
      host = new URL(url).getHost();

      if (host != null && host.length() > 0) {
        return ".".concat(host);
      }
    } catch (Exception e) {
    }
    return host;
  }

  /**
   * The leading dot lets one suffix match a site and its subdomains. ".google.com" and
   * ".mail.google.com" both end with ".google.com", while ".notgoogle.com" does not. Returns null
   * when no suffix matches.
   */
  public static Integer getDefaultIconResource(String host) {
    if (host.endsWith(".google.com")) {
      return R.drawable.site_google;
    } else if (host.endsWith(".youtube.com")) {
      return R.drawable.site_youtube;
    } else if (host.endsWith(".facebook.com")) {
      return R.drawable.site_facebook;
    } else if (host.endsWith(".twitter.com") || host.endsWith(".x.com")) {
      return R.drawable.site_twitter;
    } else if (host.endsWith(".gamesnacks.com")) {
      return R.drawable.site_gamesnacks;
    } else if (host.endsWith(".bing.com")) {
      return R.drawable.site_bing;
    } else if (host.endsWith(".qwant.com")) {
      return R.drawable.site_qwant;
    } else if (host.endsWith(".duckduckgo.com")) {
      return R.drawable.site_duckduckgo;
    } else if (host.endsWith(".yahoo.com")) {
      return R.drawable.site_yahoo;
    } else if (host.endsWith(".yandex.com")) {
      return R.drawable.site_yandex;
    } else if (host.endsWith(".ecosia.org")) {
      return R.drawable.site_ecosia;
    } else if (host.endsWith(".fandom.com")) {
      return R.drawable.site_fandom;
    } else if (host.endsWith(".instagram.com")) {
      return R.drawable.site_instagram;
    } else if (host.endsWith(".tiktok.com")) {
      return R.drawable.site_tiktok;
    } else if (host.endsWith(".crunchyroll.com")) {
      return R.drawable.site_crunchyroll;
    } else if (host.endsWith(".twitch.tv")) {
      return R.drawable.site_twitch;
    } else if (host.endsWith(".chatgpt.com")) {
      return R.drawable.site_chatgpt;
    } else if (host.endsWith(".games.dortera.com")) {
      return R.drawable.site_games;
    } else if (host.endsWith(".search.dortera.com")) {
      return R.drawable.ic_site_search;
    } else if (host.endsWith(".dortera.com")) {
      return R.drawable.site_main;
    }
    return null;
  }

  public Bitmap loadCachedBitmap(String url) {
    // The hash is taken from the host key, so it must match how FaviconDownloader names the file
    // it writes.
    String hash = com.google.common.reflect.d_2.md5Hex(url);

    if (this.directory != null && hash != null) {
      File file = new File(this.directory, hash.concat(".webp"));
      if (!file.exists()) return null;

      // Marks the row as used before decoding, keyed by the file name with its .webp ending, which
      // is what FaviconDownloader stores. The update runs even if decoding fails.
      SQLiteDatabase db = getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("unix", System.currentTimeMillis());
      db.update("favicons", values, "hash = ?",
        AppUtils.toStringArray(file.getName()));

      try {
        FileInputStream input = new FileInputStream(file);
        byte[] bytes = com.google.android.play.core.appupdate.b_2.readFully(input).toByteArray();
        if (bytes.length > 0) {
          return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
      } catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Returns an Integer drawable id for a known site, a cached Bitmap, or null when the URL is null
   * or has no parsable host or nothing is cached.
   */
  public Object resolveIcon(String pageUrl) {
    if (pageUrl == null) {
      return null;
    }

    String host = toHostKey(pageUrl);
    if (host == null) {
      return null;
    }

    Integer defaultRes = getDefaultIconResource(host);
    if (defaultRes != null) {
      return defaultRes;
    }

    return loadCachedBitmap(host);
  }

  public void loadInto(ImageView imageView, String pageUrl, Integer fallbackRes) {
    Object result = resolveIcon(pageUrl);

    if (result instanceof Bitmap) {
      imageView.setImageBitmap((Bitmap) result);
    } else if (result instanceof Integer) {
      imageView.setImageResource((Integer) result);
    } else {
      imageView.setImageResource(fallbackRes != null ? fallbackRes : R.drawable.ic_incognito);
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE favicons (hash VARCHAR(40) NOT NULL PRIMARY KEY, unix INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Dropping the table discards every row, but files already in the folder stay on disk.
    db.execSQL("DROP TABLE IF EXISTS favicons");
    db.execSQL("CREATE TABLE favicons (hash VARCHAR(40) NOT NULL PRIMARY KEY, unix INTEGER)");
  }

  /** loadInto under the name the context menu calls it by (BrowserActivity.imageLoader). */
  public void load(ImageView imageView, String pageUrl, Integer fallbackRes) {
    loadInto(imageView, pageUrl, fallbackRes);
  }
}
