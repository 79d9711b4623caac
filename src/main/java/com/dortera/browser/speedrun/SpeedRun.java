/*
 * Android service that runs queued speed-run tasks stored in a SQLite table, stays in the
 * foreground while any run, and serves a bound controller for torrent work. Intents to
 * onStartCommand carry an Action name and task ids. They update rows and call refreshForeground,
 * which checks permissions and the network, launches CREATED tasks into activeTasks up to the
 * configured limit, and starts or detaches the foreground notification. Changes are announced by
 * broadcasts on packageName + ":SpeedRun". onCreate must run first, since the other methods use
 * the helpers it builds.
 */
package com.dortera.browser.speedrun;

import app.background.AppUtils;
import app.bridge2.BridgeHandler;
import app.browser.store.SpeedrunDatabase;
import app.download.StorageFile;
import app.download.TorrentUtils;
import app.tasks.ImageTask;
import engine.TorrentService;
import logging.Logger2;
import queue.IoQueue;
import system.SystemInfo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.billingclient.api.G_2;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.SpeedRunController;
import com.dortera.browser.TorrentBytes;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.speedrun.libs.Data$Mode;

import org.libtorrent4j.Priority;
import org.libtorrent4j.SessionManager;
import org.libtorrent4j.Sha1Hash;
import org.libtorrent4j.TorrentHandle;
import org.libtorrent4j.TorrentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SpeedRun extends Service {

  public IoQueue ioQueue;
  public Logger2 logger;
  public ScheduledExecutorService executor;
  public EventTracker storage;
  public SpeedrunDatabase settings;
  public SpeedrunDatabase database;
  public TorrentService torrentController;
  public SystemInfo systemInfo;
  /**
   * Written by networkMonitor, which is created in mode 1, on each network change.
   */
  public Internet$Network network;
  public NetworkMonitor networkMonitor;
  public NotificationManagerCompat notifications;
  public AntennaReceiver antennaReceiver;

  /**
   * Keyed by task id, with TaskLauncher values. A null value counts as not active in
   * getActiveTaskIds and checkLevel.
   */
  public final SparseArray activeTasks = new SparseArray();

  /**
   * Intents carry the constant name, and onStartCommand branches on ordinals: BEGIN 1, EXECUTE 2,
   * SUSPEND 3, DISMISS 4, SHUTDOWN 6. IGNORE and COMPLETE have no branch there, so they do
   * nothing.
   */
  public enum Action {
    IGNORE,
    BEGIN,
    EXECUTE,
    SUSPEND,
    DISMISS,
    COMPLETE,
    SHUTDOWN,
  }

  /**
   * Launches at most one more CREATED task and returns true if it did, so callers can loop until
   * it returns false. The ids list names tasks to skip and is extended in place with the
   * database's busy tasks. When wifi is false, Wi-Fi-only rows are excluded.
   */
  public final boolean startNextTask(ArrayList ids, boolean wifi) {
    int size = ids.size();
    int max;
    synchronized (this) {
      // The limit is clamped to 1..8: a setting of 0 gives 1, and 12 gives 8.
      max = Math.min(Math.max(settings.getIntSetting(2, "speedrun.max"), 1), 8);
    }
    if (size < max) {
      // Busy tasks are added after the size check, so they only exclude rows and do not count
      // toward the limit.
      ids.addAll(database.getBusyTasks());
      SpeedrunDatabase helper = database;
      BridgeHandler next;
      synchronized (helper) {
        ArrayList conditions = new ArrayList();
        conditions.add("mode = " + Data$Mode.CREATED.ordinal());
        if (!wifi) {
          conditions.add("wifi = 0");
        }
        if (ids.size() > 0) {
          conditions.add("task NOT IN (" + TextUtils.join(", ", ids) + ")");
        }
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // Wi-Fi-only rows come first, then the most recent last, then the oldest born. LIMIT 1
        // means the loop below sets next at most once.
        String query = "SELECT * FROM speedrun WHERE " + TextUtils.join(" AND ", conditions)
            + " ORDER BY wifi DESC, last DESC, born ASC LIMIT 1";
        next = null;
        Cursor cursor = readableDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          next = new BridgeHandler(cursor);
          cursor.moveToNext();
        }
        cursor.close();
      }
      if (next != null) {
        // Once stored, the launcher makes the task active, so the next getActiveTaskIds call
        // excludes it and counts it toward the limit.
        activeTasks.put(next.getTask(), new TaskLauncher(this, next));
        return true;
      }
    }
    return false;
  }

  /**
   * When num is non-null, it names a task the caller wants started now, and that task is broadcast
   * as ignored whenever it cannot be started.
   */
  public final synchronized void refreshForeground(Integer num) {
    int sdkInt = Build.VERSION.SDK_INT;
    // Below API 33 the notification permission is not needed, and from API 29 the storage
    // permissions are not checked. A result of 0 is PERMISSION_GRANTED.
    boolean notificationsAllowed = sdkInt < 33
        || getApplicationContext().checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
    boolean storageAllowed = sdkInt >= 29
        || (getApplicationContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0
            && getApplicationContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    if (!notificationsAllowed || !storageAllowed) {
      // Flag 2 is STOP_FOREGROUND_DETACH: the service leaves the foreground but its notification
      // is not removed.
      stopForeground(2);
      if (num != null) {
        broadcastIgnored(num.intValue());
        return;
      }
      return;
    }
    ConnectivityManager connectivityManager = (ConnectivityManager) systemInfo.target;
    Network activeNetwork = connectivityManager.getActiveNetwork();
    Internet$Network current;
    // Any network that has capabilities but no Wi-Fi transport counts as DATA here, unlike
    // NetworkMonitor, which reports NONE for a network with neither transport.
    if (activeNetwork != null) {
      NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
      if (networkCapabilities != null) {
        if (networkCapabilities.hasTransport(1)) {
          current = Internet$Network.WIFI;
        } else {
          current = Internet$Network.DATA;
        }
      } else {
        current = Internet$Network.NONE;
      }
    } else {
      current = Internet$Network.NONE;
    }
    Internet$Network wifi = Internet$Network.WIFI;
    if (current != wifi) {
      // Wi-Fi only tasks are waiting: schedule a job for when Wi-Fi comes back
      Cursor cursor = database.getReadableDatabase()
          .rawQuery("SELECT task FROM speedrun WHERE wifi = 1 AND mode = ? LIMIT 1",
              AppUtils.toStringArray(Integer.valueOf(Data$Mode.CREATED.ordinal())));
      boolean hasWifiTasks = cursor.getCount() > 0;
      cursor.close();
      if (hasWifiTasks) {
        scheduleJob(true);
      }
    }
    // With no network at all, a job for any network is scheduled. Both jobs can then be pending
    // when Wi-Fi-only tasks are waiting too.
    if (current == Internet$Network.NONE) {
      scheduleJob(false);
      stopForeground(2);
      if (num != null) {
        broadcastIgnored(num.intValue());
        return;
      }
      return;
    }
    // A requested task that is already active is left alone. Otherwise it starts only if its row
    // exists, is CREATED and, when Wi-Fi-only, the device is on Wi-Fi. It is put into activeTasks
    // without the limit check that startNextTask makes.
    if (num != null) {
      if (!getActiveTaskIds().contains(num)) {
        BridgeHandler task = database.getTask(num.intValue());
        if (task == null || task.getMode() != Data$Mode.CREATED || (task.isWifi() && current != wifi)) {
          broadcastIgnored(num.intValue());
        } else {
          activeTasks.put(task.getTask(), new TaskLauncher(this, task));
        }
      }
    }
    boolean onWifi;
    do {
      // the network is checked again before every task that is started
      ConnectivityManager manager = (ConnectivityManager) systemInfo.target;
      Network active = manager.getActiveNetwork();
      NetworkCapabilities capabilities;
      Internet$Network now;
      if (active != null && (capabilities = manager.getNetworkCapabilities(active)) != null) {
        now = capabilities.hasTransport(1) ? Internet$Network.WIFI : Internet$Network.DATA;
      } else {
        now = Internet$Network.NONE;
      }
      onWifi = now == Internet$Network.WIFI;
    } while (startNextTask(getActiveTaskIds(), onWifi));
    // The first active key is also the foreground notification id, and buildNotification reads the
    // same entry.
    if (activeTasks.size() > 0) {
      try {
        startForeground(activeTasks.keyAt(0), buildNotification());
        return;
      } catch (Exception e) {
        stopForeground(2);
        e.printStackTrace();
        return;
      }
    }
    stopForeground(2);
  }

  public final Intent newBroadcastIntent() {
    // The three broadcast kinds below share this action string, and receivers tell them apart by
    // the "type" extra.
    return new Intent(getPackageName() + ":SpeedRun");
  }

  /**
   * Requires at least one entry in activeTasks. The task's own notification is reused only when it
   * has a small icon and FLAG_ONGOING_EVENT (2). Otherwise a generic one is built on the
   * "dortera_downloader" channel created in onCreate.
   */
  public final Notification buildNotification() {
    SpeedRunTask speedRunTask = ((TaskLauncher) activeTasks.get(activeTasks.keyAt(0))).task;
    Notification notification = speedRunTask == null ? null : speedRunTask.getNotification();
    if (notification != null && notification.getSmallIcon() != null && (notification.flags & 2) == 2) {
      return notification;
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "dortera_downloader");
    builder.setShowWhen(false);
    builder.setAutoCancel(true);
    builder.setOnlyAlertOnce(true);
    builder.setOngoing(true);
    builder.setSmallIcon(android.R.drawable.stat_sys_download);
    String string = getString(com.dortera.browser.R.string.speedrun_notification_title);
    builder.setContentTitle(string);
    builder.setContentText(getString(com.dortera.browser.R.string.speedrun_notification_running));
    return builder.build();
  }

  /**
   * Collects keys with non-null values, in SparseArray order, which is ascending by key.
   */
  public final ArrayList getActiveTaskIds() {
    ArrayList ids = new ArrayList();
    for (int i = 0; i < activeTasks.size(); i++) {
      int key = activeTasks.keyAt(i);
      if (activeTasks.get(key) != null) {
        ids.add(Integer.valueOf(key));
      }
    }
    return ids;
  }

  /**
   * The job id is the ordinal of WIFI or DATA, so there is at most one Wi-Fi job and one
   * any-network job. Scheduling again replaces a pending job with the same id.
   */
  public final void scheduleJob(boolean wifiOnly) {
    String str;
    if (wifiOnly) {
      str = "WiFi";
    } else {
      str = "Any";
    }
    AppUtils.logDebug("Schedule Downloader", str);
    ComponentName componentName = new ComponentName(getApplicationContext(), (Class<?>) Schedule.class);
    JobScheduler jobScheduler = (JobScheduler) getSystemService("jobscheduler");
    JobInfo.Builder builder = new JobInfo.Builder((wifiOnly ? Internet$Network.WIFI : Internet$Network.DATA).ordinal(), componentName);
    // 1 is NETWORK_TYPE_ANY and 2 is NETWORK_TYPE_UNMETERED.
    int networkType = 1;
    if (wifiOnly) {
      networkType = 2;
    }
    builder.setRequiredNetworkType(networkType);
    jobScheduler.schedule(builder.build());
  }

  public final void broadcastAction(int taskId, Action action) {
    sendBroadcast(newBroadcastIntent().putExtra("task", taskId).putExtra("type", "action").putExtra("action", action.name()));
  }

  public final void broadcastIgnored(int taskId) {
    sendBroadcast(newBroadcastIntent().putExtra("task", taskId).putExtra("type", "ignored"));
  }

  public final void broadcastReport(int taskId, Parcelable parcelable) {
    sendBroadcast(newBroadcastIntent().putExtra("task", taskId).putExtra("type", "report").putExtra("report", parcelable));
  }

  /**
   * The row is paused in the database first. A running task handles its own suspension, and no
   * broadcast is sent here. A launcher without a task stops after the database update. With no
   * launcher, the foreground state is refreshed and SUSPEND is broadcast directly.
   */
  public final void suspendTask(int taskId) {
    database.pauseTask(taskId, null);
    TaskLauncher taskLauncher = (TaskLauncher) activeTasks.get(taskId);
    if (taskLauncher != null) {
      SpeedRunTask speedRunTask = taskLauncher.task;
      if (speedRunTask != null) {
        speedRunTask.suspend();
        return;
      }
      return;
    }
    refreshForeground(null);
    broadcastAction(taskId, Action.SUSPEND);
  }

  @Override // android.app.Service
  public final IBinder onBind(Intent intent) {
    return new SpeedRunController.Stub() {
      @Override // com.dortera.browser.SpeedRunController
      public final void startTorrent(String source, TorrentBytes torrentBytes) {
        TorrentService torrentService = SpeedRun.this.torrentController;
        // The record is built from 23 and the torrent bytes and handed to a new ImageTask, and the
        // call returns once start() returns.
        BridgeHandler taskRecord = new BridgeHandler(23, torrentBytes);
        new ImageTask(1, torrentService, taskRecord, source).start();
      }

      @Override // com.dortera.browser.SpeedRunController
      public final boolean canOpenUrl(String uri, String priorities) {
        TorrentService torrentService = SpeedRun.this.torrentController;
        TorrentHandle found;
        try {
          String infoHash = TorrentUtils.parseInfoHash(uri);
          if (infoHash == null) {
            return false;
          }
          SessionManager session = torrentService.getSession();
          found = session.find(Sha1Hash.parseHex(infoHash));
          if (found == null) {
            return false;
          }
        } catch (Exception unused) {
          return false;
        }
        try {
          if (found.isValid()) {
            int length = priorities.length();
            TorrentInfo current = found.torrentFile();
            // one priority character per file of the torrent
            if (current != null && length == current.numFiles()) {
              Priority[] filePriorities = TorrentUtils.buildPriorities(current.numFiles(), priorities);
              found.prioritizeFiles(filePriorities);
              return true;
            }
          }
        } catch (Exception unused) {
        }
        return false;
      }

      @Override // com.dortera.browser.SpeedRunController
      public final boolean checkLevel(int taskId) {
        // True while the task has a non-null launcher in activeTasks.
        return SpeedRun.this.activeTasks.get(taskId) != null;
      }
    };
  }

  @Override // android.app.Service
  public final void onCreate() {
    android.support.v4.media.session.a_2.C();
    super.onCreate();
    this.ioQueue = new IoQueue(6);
    this.logger = new Logger2(this);
    this.executor = Executors.newScheduledThreadPool(1);
    this.storage = new EventTracker(this);
    this.settings = new SpeedrunDatabase(getApplicationContext(), 1);
    this.database = new SpeedrunDatabase(this, 2);
    this.torrentController = new TorrentService(this);
    this.systemInfo = new SystemInfo(getApplicationContext());
    // Set before the monitor is registered, so the field holds a value until the first network
    // callback.
    this.network = Internet$Network.NONE;
    // Mode 1 makes the monitor write into this.network instead of a SpeedRunManager.
    this.networkMonitor = new NetworkMonitor(1, getApplicationContext(), this);
    Context applicationContext = getApplicationContext();
    this.notifications = NotificationManagerCompat.from(applicationContext);
    // Importance 3 is IMPORTANCE_DEFAULT, and buildNotification relies on this channel id
    // existing.
    NotificationChannel notificationChannel = new NotificationChannel("dortera_downloader", "Dortera Downloader", 3);
    notificationChannel.setSound(null, null);
    notificationChannel.setLightColor(-16776961);
    notificationChannel.setLockscreenVisibility(0);
    NotificationManagerCompat manager = this.notifications;
    manager.createNotificationChannel(notificationChannel);
    // A missing setting counts as "1", so the torrent session starts at creation unless the
    // setting holds some other value.
    String setting = this.settings.get("torrent.launch");
    if (setting == null) {
      setting = "1";
    }
    if (setting.equals("1")) {
      this.torrentController.getSession();
    }
    AntennaReceiver receiver = new AntennaReceiver(this);
    this.antennaReceiver = receiver;
    // Other components reach the service through this receiver's action, packageName +
    // ":SpeedRunAntenna".
    AppUtils.registerReceiverCompat(this, receiver, new IntentFilter(getPackageName() + ":SpeedRunAntenna"));
  }

  @Override // android.app.Service
  public final void onDestroy() {
    super.onDestroy();
    NetworkMonitor networkMonitor = this.networkMonitor;
    // The callback was registered in the NetworkMonitor constructor and is unregistered through
    // the same ConnectivityManager.
    networkMonitor.connectivity.unregisterNetworkCallback(networkMonitor);
    SessionManager session = this.torrentController.session;
    if (session != null) {
      session.stop();
    }
    unregisterReceiver(this.antennaReceiver);
    this.executor.shutdown();
  }

  @Override // android.app.Service
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // The action is null when the intent has no extras or when "action" does not name a constant.
    // Action.valueOf throws on both a null and an unknown name, and the catch turns that into
    // null.
    Action action;
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        try {
          action = Action.valueOf(extras.getString("action"));
        } catch (Exception unused) {
          action = null;
        }
      } else {
        action = null;
      }
      if (extras != null && action != null) {
        int ordinal = action.ordinal();
        // BEGIN goes to the final else, which only re-runs refreshForeground(null).
        if (ordinal != 1) {
          if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
            // Ids come from the single "task" extra, skipped when below 0 (the default is -1),
            // followed by the "bulk" list. Duplicates are kept.
            ArrayList<Integer> taskIds = new ArrayList<>();
            int taskId = extras.getInt("task", -1);
            ArrayList<Integer> bulk = extras.getIntegerArrayList("bulk");
            if (taskId > -1) {
              taskIds.add(taskId);
            }
            if (bulk != null) {
              taskIds.addAll(bulk);
            }
            int ordinal2 = action.ordinal();
            if (ordinal2 != 2) {
              if (ordinal2 != 3) {
                if (ordinal2 == 4) {
                  // Each row is marked DELETED, with last set to now, before anything else happens
                  // to the task.
                  Iterator it = taskIds.iterator();
                  while (it.hasNext()) {
                    Integer boxedId = (Integer) it.next();
                    int id = boxedId.intValue();
                    SpeedrunDatabase helper = database;
                    ContentValues deleted = new ContentValues();
                    deleted.put("last", Long.valueOf(AppUtils.now()));
                    deleted.put("mode", Integer.valueOf(Data$Mode.DELETED.ordinal()));
                    helper.getWritableDatabase()
                        .update("speedrun", deleted, "task = ?", AppUtils.toStringArray(new Object[] {boxedId}));
                    TaskLauncher taskLauncher = (TaskLauncher) activeTasks.get(id);
                    // Any launcher that is present, with or without a task, makes continue skip
                    // the DISMISS broadcast. Without a launcher, the notification with the task's
                    // id is cancelled and files are removed by type: ordinal 0 through
                    // G_2.deleteLinkFiles, and ordinal 1 by deleting the conf's "directory".
                    if (taskLauncher != null) {
                      SpeedRunTask speedRunTask = taskLauncher.task;
                      if (speedRunTask != null) {
                        speedRunTask.dismiss();
                      }
                      continue;
                    } else {
                      this.notifications.cancel(id);
                      refreshForeground(null);
                      BridgeHandler record = this.database.getTask(id);
                      if (record != null) {
                        Executor$Type type = TaskLauncher.resolveType(record);
                        if (type != null) {
                          int typeOrdinal = type.ordinal();
                          if (typeOrdinal != 0) {
                            if (typeOrdinal == 1) {
                              StorageFile directory = d_2.r(getApplicationContext(), record.getConf().getString("directory"));
                              if (directory != null) {
                                directory.delete();
                              }
                            }
                          } else {
                            G_2.deleteLinkFiles(this, record);
                          }
                        }
                      }
                    }
                    broadcastAction(id, Action.DISMISS);
                  }
                }
              } else {
                // SUSPEND applies suspendTask to each id in order.
                Iterator it2 = taskIds.iterator();
                while (it2.hasNext()) {
                  suspendTask(((Integer) it2.next()).intValue());
                }
              }
            } else if (!taskIds.isEmpty()) {
              String str = "task IN (" + TextUtils.join(",", taskIds) + ")";
              database.getWritableDatabase().delete("issues", str, null);
              // With several ids, tasks start only through the limit-checked loop. A single id is
              // passed to refreshForeground, which starts it directly or broadcasts it as ignored.
              if (taskIds.size() > 1) {
                SpeedrunDatabase speedRunDatabase = database;
                int userPaused = Data$Mode.USER_PAUSED.ordinal();
                int systemPaused = Data$Mode.SYSTEM_PAUSED.ordinal();
                SQLiteDatabase writableDatabase = speedRunDatabase.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                Object[] args = {Integer.valueOf(userPaused), Integer.valueOf(systemPaused)};
                contentValues.put("mode", Integer.valueOf(Data$Mode.CREATED.ordinal()));
                writableDatabase.update("speedrun", contentValues, "mode IN (?, ?) AND " + str, AppUtils.toStringArray(args));
                refreshForeground(null);
              } else {
                Integer num = taskIds.get(0);
                SpeedrunDatabase speedRunDatabase2 = database;
                int userPaused = Data$Mode.USER_PAUSED.ordinal();
                int systemPaused = Data$Mode.SYSTEM_PAUSED.ordinal();
                SQLiteDatabase writableDatabase2 = speedRunDatabase2.getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                Object[] args2 = {num, Integer.valueOf(userPaused), Integer.valueOf(systemPaused)};
                contentValues2.put("mode", Integer.valueOf(Data$Mode.CREATED.ordinal()));
                writableDatabase2.update("speedrun", contentValues2, "task = ? AND mode IN (?, ?)", AppUtils.toStringArray(args2));
                refreshForeground(taskIds.get(0));
              }
            }
          } else if (ordinal == 6) {
            // suspend every running task of the given user and incognito state
            long user = extras.getLong("user");
            // Missing extras read as 0 and false, so an intent without them matches tasks whose
            // request Bundle holds those values.
            boolean inco = extras.getBoolean("inco");
            for (int index = 0; index < activeTasks.size(); index++) {
              Bundle data = (Bundle) ((TaskLauncher) activeTasks.get(activeTasks.keyAt(index))).request.target;
              if (data.getLong("user") == user && data.getBoolean("inco") == inco) {
                suspendTask(activeTasks.keyAt(index));
              }
            }
          }
        } else {
          refreshForeground(null);
        }
      }
    }
    // 2 is START_NOT_STICKY: after being killed, the service is not restarted unless start intents
    // are pending.
    return 2;
  }
}
