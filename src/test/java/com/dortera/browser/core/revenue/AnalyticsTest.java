package com.dortera.browser.core.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import app.ads.ScheduledTask;
import app.background.AsciiConstants;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.EventTracker;

import backend.ApiServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's events reach the backend's api/event; offline they wait in events.cache until a ping succeeds. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  private String online;

  @After
  public void closeWindows() {
    if (online != null) System.setProperty("remoteconfig.edge", online);
    BrowserProfiles.sessions.clear();
  }

  /** Points the backend's address at one where nothing listens, as if the network were gone. */
  void goOffline() throws Exception {
    online = System.getProperty("remoteconfig.edge");
    System.setProperty("remoteconfig.edge", new JSONObject(online).put("addr", "127.0.0.2").toString());
  }

  static long queued(EventTracker tracker) {
    return DatabaseUtils.queryNumEntries(tracker.cacheHelper.getReadableDatabase(), "E");
  }

  static List<String> sentNames() throws Exception {
    List<String> names = new ArrayList<>();
    for (ApiServer.Call call : ApiServer.received("event")) names.add(new JSONObject(call.form.get("event")).getString("name"));
    return names;
  }

  /** Moves the queued events' time stamps back, as if that much time had passed. */
  static void age(EventTracker tracker, long millis) {
    tracker.cacheHelper.getWritableDatabase().execSQL("UPDATE E SET U = U - ?", new Object[] {millis});
  }

  /** Waits (up to 10 s) for the app's event threads to finish their requests. */
  static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
  }

  @Test
  public void eventsQueuedOfflineAreSentWhenTheNetworkReturns() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    EventTracker tracker = window.analyticsClient;
    int sent = sentNames().size(); // the backend stand-in serves every test of this run
    goOffline();
    StartApp.consent(window); // the session starts the ads, which report their start-up ("tt")
    waitFor(() -> queued(tracker) > 0);
    assertEquals(1, queued(tracker));
    assertFalse(sentNames().subList(sent, sentNames().size()).contains("tt"));

    System.setProperty("remoteconfig.edge", online); // the network is back
    age(tracker, 31_000L); // queued events wait 30 s before a flush takes them
    int pings = ApiServer.received("ping").size();
    new ScheduledTask(1, tracker).run(); // the window's analytics timer ticks
    StartApp.settle();
    waitFor(() -> queued(tracker) == 0);

    assertTrue(ApiServer.received("ping").size() > pings);
    assertEquals(0, queued(tracker));
    ApiServer.Call event = ApiServer.received("event").get(sentNames().lastIndexOf("tt"));
    assertTrue(sentNames().lastIndexOf("tt") >= sent);
    assertEquals("admob", new JSONObject(event.form.get("data")).getString("name"));
    assertEquals(tracker.installId, event.headers.get("device"));
    assertEquals("104", event.headers.get("app-version"));
    assertTrue(event.headers.containsKey(AsciiConstants.INSTALL_ID_HEADER.toLowerCase()));
    assertEquals("browser", new JSONObject(event.form.get("meta")).getString("from"));
  }

  @Test
  public void aFlushSendsQueuedEventsOldestFirstAndDropsThoseOlderThanADay() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    EventTracker tracker = window.analyticsClient;
    goOffline();
    for (String name : new String[] {"stale", "first", "second", "third"}) {
      long before = queued(tracker);
      tracker.trackEvent(name, null, null, new HashMap());
      waitFor(() -> queued(tracker) > before);
      Thread.sleep(5);
      if (name.equals("stale")) age(tracker, 25 * 3_600_000L);
    }
    System.setProperty("remoteconfig.edge", online);
    age(tracker, 31_000L);
    new ScheduledTask(1, tracker).run();
    StartApp.settle();
    waitFor(() -> queued(tracker) == 0);

    List<String> names = sentNames();
    names.retainAll(List.of("stale", "first", "second", "third"));
    assertEquals(List.of("first", "second", "third"), names);
  }
}
