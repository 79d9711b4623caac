package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetSpeedRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page's data: link is confirmed on the sheet and written straight to a file, without the queue. */
@RunWith(RobolectricTestRunner.class)
public class InlineLinkTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void dataLinkIsSavedAsAFile() throws Exception {
    BrowserActivity window = Downloads.window();
    byte[] text = "notes from the page\n".getBytes(StandardCharsets.UTF_8);
    String link = "data:text/plain;base64," + Base64.encodeToString(text, Base64.NO_WRAP);
    // Android's cookie store answers no cookie for a data: link; Robolectric's throws, so the
    // tab's store is left out while the page hands the link over.
    Object cookies = ((app.background.CookieSettings) window.tabManager.storage.third).value;
    ((app.background.CookieSettings) window.tabManager.storage.third).value = null;
    shadowOf(window.tabManager.tab).getDownloadListener().onDownloadStart(link, "UA", null, "text/plain", text.length);
    ((app.background.CookieSettings) window.tabManager.storage.third).value = cookies;
    View sheet = Downloads.sheet(window, SheetSpeedRun.class);
    RecyclerView list = sheet.findViewById(R.id.list);
    StartApp.tap(row(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // Start

    File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
    assertEquals(1, saved.length);
    assertArrayEquals(text, Files.readAllBytes(saved[0].toPath()));
    assertEquals(0, Downloads.lastTask(window)); // no row in the queue
  }
}
