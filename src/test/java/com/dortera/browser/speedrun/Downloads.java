package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * What the download tests share: the window, the sheets it shows, the SpeedRun service the system
 * would run for the intents the app starts.
 */
final class Downloads {
  static ServiceController<SpeedRun> controller;

  static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /**
   * The window after consent, notifications allowed (as the user answered the system's prompt)
   * and the torrent engine left off in Settings (its natives don't load on this machine).
   */
  static BrowserActivity window() throws Exception {
    return window("https://example.org/");
  }

  static BrowserActivity window(String url) throws Exception {
    controller = null;
    // One external storage, as on a device: public Downloads lies under it, where FileProvider's
    // external-path shares files from (Robolectric otherwise keeps the two in separate folders).
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    BrowserActivity window = StartApp.window(url);
    window.prefs.set("torrent.launch", "0");
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
    return window;
  }

  /** The root view of the sheet of class {@code cls} the window shows. */
  static View sheet(BrowserActivity window, Class<?> cls) {
    idle();
    DialogFragment sheet = (DialogFragment) window.surfaceHelper.find(cls);
    return sheet == null ? null : sheet.getDialog().getWindow().getDecorView();
  }

  /** Hands the intents the app started for SpeedRun to the service, as the system does. */
  static SpeedRun service() {
    Intent intent;
    while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if (!SpeedRun.class.getName().equals(intent.getComponent().getClassName())) continue;
      if (controller == null) controller = Robolectric.buildService(SpeedRun.class, intent).create();
      controller.withIntent(intent).startCommand(0, 1);
    }
    idle();
    return controller == null ? null : controller.get();
  }

  /** Sends a notification button's intent, as tapping it does. */
  static void tap(Notification.Action action) {
    PendingIntent pending = action.actionIntent;
    Intent intent = shadowOf(pending).getSavedIntent();
    controller.withIntent(intent).startCommand(0, 2);
    idle();
  }

  static Notification.Action action(int task, String title) {
    NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification n : shadowOf(manager).getAllNotifications()) {
      if (n.actions == null) continue;
      for (Notification.Action a : n.actions) if (title.contentEquals(a.title)) return a;
    }
    return null;
  }

  /** A page's download of {@code url} confirmed on the sheet, queued and handed to the service. */
  static int startFromPage(BrowserActivity window, String url, long length) {
    return startFromPage(window, url, "application/octet-stream", length);
  }

  static int startFromPage(BrowserActivity window, String url, String mime, long length) {
    shadowOf(window.tabManager.tab).getDownloadListener().onDownloadStart(url, "UA", null, mime, length);
    View sheet = sheet(window, com.dortera.browser.ui.sheet.SheetSpeedRun.class);
    RecyclerView list = sheet.findViewById(R.id.list);
    StartApp.tap(row(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // Start
    service();
    return lastTask(window);
  }

  /** Taps the task's notification: the window comes back with the notification's intent. */
  static void tapNotification(int task) throws Exception {
    NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification found = null;
    for (Notification n : shadowOf(manager).getAllNotifications()) {
      if (n.contentIntent != null && shadowOf(n.contentIntent).getSavedIntent().getIntExtra("speedrun", -1) == task) found = n;
    }
    Intent open = shadowOf(found.contentIntent).getSavedIntent();
    // Router hands the intent's extras to the profile's open window (BrowserProfiles.launchBrowser,
    // through the window's app task, which Robolectric does not keep), as onNewIntent.
    java.lang.reflect.Field field = StartApp.class.getDeclaredField("window");
    field.setAccessible(true);
    org.robolectric.android.controller.ActivityController<?> window =
        (org.robolectric.android.controller.ActivityController<?>) field.get(null);
    window.pause().newIntent(new Intent(app(), window.get().getClass()).putExtras(open.getExtras())).resume();
    idle();
  }

  /** Taps the row titled {@code title} of the popup menu shown last (or its icon). */
  static void pickMenu(String title, boolean icon) {
    View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    View text = StartApp.word(content, title);
    View row = text;
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    if (icon) {
      android.view.ViewGroup group = (android.view.ViewGroup) row;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (group.getChildAt(i) instanceof android.widget.ImageView && group.getChildAt(i).hasOnClickListeners()) row = group.getChildAt(i);
      }
    }
    row.performClick();
    idle();
  }

  /** One column of the task's row in speedrun-v1.db. */
  static String column(BrowserActivity window, int task, String column) {
    try (Cursor c = window.speedrunController.database.getReadableDatabase()
        .rawQuery("SELECT " + column + " FROM speedrun WHERE task = ?", new String[] {String.valueOf(task)})) {
      return c.moveToFirst() ? c.getString(0) : null;
    }
  }

  static int lastTask(BrowserActivity window) {
    try (Cursor c = window.speedrunController.database.getReadableDatabase().rawQuery("SELECT MAX(task) FROM speedrun", null)) {
      return c.moveToFirst() ? c.getInt(0) : -1;
    }
  }
}
