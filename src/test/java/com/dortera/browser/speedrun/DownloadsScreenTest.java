package com.dortera.browser.speedrun;

import static com.dortera.browser.speedrun.Downloads.column;
import static com.dortera.browser.speedrun.Downloads.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.SheetDownloads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: the downloads screen (SheetDownloads, DownloadsAdapter) over the rows of real downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void screen() throws Exception {
    try (FileServer server = new FileServer(FileServer.content(50_000))) {
      BrowserActivity window = Downloads.window();
      int first = Downloads.startFromPage(window, server.url("/a/report.pdf"), 50_000);
      waitFor("first done", () -> String.valueOf(Data$Mode.COMPLETED.ordinal()).equals(column(window, first, "mode")));
      Downloads.tapNotification(first);
      View sheet = Downloads.sheet(window, SheetDownloads.class);
      System.out.println("launch " + window.launchIntent + " id " + window.speedrunId + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " frags " + window.getSupportFragmentManager().getFragments());
      assertNotNull(sheet);
      RecyclerView list = sheet.findViewById(R.id.sheet_list_native);
      SheetDownloads downloads = (SheetDownloads) window.surfaceHelper.find(SheetDownloads.class);
      System.out.println("items " + downloads.items);
      for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
        View row = Downloads.row(list, i);
        System.out.println(i + " " + row + " " + dump(row));
      }
    }
  }

  static String dump(View v) {
    StringBuilder b = new StringBuilder();
    if (v instanceof TextView) b.append("[").append(((TextView) v).getText()).append("]");
    if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
    return b.toString();
  }
}
