/*
 * Routes browser launches to per-user activity slots, removes WebView profiles whose user has no
 * row in the browsers table, clears a profile's web data and publishes launcher shortcuts.
 * launchBrowser first looks in the shared sessions map, which is keyed by user id, for a running
 * BrowserActivity and restarts it inside its own app task; otherwise createBrowserIntent picks a
 * free activity class among ten. Profile names have the form "<id>n" or "<id>i", and
 * cleanOrphanedProfiles, which setup calls, does its work only from user 0's activity.
 */
package com.dortera.browser.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import app.background.AppUtils;
import app.browser.store.StoredItem;

import com.caverock.androidsvg.SVG;

import features.FeatureFlags;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public abstract class BrowserProfiles {

  public static final androidx.databinding.ObservableField lock = new androidx.databinding.ObservableField();

  /**
   * Maps a Long user id to its running BrowserActivity; launchBrowser reads it while holding the
   * map's own monitor.
   */
  public static final HashMap sessions = new HashMap();

  /** Other names of the same objects used by callers. */
  public static final HashMap browsers = sessions;
  /**
   * All four fields, lock included, refer to one observable object, and browsers refers to the
   * same map as sessions.
   */
  public static final androidx.databinding.ObservableField state = lock, profileState = lock, active = lock;

  static {
    var temp = new HashMap();
  }

  //region Management
  public static void launchBrowser(Long id, android.app.Activity activity, String url, Bundle extras) {
    // With a null id this picks the browser with the largest lastStartTime, which is the most
    // recently started one; otherwise it takes the browser registered for that id.
    if (!FeatureFlags.isSupported("MULTI_PROFILE")) return;
    BrowserActivity browser = null;
    synchronized (sessions) {
      if (id == null) {
        for (final BrowserActivity other : (Collection<BrowserActivity>) sessions.values())
          if (browser == null || browser.lastStartTime < other.lastStartTime)
            browser = other;
      } else browser = (BrowserActivity) sessions.get(id);
    }
    if (browser != null) {
      ActivityManager am = activity.getSystemService(ActivityManager.class);
      ActivityManager.AppTask appTask = null;
      // Looks for the app task that hosts the chosen browser; if that task is gone the call does
      // nothing and opens no new browser.
      for (var task : am.getAppTasks()) if (task.getTaskInfo().id == browser.getTaskId()) {
        appTask = task;
        break;
      }
      if (appTask == null) return;
      // The intent targets the running browser's own class so that the activity in that task
      // receives it; unlike createBrowserIntent, this path adds no "user" extra.
      Intent intent = new Intent(activity.getApplicationContext(), browser.getClass());
      if (url != null) {
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
      }
      if (extras != null) intent.putExtras(extras);
      appTask.startActivity(activity.getApplicationContext(), intent, null);
    } else {
      // No running browser was found: a null id falls back to user 0, which maps to Browser$A.
      // Failures, including the ten-browser limit, appear only as a toast.
      if (id == null) id = 0L;
      try {
        activity.startActivity(createBrowserIntent(activity.getApplicationContext(), id, url, extras));
      } catch (Exception e) {
        Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The id must not be null, because it is unboxed in the comparison below. Ids of 0 or less
   * always get Browser$A. A positive id gets the first class from Browser$B to Browser$J that no
   * running session uses; for example, with B and C open, D is chosen.
   */
  public static Intent createBrowserIntent(Context context, Long id, String url, Bundle extras) {
    Class browserClass = null;
    if (id > 0L) {
      var openBrowsers = new ArrayList<Class>();
      for (final BrowserActivity browser : (Collection<BrowserActivity>) sessions.values()) {
        openBrowsers.add(browser.getClass());
      }
      var browserClasses = new Class[]{
        Browser$A.class,
        Browser$B.class,
        Browser$C.class,
        Browser$D.class,
        Browser$E.class,
        Browser$F.class,
        Browser$G.class,
        Browser$H.class,
        Browser$I.class,
        Browser$J.class,
      };
      // The first slot is reserved for the default user.
      for (int i = 0; i < browserClasses.length; ++i) {
        browserClass = browserClasses[i];
        // Index 0 is Browser$A, which is skipped here. If every class from B to J is in use,
        // browserClass is still null when the loop ends.
        if (browserClass != Browser$A.class && !openBrowsers.contains(browserClass)) break;
        browserClass = null;
      }
    } else {
      browserClass = Browser$A.class;
    }
    if (browserClass == null) {
      throw new RuntimeException("Cannot open more than 10 browsers simultaneously.");
    }
    Intent intent = new Intent(context, browserClass);
    // NEW_TASK is needed because the context may be the application context; REORDER_TO_FRONT
    // brings forward an instance that already runs.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
    if (url != null) {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
    }
    if (extras != null) intent.putExtras(extras);
    intent.putExtra("user", id);
    return intent;
  }

  public static void cleanOrphanedProfiles(BrowserActivity browserActivity) {
    // Only the user-0 activity cleans up, and only when multiple profiles are supported.
    if (browserActivity.userId != 0L || !FeatureFlags.isSupported("MULTI_PROFILE")) return;
    ProfileStore profileStore = ProfileStore.getInstance();
    HashSet usedProfiles = new HashSet();
    Matcher matcher = Pattern.compile("^([0-9]+)[in]$").matcher("");
    for (final var profile : profileStore.getAllProfileNames()) {
      // Profile names made of digits and then "n" or "i" are kept, for example "7n" gives id 7.
      // Other names are ignored.
      if (matcher.reset(profile).find()) {
        long id = Long.parseLong(Objects.requireNonNull(matcher.group(1)));
        // User 0 is never removed. An id that is already collected is not queried again, so when
        // both "7n" and "7i" are orphaned they cost one query.
        if (id != 0L && !usedProfiles.contains(id)) {
          Cursor cursor = browserActivity.browsersDb.getReadableDatabase()
            .rawQuery("SELECT 1 FROM browsers WHERE user = ?",
                      AppUtils.toStringArray(id));
          int count = cursor.getCount();
          cursor.close();
          // A matching browsers row means the user still exists, so its profiles are kept.
          if (count > 0) continue;
          usedProfiles.add(id);
        }
      }
    }
    // The directory is listed once, before the loop; if it is missing the result is null and
    // database files stay in place.
    File[] files = new File(browserActivity.getDataDir(), "databases").listFiles();
    for (final var user : usedProfiles) {
      com.google.android.play.core.appupdate.b_2.deleteRecursively(
        new File(browserActivity.getFilesDir(), "tabs/" + user));
      com.google.android.play.core.appupdate.b_2.deleteRecursively(
        new File(browserActivity.getFilesDir(), "offline-pages/" + user));
      
      if (files != null) for (final var file : files)
        if (file.getName().endsWith("_" + user + ".ndb")) {
          file.delete();
          Matcher sharedMatcher = AppUtils.matcher;
        }

      // Both name variants are deleted for each orphaned id, whichever of them actually existed.
      profileStore.deleteProfile(user + "n");
      profileStore.deleteProfile(user + "i");
    }
  }
  //endregion

  //region Profiles
  public static void clearProfileData(BrowserActivity browserActivity, String profileName) {
    // Returns quietly when the feature is unsupported or no profile has that name.
    if (!FeatureFlags.isSupported("MULTI_PROFILE")) return;
    ProfileStore profileStore = ProfileStore.getInstance();
    Profile profile = profileStore.getProfile(profileName);
    if (profile == null) return;
    try {
      // Any failure (the WebView lacking a feature) ends the method.
      profile.getGeolocationPermissions().clearAll();
      profile.getWebStorage().deleteAllData();
      profile.getCookieManager().removeSessionCookies(null);
      profile.getCookieManager().removeAllCookies(null);
      // Flushing after both removals saves the emptied cookie store to storage.
      profile.getCookieManager().flush();
      new WebViewTask(browserActivity, profile, 0);
    } catch (Exception e) {
    }
  }
  //endregion

  //region Shortcuts
  public static String createShortcut(Context context, StoredItem profile_shortcut) {
    // Create shortcut
    Intent intent = new Intent(context, Router.class);
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra("user", profile_shortcut.id);

    String id = "browser-" + profile_shortcut.id;
    String title = profile_shortcut.title;
    IconCompat icon_bitmap = null;
    try {
      String icon = new String(profile_shortcut.icon);
      // SVG to Bitmap
      InputStream svgStream = new ByteArrayInputStream(icon.getBytes());
      // The icon bytes are parsed as SVG text; a parse or render failure lands in the catch below.
      Picture svgPicture = SVG.getFromInputStream(svgStream).renderToPicture();
      Bitmap svgBitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(svgBitmap);
      // The drawing is scaled into a 360x360 bitmap so that it can sit inside a larger frame.
      canvas.drawPicture(svgPicture, new Rect(0, 0, 360, 360));
      // Push to frame.
      Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
      canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      // The frame is filled with the color of pixel (1,1) so that the margin blends with the
      // artwork's edge.
      paint.setColor(svgBitmap.getPixel(1, 1));
      paint.setStyle(Paint.Style.FILL);
      canvas.drawPaint(paint);
      // The drawing is centered with (512 - 360) / 2 = 76 px on each side.
      canvas.drawBitmap(svgBitmap, (512 - 360) / 2f, (512 - 360) / 2f, new Paint());
      icon_bitmap = IconCompat.createWithBitmap(bitmap);
    } catch (Exception e) {
      // The shortcut is created without an icon.
    }

    // A blank title is rejected by build(); pushDynamicShortcut publishes the shortcut or, at
    // the launcher's limit, replaces the one with the highest rank.
    ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id).setShortLabel(title).setIntent(intent);
    if (icon_bitmap != null) builder.setIcon(icon_bitmap);
    if (ShortcutManagerCompat.pushDynamicShortcut(context, builder.build())) return id;

    return null;
  }
  //endregion

  public static void clearProfile(BrowserActivity browserActivity, String profileName) {
    // Thin alias for clearProfileData, with the same feature and profile-name checks.
    clearProfileData(browserActivity, profileName);
  }

  public static void setup(BrowserActivity browserActivity) {
    // Setup only runs orphan cleanup, which makes it a no-op for any user other than 0.
    cleanOrphanedProfiles(browserActivity);
  }
}
