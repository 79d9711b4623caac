package com.dortera.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.Router;
import com.dortera.browser.ui.view.Passcode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way the launcher does (README "Start"):
 * {@code mvn -q test -Dtest=StartApp [-Durl=https://example.org/]}. It sends the launcher's (or a
 * VIEW) intent to Router, follows the window Router starts through its lifecycle and prints what
 * the window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  /** The window started last. */
  private static ActivityController<? extends Activity> window;

  /** Sends {@code launch} to Router and brings the window it starts up to onResume. */
  public static BrowserActivity start(Intent launch) throws Exception {
    // A new process: FileProvider's static map of the roots it read starts empty (Robolectric keeps
    // statics across tests, and each test has storage folders of its own).
    ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    backend.ApiServer.start();
    backend.DnsServer.start();
    Activity router = Robolectric.buildActivity(Router.class, launch).setup().get();
    Intent next = shadowOf(router).getNextStartedActivity();
    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    window = Robolectric.buildActivity(cls, next).create();
    // Like the system, a window that finishes itself in onCreate is destroyed, not started.
    if (window.get().isFinishing()) window.destroy();
    else window.start().postCreate(null).resume().visible();
    shadowOf(Looper.getMainLooper()).idle();
    return (BrowserActivity) window.get();
  }

  /** Starts the launcher's window on url and accepts the first-run consent when it is asked. */
  public static BrowserActivity window(String url) throws Exception {
    BrowserActivity window = start(launcher(url));
    if (window.findViewById(R.id.consent_check) != null) consent(window);
    return window;
  }

  /** Accepts the first-run consent the way a user does: ticks the box, then taps continue. */
  public static void consent(Activity browser) {
    tap(browser.findViewById(R.id.consent_button));
    tap(browser.findViewById(R.id.consent_cancel));
  }

  /** Delivers what is posted to the main thread within the next second. */
  public static void idle() {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  /** Waits up to 20 s for the app's threads, delivering what they post to the main thread. */
  public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertTrue(what, condition.getAsBoolean());
    idle();
  }

  /** A list's row, scrolled into place first; a list not laid out since its last change is laid out. */
  public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    idle();
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    if (row == null) { // a list in a dialog window, or one changed since the last frame: lay it out
      int width = list.getWidth() > 0 ? list.getWidth() : 1080;
      list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
      row = list.findViewHolderForAdapterPosition(position);
    }
    assertNotNull("row " + position, row);
    return row;
  }

  /** Types a code on the window's passcode pad. */
  public static void typePasscode(Activity browser, String code) {
    typePasscode((Passcode) browser.findViewById(R.id.passcode), code);
  }

  /** Types a code on a passcode pad key by key, as a user does: a finger on each key's digit. */
  public static void typePasscode(Passcode passcode, String code) {
    for (char digit : code.toCharArray()) {
      int position = passcode.keys.indexOf(String.valueOf(digit));
      passcode.keypad.scrollToPosition(position);
      ShadowLooper.idleMainLooper();
      tap(passcode.keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.key_title));
    }
    idle();
  }

  /** Closes the last window started, as the user leaving it with back does (stop, destroy). */
  public static void close() throws InterruptedException {
    if (!window.get().isDestroyed()) window.pause().stop().destroy();
    settle();
  }

  /** Lets the app's background work (thumbnails, snapshots) finish and post its results. */
  public static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
  }

  public static Intent launcher(String url) {
    Intent intent = url == null
        ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    return intent.setClassName(RuntimeEnvironment.getApplication(), Router.class.getName());
  }

  @Test
  public void start() throws Exception {
    BrowserActivity browser = start(launcher(System.getProperty("url")));
    if (browser.findViewById(R.id.consent_check) != null) {
      System.out.println("consent: shown, accepted");
      consent(browser);
    }
    System.out.println("window:  " + browser.getClass().getName() + (browser.isFinishing() ? " (finished)" : ""));
    System.out.println("profile: " + browser.userId + " " + (browser.profile() == null ? null : browser.profile().title));
    Map<String, WebView> tabs = (Map<String, WebView>) browser.tabController.tabLookup.g_2;
    for (Map.Entry<String, WebView> tab : tabs.entrySet()) {
      boolean active = tab.getValue() == browser.tabManager.tab;
      System.out.println("tab " + tab.getKey() + (active ? " *" : "  ") + " " + shadowOf(tab.getValue()).getLastLoadedUrl()
          + "  (WebView profile " + WebViewHost.PROFILE_OF.get(tab.getValue()) + ")");
    }
    if (System.getProperty("draw") == null) return;
    draw(browser.getWindow().getDecorView(), "window");
    tap(browser.findViewById(R.id.btn_sinc)); // the bottom bar's menu button: the options panel
    draw(browser.getWindow().getDecorView(), "options");
    browser.getOnBackPressedDispatcher().onBackPressed();
    idle();
    tap(browser.findViewById(R.id.btn_tinc)); // its tabs button: the tabs panel
    draw(browser.getWindow().getDecorView(), "tabs");
  }

  /**
   * A finger down and up at the middle of {@code word}, the text or picture that shows a control,
   * sent to its window at that place as the screen sends it: the tap reaches whatever view is there
   * for a finger, so a control with no room or one under another view does not get it.
   */
  public static void tap(View word) {
    touch(word, false);
  }

  /** A finger held on {@code word} until the long press fires, then lifted. */
  public static void press(View word) {
    touch(word, true);
  }

  static void touch(View word, boolean hold) {
    View window = word.getRootView();
    int[] at = new int[2];
    word.getLocationInWindow(at);
    float x = at[0] + word.getWidth() / 2f;
    float y = at[1] + word.getHeight() / 2f;
    assertTrue("a finger can see " + word, word.isShown() && word.getWidth() > 0 && word.getHeight() > 0
        && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
    long now = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    if (hold) idle(); // a second: the long press fires
    window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /** The shown view under {@code root} that shows {@code text}, or null. */
  public static TextView word(View root, String text) {
    if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      TextView word = word(((ViewGroup) root).getChildAt(i), text);
      if (word != null) return word;
    }
    return null;
  }

  /** The word of a worded container control: its first view. */
  public static View word(View control) {
    return ((ViewGroup) control).getChildAt(0);
  }

  /** Draws the window of {@code view} to {@code <-Ddraw folder>/<name>.png} (real pixels under native graphics). */
  public static void draw(View view, String name) throws Exception {
    View root = view.getRootView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File(System.getProperty("draw"), name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("drawn:   " + file);
  }
}
