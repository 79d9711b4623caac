/*
 * Checks that a download started while the default network is inactive only schedules one job for
 * any network, then runs again once Schedule's job starts after the network returns. It also
 * checks that the task's Pause and Cancel actions change both its stored mode and its row on the
 * downloads screen. The 200,000-byte file has server.holdAt set partway in, at 50,000, so the task
 * is still unfinished when the actions are tapped. After each test the shared sessions list is
 * cleared.
 */
package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.waitFor;
import static com.dortera.browser.speedrun.Downloads.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.SheetDownloads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Schedule restarts the queue when the network returns; the notification's pause and cancel
 * reach the downloads screen's row through ActionReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueRestartTest {

  @After
  public void closeWindows() {
    // sessions is static, so clearing it here keeps one test's windows from reaching the next
    // test.
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void networkBackRestartsTheQueueAndNotificationActionsReachTheRow() throws Exception {
    try (FileServer server = new FileServer(FileServer.content(200_000))) {
      server.holdAt = 50_000;
      BrowserActivity window = Downloads.window();
      ConnectivityManager connectivity = (ConnectivityManager) window.getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no active default network, startFromPage can only queue the task, so the asserts
      // below expect a pending job and no request at the server.
      shadowOf(connectivity).setDefaultNetworkActive(false);

      int task = Downloads.startFromPage(window, server.url("/d/archive.bin"), 200_000);
      JobScheduler jobs = (JobScheduler) Downloads.controller.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
      assertEquals(1, jobs.getAllPendingJobs().size());
      JobInfo job = jobs.getAllPendingJobs().get(0);
      // NETWORK_TYPE_ANY means the job needs only some network, since this task was not marked
      // Wi-Fi only.
      assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
      assertEquals(Schedule.class.getName(), job.getService().getClassName());
      // An empty ranges list shows that no request reached the server while offline.
      assertTrue(server.ranges.isEmpty());

      // The network is back: the system runs the job, which starts the queue again.
      shadowOf(connectivity).setDefaultNetworkActive(true);
      // The test calls onStartJob itself, with null parameters, where the system would run the
      // scheduled job.
      Robolectric.buildService(Schedule.class).create().get().onStartJob(null);
      waitFor("queue restarted", () -> {
        Downloads.service();
        // The Pause action only appears once the task is running again, so its presence ends the
        // wait.
        return Downloads.action(task, "Pause") != null;
      });

      // Tapping the notification opens SheetDownloads, and its archive.bin row is kept so its icon
      // can be checked after each action.
      Downloads.tapNotification(task);
      RecyclerView list = Downloads.sheet(window, SheetDownloads.class).findViewById(R.id.sheet_list_native);
      app.downloads.DownloadHolder row =
          (app.downloads.DownloadHolder) list.getChildViewHolder(DownloadsScreenTest.rowOf(list, "archive.bin"));

      Downloads.tap(Downloads.action(task, "Pause"));
      waitFor("paused", () -> Downloads.action(task, "Resume") != null);
      // The mode column stores the Data$Mode ordinal as text, so the expected value is that
      // ordinal turned into a string.
      assertEquals(String.valueOf(Data$Mode.USER_PAUSED.ordinal()), column(window, task, "mode"));
      assertSame(row.playIcon, row.icon.getDrawable()); // the row shows it paused

      Downloads.tap(Downloads.action(task, window.getString(R.string.cancel)));
      // Cancel leaves the record in mode DELETED, and the next line checks that the screen no
      // longer lists its row.
      waitFor("cancelled", () -> String.valueOf(Data$Mode.DELETED.ordinal()).equals(column(window, task, "mode")));
      assertEquals(null, DownloadsScreenTest.rowOf(list, "archive.bin"));
    }
  }
}
