/*
 * Checks the downloads screen against real tasks made through a FileServer that serves 50,000
 * bytes. Two downloads are started from the page and awaited until their rows read COMPLETED. A
 * third is confirmed on the sheet but its intent is not handed to the service, so it stays queued.
 * With the screen opened from the options panel, the test walks through the listing order, search,
 * the Audio chip, opening and sharing a finished file, the sheet's pause-all and resume-all menu,
 * the queued row's status tap, Wi-Fi only, cancel and delete. Each state change is confirmed by
 * reading the task's row in the speedrun table through Downloads.column.
 */
package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.tap;
import static com.dortera.browser.StartApp.waitFor;
import static com.dortera.browser.StartApp.word;
import static com.dortera.browser.speedrun.Downloads.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.Library;
import com.dortera.browser.ui.sheet.SheetDownloads;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloads screen (SheetDownloads, DownloadsAdapter) over real downloads, opened from the options panel's downloads tile. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

  @After
  public void closeWindows() {
    // Empties the static session map, so the next test does not see this window's sessions.
    BrowserProfiles.sessions.clear();
  }

  /**
   * Downloads.column returns text, so a mode is compared as the decimal string of the enum
   * constant's ordinal.
   */
  static String mode(Data$Mode mode) {
    return String.valueOf(mode.ordinal());
  }

  /** The rows' texts of the list, in order, as one string. */
  static String shown(RecyclerView list) {
    StringBuilder b = new StringBuilder();
    // Rows without a downloads_item_title view, such as the filter chips row, are skipped, so the
    // string holds only download names, each ending in ';'.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      View row = row(list, i).itemView;
      if (row.findViewById(R.id.downloads_item_title) != null) {
        b.append(((android.widget.TextView) row.findViewById(R.id.downloads_item_title)).getText()).append(';');
      }
    }
    return b.toString();
  }

  /** The queued row first, then the finished ones (newest first; both may share one second). */
  static void assertListed(String shown) {
    // The queued later.bin comes first; report and song can finish within the same second, so
    // either order of the two is accepted.
    assertTrue(shown, shown.equals("later.bin;song.mp3;report.bin;") || shown.equals("later.bin;report.bin;song.mp3;"));
  }

  static View rowOf(RecyclerView list, String name) {
    // Returns the first row holding a view with the given text, or null when no row has it.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      View row = row(list, i).itemView;
      if (word(row, name) != null) return row;
    }
    return null;
  }

  @Test
  public void listSearchFilterOpenDeleteAndTheQueueControls() throws Exception {
    // The length passed to each start below matches the 50,000 bytes the server sends.
    try (FileServer server = new FileServer(FileServer.content(50_000))) {
      BrowserActivity window = Downloads.window();
      int report = Downloads.startFromPage(window, server.url("/a/report.bin"), 50_000);
      // The service downloads on its own threads, so the test polls the mode column until it reads
      // COMPLETED before starting the next download.
      waitFor("report", () -> mode(Data$Mode.COMPLETED).equals(column(window, report, "mode")));
      int song = Downloads.startFromPage(window, server.url("/b/song.mp3"), "audio/mpeg", 50_000);
      waitFor("song", () -> mode(Data$Mode.COMPLETED).equals(column(window, song, "mode")));
      // queued, not yet handed to the service
      shadowOf(window.tabManager.tab).getDownloadListener().onDownloadStart(server.url("/c/later.bin"), "UA", null, "application/octet-stream", 50_000);
      View confirm = Downloads.sheet(window, com.dortera.browser.ui.sheet.SheetSpeedRun.class);
      RecyclerView confirmList = confirm.findViewById(R.id.list);
      // Unlike Downloads.startFromPage, this does not call Downloads.service(), so the new task's
      // intent is never run and the row stays queued.
      row(confirmList, confirmList.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo).performClick();
      idle();
      // lastTask is MAX(task), which is the row just added.
      int later = Downloads.lastTask(window);

      Library.more(window, 2, SheetDownloads.class); // the options panel's downloads tile
      View sheet = Downloads.sheet(window, SheetDownloads.class);
      RecyclerView list = sheet.findViewById(R.id.sheet_list_native);
      // Before any filter, the list holds all three downloads.
      assertListed(shown(list));

      // search
      assertFalse(sheet.findViewById(R.id.sheet_selection).isShown()); // it comes with the first row chosen
      tap(sheet.findViewById(R.id.sheet_search));
      ((EditText) sheet.findViewById(R.id.sheet_text)).setText("song");
      // Lets the typed query filter the list before it is read.
      idle();
      assertEquals("song.mp3;", shown(list));
      // Cancelling the search brings back the full list.
      tap(sheet.findViewById(R.id.sheet_cancel));
      assertListed(shown(list));

      // filter by type: the Audio chip
      View chips = row(list, 0).itemView;
      tap(word(chips, window.getString(R.string.filter_audio)));
      assertEquals("song.mp3;", shown(list));
      // Tapping "All" clears the filter before the next steps; row 0 is fetched again because the
      // list was rebound.
      tap(word(row(list, 0).itemView, window.getString(R.string.filter_all)));

      // open the finished file
      tap(word(rowOf(list, "report.bin"), "report.bin"));
      // Tapping a finished row's title starts a VIEW activity for its file.
      Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, open.getAction());
      // The content URI maps to the public Downloads folder, which sits under the one external
      // storage that Downloads.window() sets up.
      assertEquals("content://com.dortera.browser.element/external/Download/report.bin", open.getData().toString());
      tap(word(rowOf(list, "report.bin").findViewById(R.id.downloads_item_options)));
      Downloads.pickMenu(window.getString(R.string.share_file), false);
      Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, share.getAction());
      // Share sends the same URI as its stream extra.
      assertEquals(open.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

      // pause all, resume all (the sheet's menu)
      tap(sheet.findViewById(R.id.sheet_downloads_clear));
      Downloads.pickMenu(window.getString(R.string.downloads_menu_pause_all), false);
      // Pause all sets the queued task to USER_PAUSED; resume all sets it back to CREATED.
      assertEquals(mode(Data$Mode.USER_PAUSED), column(window, later, "mode"));
      tap(sheet.findViewById(R.id.sheet_downloads_clear));
      Downloads.pickMenu(window.getString(R.string.downloads_menu_resume_all), false);
      assertEquals(mode(Data$Mode.CREATED), column(window, later, "mode"));

      // the queued row's status (its icon, progress and state line) resumes or pauses it (by whether it waits in the queue)
      tap(rowOf(list, "later.bin").findViewById(R.id.downloads_item_subtitle));
      Intent asked = null;
      // Drains every pending service start and keeps the last one, which is the intent from the
      // tap.
      for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) asked = next;
      // Either action is accepted, since the row's place in the queue at this moment decides
      // whether the tap resumes or pauses it.
      assertTrue(List.of("EXECUTE", "SUSPEND").contains(asked.getStringExtra("action")));
      assertEquals(later, asked.getIntExtra("task", -1));

      // Wi-Fi only, then cancel, on the queued row
      tap(word(rowOf(list, "later.bin").findViewById(R.id.downloads_item_options)));
      // Passing true taps the Wi-Fi only row's icon rather than its text.
      Downloads.pickMenu(window.getString(R.string.wifi_only), true);
      // The wifi column stores the choice as "1".
      assertEquals("1", column(window, later, "wifi"));
      tap(word(rowOf(list, "later.bin").findViewById(R.id.downloads_item_options)));
      Downloads.pickMenu(window.getString(R.string.cancel), false);
      // Cancel only reaches the table once the pending intents are handed to SpeedRun.
      Downloads.service();
      assertEquals(mode(Data$Mode.DELETED), column(window, later, "mode"));

      // delete a finished download: the file goes too
      File file = new File(column(window, report, "file"));
      tap(word(rowOf(list, "report.bin").findViewById(R.id.downloads_item_options)));
      Downloads.pickMenu(window.getString(R.string.delete), false);
      Downloads.service();
      assertEquals(mode(Data$Mode.DELETED), column(window, report, "mode"));
      // Deleting a finished download removes its file as well as marking its row DELETED.
      assertFalse(file.exists());
    }
  }
}
