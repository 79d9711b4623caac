/*
 * Checks which window class a launch opens for each profile. User 0 from the launcher gets
 * Browser$A, the first other profile opened gets Browser$B and the next gets Browser$C, while a
 * user id with no saved profile finishes its window. Restart starts the profile's window class
 * with the same user id and finishes itself. Profiles are rows saved to browsers.db before the
 * launch.
 */
package com.dortera.browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.browser.store.SpeedrunDatabase;
import app.browser.store.StoredItem;

import com.dortera.browser.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher, a profile shortcut and Restart open the profile's window. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @After
  public void closeWindows() {
    // The sessions map is static; clearing it frees the window classes taken by this test's
    // profiles.
    BrowserProfiles.sessions.clear();
  }

  /** The intent BrowserProfiles.createShortcut pins for a profile. */
  static Intent shortcut(long user) {
    // The window's userId is read from the long "user" extra on this ACTION_VIEW intent to Router.
    return new Intent(RuntimeEnvironment.getApplication(), Router.class).setAction(Intent.ACTION_VIEW).putExtra("user", user);
  }

  static void addProfile(long user, String name) {
    // The profile's name and user id are stored here; the window's profile().title is read back
    // from this row.
    new SpeedrunDatabase(RuntimeEnvironment.getApplication(), "browsers.db", null, 2, 0).saveBrowser(new StoredItem(name, user));
  }

  @Test
  public void launcherOpensTheFirstWindowForUserZero() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    assertEquals(Browser$A.class, window.getClass());
    assertEquals(0L, window.userId);
    assertFalse(window.isFinishing());
  }

  @Test
  public void shortcutOfASecondProfileOpensItsOwnWindow() throws Exception {
    addProfile(7L, "Work");
    BrowserActivity window = StartApp.start(shortcut(7L));
    assertEquals(Browser$B.class, window.getClass());
    assertEquals(7L, window.userId);
    assertEquals("Work", window.profile().title);
    assertFalse(window.isFinishing());
  }

  @Test
  public void eachOpenProfileTakesTheNextFreeWindow() throws Exception {
    addProfile(7L, "Work");
    addProfile(8L, "Travel");
    // Order matters: profile 7 is opened first and takes B, so profile 8 gets the next free class,
    // C.
    assertEquals(Browser$B.class, StartApp.start(shortcut(7L)).getClass());
    assertEquals(Browser$C.class, StartApp.start(shortcut(8L)).getClass());
  }

  @Test
  public void unknownUserWindowFinishesItself() throws Exception {
    // User 42 was never saved, so the window has no profile to load.
    BrowserActivity window = StartApp.start(shortcut(42L));
    assertTrue(window.isFinishing());
  }

  @Test
  public void restartLaunchesTheProfileWindowAgain() {
    addProfile(7L, "Work");
    Intent restart = new Intent(RuntimeEnvironment.getApplication(), Restart.class).putExtra("user", 7L);
    // setup() runs create, start and resume, so Restart's launch is recorded by the shadow before
    // the next line reads it.
    Activity activity = Robolectric.buildActivity(Restart.class, restart).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(Browser$B.class.getName(), next.getComponent().getClassName());
    // The default of 0 is returned only if the extra is missing, so 7 proves the user id was
    // passed on.
    assertEquals(7L, next.getLongExtra("user", 0L));
    assertTrue(activity.isFinishing());
  }
}
