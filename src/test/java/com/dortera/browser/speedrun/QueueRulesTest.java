/*
 * Checks the download queue's rules under Robolectric: a task marked Wi-Fi only stays queued on
 * mobile data until Schedule's job runs on Wi-Fi, and the "speedrun.max" preference caps how many
 * tasks fetch at once. Both tests read task state from the mode column, which holds a Data$Mode
 * ordinal as text. The tests count the server's range requests to tell whether a task actually
 * fetched anything. The network type is switched by replacing the active network's capabilities.
 */
package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static com.dortera.browser.speedrun.Downloads.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.SheetSpeedRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The queue's rules: Wi-Fi only tasks wait for Wi-Fi, and no more than "speedrun.max" tasks run at once. */
@RunWith(RobolectricTestRunner.class)
public class QueueRulesTest {

  @After
  public void closeWindows() {
    // The static sessions list outlives a test, so it is cleared to start the next test without
    // windows.
    BrowserProfiles.sessions.clear();
  }

  /**
   * A finished task's mode column holds COMPLETED's ordinal as a string, so waits compare against
   * this text.
   */
  static final String DONE = String.valueOf(Data$Mode.COMPLETED.ordinal());

  /**
   * Replaces the active network's capabilities with ones carrying only the given transport, which
   * is what the queue reads to tell Wi-Fi from mobile data.
   */
  static void network(ConnectivityManager connectivity, int transport) {
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(transport);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
  }

  @Test
  public void wifiOnlyTaskWaitsOnMobileDataForWifi() throws Exception {
    try (FileServer server = new FileServer(FileServer.content(20_000))) {
      BrowserActivity window = Downloads.window();
      ConnectivityManager connectivity = (ConnectivityManager) window.getSystemService(Context.CONNECTIVITY_SERVICE);
      network(connectivity, NetworkCapabilities.TRANSPORT_CELLULAR);

      // Firing the tab's download listener starts a download as a page would, which opens
      // SheetSpeedRun with its settings row at position 1 and Start on the last row.
      shadowOf(window.tabManager.tab).getDownloadListener()
          .onDownloadStart(server.url("/e/big.bin"), "UA", null, "application/octet-stream", 20_000);
      RecyclerView list = Downloads.sheet(window, SheetSpeedRun.class).findViewById(R.id.list);
      View conf = row(list, 1).itemView;
      StartApp.tap(StartApp.word(conf.findViewById(R.id.wifi), window.getString(R.string.control_wifi_only)));
      StartApp.tap(StartApp.word(conf.findViewById(R.id.speedrun_apply), window.getString(R.string.speedrun_remember)));
      // Remembering the choice for this site is what makes the next download from the same site
      // Wi-Fi only, checked by column "wifi" being "1".
      StartApp.tap(conf.findViewById(R.id.speedrun_this_page)); // remembered for this site
      StartApp.tap(row(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // Start
      int task = Downloads.lastTask(window);
      assertEquals("1", column(window, task, "wifi"));
      // The site's next download is Wi-Fi only without being asked.
      int next = Downloads.startFromPage(window, server.url("/e/next.bin"), 20_000);
      assertEquals("1", column(window, next, "wifi"));
      Downloads.service();
      // The 500 ms sleep and idle() give the service time to start the task if it wrongly would;
      // no range request and mode CREATED show it stayed queued.
      Thread.sleep(500);
      idle();
      assertTrue(server.ranges.isEmpty());
      assertEquals(String.valueOf(Data$Mode.CREATED.ordinal()), column(window, task, "mode"));
      JobScheduler jobs = (JobScheduler) Downloads.controller.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
      // The waiting task leaves a pending job that needs an unmetered network, the type a Wi-Fi
      // connection gives.
      assertTrue(jobs.getAllPendingJobs().stream().anyMatch(job -> job.getNetworkType() == JobInfo.NETWORK_TYPE_UNMETERED));

      network(connectivity, NetworkCapabilities.TRANSPORT_WIFI);
      // The test runs Schedule's job itself once Wi-Fi is the active transport, and the wait ends
      // when the task is COMPLETED.
      Robolectric.buildService(Schedule.class).create().get().onStartJob(null);
      waitFor("done on Wi-Fi", () -> {
        Downloads.service();
        return DONE.equals(column(window, task, "mode"));
      });
    }
  }

  @Test
  public void parallelLimitKeepsTheSecondTaskQueued() throws Exception {
    try (FileServer server = new FileServer(FileServer.content(40_000))) {
      server.holdAt = 10_000;
      BrowserActivity window = Downloads.window();
      // A limit of 1 lets only one task fetch at a time, so the second must wait for the first.
      window.prefs.set("speedrun.max", "1");
      int first = Downloads.startFromPage(window, server.url("/f/one.bin"), 40_000);
      // One range request means the first task is fetching; holdAt at 10,000 of 40,000 bytes keeps
      // it from finishing before the second starts.
      waitFor("first running", () -> server.ranges.size() == 1);
      int second = Downloads.startFromPage(window, server.url("/f/two.bin"), 40_000);
      Thread.sleep(500);
      idle();
      // After the pause there is still one request, so the second task made none and stays in
      // CREATED.
      assertEquals(1, server.ranges.size());
      assertEquals(String.valueOf(Data$Mode.CREATED.ordinal()), column(window, second, "mode"));

      // Counting down the release latch lets the held first transfer finish, which frees the slot;
      // the second then makes the second request counted below.
      server.release.countDown();
      waitFor("both done", () -> DONE.equals(column(window, first, "mode")) && DONE.equals(column(window, second, "mode")));
      assertEquals(2, server.ranges.size());
    }
  }
}
