/*
 * Follows one 300,000-byte download from the page's download listener to a finished file. The
 * FileServer is set to answer the first request with 503 and to hold its full answer after 100,000
 * bytes, so the download can be caught mid-way. The path runs through the confirmation sheet
 * (name, Copy link, Start), the SpeedRun service fed by Downloads.service(), and pause and resume
 * through the notification's actions. The test then checks the retried request, the Range request
 * on resume, the file's bytes, the broadcasts sent on the package's ":SpeedRun" action, and the
 * one notification left at the end.
 */
package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static com.dortera.browser.speedrun.Downloads.column;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.SheetSpeedRun;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link from the page's download listener through the sheet, the service and LinkProcess to a file. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {

  @After
  public void closeWindows() {
    // Empties the static session map, so the next test does not see this window's sessions.
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void linkDownloadsPausesResumesAndRetries() throws Exception {
    try (FileServer server = new FileServer(FileServer.content(300_000))) {
      BrowserActivity window = Downloads.window();
      List<String> broadcasts = new ArrayList<>();
      // Records each broadcast on the package's ":SpeedRun" action as its "type" and "action"
      // extras joined by a space, for the check at the end.
      window.registerReceiver(new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          broadcasts.add(intent.getStringExtra("type") + " " + intent.getStringExtra("action"));
        }
      }, new IntentFilter(window.getPackageName() + ":SpeedRun"), Context.RECEIVER_NOT_EXPORTED);
      // The server answers one 503 and counts this down to zero, so every later request is served.
      server.failures = 1;
      // A full answer without Range writes 100,000 bytes and then waits on the release latch for
      // up to 20 seconds, which keeps the transfer running long enough to pause it.
      server.holdAt = 100_000;

      // The page starts a download: the confirmation sheet shows the name and the folder.
      shadowOf(window.tabManager.tab).getDownloadListener()
          .onDownloadStart(server.url("/files/movie.bin"), "UA", null, "application/octet-stream", 300_000);
      View sheet = Downloads.sheet(window, SheetSpeedRun.class);
      RecyclerView list = sheet.findViewById(R.id.list);
      // The first row shows the name taken from the URL's last segment.
      assertEquals("movie.bin", ((TextView) row(list, 0).itemView.findViewById(R.id.file_title)).getText().toString());
      StartApp.tap(sheet.findViewById(R.id.speed_run_button_add)); // Copy link
      ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
      // Copy link puts the exact download URL on the clipboard.
      assertEquals(server.url("/files/movie.bin"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      StartApp.tap(row(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // Start

      int task = Downloads.lastTask(window);
      // Right after Start the task's row exists in CREATED mode, before the service has run it.
      assertEquals(String.valueOf(Data$Mode.CREATED.ordinal()), column(window, task, "mode"));
      // Hands the intents started for SpeedRun to a Robolectric service controller; it returns
      // null when no such intent was started.
      SpeedRun service = Downloads.service();
      assertNotNull("service started", service);

      // The first answer is a 503: the task is tried again at once and then runs until paused.
      waitFor("downloading", () -> Downloads.action(task, "Pause") != null && server.ranges.size() == 2);
      // The two recorded requests are the 503 and the full retry that is now held; Downloads.tap
      // sends the Pause action's saved intent to the service.
      Downloads.tap(Downloads.action(task, "Pause"));
      waitFor("paused", () -> Downloads.action(task, "Resume") != null);
      // Pausing from the notification stores USER_PAUSED and offers Resume.
      assertEquals(String.valueOf(Data$Mode.USER_PAUSED.ordinal()), column(window, task, "mode"));

      Downloads.tap(Downloads.action(task, "Resume"));
      // The resumed transfer runs to the end, and the test polls until the row reads COMPLETED.
      waitFor("completed", () -> String.valueOf(Data$Mode.COMPLETED.ordinal()).equals(column(window, task, "mode")));
      // The third request carries "bytes=n-", so the resume asked only for the rest, which the
      // server sends with 206.
      assertTrue(server.ranges.get(2).startsWith("bytes="));
      File file = new File(column(window, task, "file"));
      assertEquals("movie.bin", file.getName());
      // A byte-for-byte match shows that the held first part and the ranged rest were joined at
      // the right offset.
      assertArrayEquals(server.bytes, Files.readAllBytes(file.toPath()));
      // The list of recorded broadcasts is the message, so a failure shows which ones arrived.
      assertTrue(broadcasts.toString(), broadcasts.containsAll(List.of("action EXECUTE", "action SUSPEND", "action COMPLETE")));

      // Only "Download complete" stays: the running notification, whose Cancel would delete the
      // file, is gone.
      NotificationManager manager = (NotificationManager) Downloads.app().getSystemService(Context.NOTIFICATION_SERVICE);
      // Waits until the running notification has been removed and one notification is left.
      waitFor("running notification gone", () -> shadowOf(manager).getAllNotifications().size() == 1);
      // Checks again after the app settles, so a notification posted late would still fail the
      // test.
      StartApp.settle();
      assertEquals(1, shadowOf(manager).getAllNotifications().size());
      Notification done = shadowOf(manager).getAllNotifications().get(0);
      assertEquals("Download complete", done.extras.getString(Notification.EXTRA_TITLE));
      // The completed notification carries no action buttons.
      assertNull(done.actions);
    }
  }
}
