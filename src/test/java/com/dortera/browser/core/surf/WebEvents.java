package com.dortera.browser.core.surf;

import static com.dortera.browser.StartApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the WebView does to a tab, delivered the way Robolectric's shadow hands the app's hooks
 * over (shadowOf(tab).getWebViewClient() / getWebChromeClient()), and what a user sees of it.
 */
final class WebEvents {
  private WebEvents() {}

  static WebViewClient client(DorteraWebView tab) {
    return shadowOf(tab).getWebViewClient();
  }

  static WebChromeClient chrome(DorteraWebView tab) {
    return shadowOf(tab).getWebChromeClient();
  }

  /** The engine loads url in tab: start, history entry, title, finish. */
  static void visit(DorteraWebView tab, String url, String title) {
    client(tab).onPageStarted(tab, url, null);
    shadowOf(tab).pushEntryToHistory(url);
    client(tab).doUpdateVisitedHistory(tab, url, false);
    chrome(tab).onReceivedTitle(tab, title);
    chrome(tab).onProgressChanged(tab, 100);
    client(tab).onPageFinished(tab, url);
    idle();
  }

  /** A request the page makes (a link it follows, a frame), with the user's gesture. */
  static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return true; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
    };
  }

  /** The dialog of this class the window shows now. */
  static <T extends Fragment> T shown(BrowserActivity window, Class<T> type) {
    idle();
    for (Fragment fragment : window.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
    }
    return null;
  }

  static List<String> rows(SQLiteOpenHelper db, String sql, String... args) {
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = db.getReadableDatabase().rawQuery(sql, args)) {
      while (cursor.moveToNext()) {
        StringBuilder row = new StringBuilder(cursor.getString(0));
        for (int i = 1; i < cursor.getColumnCount(); i++) row.append(" | ").append(cursor.getString(i));
        rows.add(row.toString());
      }
    }
    return rows;
  }
}
