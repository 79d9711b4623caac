/*
 * Gathers helpers around the browser activity. Instance methods show themed toasts, open and close
 * the soft keyboard, read the saved theme colour, and start store, share, service and settings
 * intents. Static ones format sizes, durations and dates, highlight search matches, pull hosts and
 * origins out of URLs, post work to the main looper and run it on a cached thread pool. The regex
 * matchers are shared static objects that each caller resets before use. The block at the end only
 * forwards under other names, so changing a main method changes every alias with it.
 */
package app.background;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.interfaces.Debug;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class AppUtils {
  public final BrowserActivity context;
  public static final Matcher fileExtMatcher =
      Pattern.compile("^.+\\.[a-z]+$", 2).matcher("");
  /**
   * Captures everything before the first semicolon, e.g. text/html from text/html; charset=utf-8.
   */
  public static final Matcher mimeTypeMatcher = Pattern.compile("^([^\\;]+)").matcher("");
  public static final Matcher originMatcher =
      Pattern.compile("^([a-z]+\\:\\/\\/[^\\/]+\\/)", 2).matcher("");

  public AppUtils(BrowserActivity context) {
    this.context = context;
    this.activity = context;
  }

  /** The same window as context. */
  public final BrowserActivity activity;

  public void showError() {
    this.toastResource(R.string.number_label, true);
  }

  public void hideKeyboard(AppCompatEditText editText) {
    InputMethodManager imm =
        (InputMethodManager) this.context.getSystemService("input_method");
    editText.clearFocus();
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /** shake under the name the torrent selector calls it by. */
  public static void nudge(View view) {
    shake(view);
  }

  public static void shake(View view) {
    // The keyframes are horizontal offsets in pixels that shrink and end at 0, so the view settles
    // back at its layout position after 1.5 s.
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(
            view,
            "translationX",
            new float[] {0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f});
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(1500L);
    animator.start();
  }

  public static void registerReceiverCompat(
      ContextWrapper context, BroadcastReceiver receiver, IntentFilter filter) {
    if (Build.VERSION.SDK_INT >= 33) {
      // From API 33 a receiver must declare whether it is exported; flag 2 is
      // Context.RECEIVER_EXPORTED.
      context.registerReceiver(receiver, filter, 2);
    } else {
      context.registerReceiver(receiver, filter);
    }
  }

  public static long nowSeconds() {
    // Whole seconds since the epoch; the division truncates the millisecond part.
    return System.currentTimeMillis() / 1000L;
  }

  public void toastResource(int textId, boolean shortDuration) {
    BrowserActivity context = this.context;
    makeToast(
        context.getApplicationContext(), context.themeHelper, textId, shortDuration);
  }

  public void toastText(String text, boolean shortDuration) {
    BrowserActivity context = this.context;
    makeToastText(
        context.getApplicationContext(), context.themeHelper, text, shortDuration);
  }

  public void showKeyboard(AppCompatEditText editText, boolean selectAll) {
    // Despite the parameter name, true clears the field, so the caret then lands at position 0;
    // otherwise it goes after the existing text.
    if (selectAll) {
      editText.setText("");
    }
    CharSequence text = editText.getText();
    InputMethodManager imm =
        (InputMethodManager) this.context.getSystemService("input_method");
    editText.requestFocus();
    editText.setSelection(text == null ? 0 : text.length());
    imm.showSoftInput(editText, 0);
  }

  public Integer getThemeColor(boolean incognito) {
    BrowserActivity context = this.context;
    // The stored value is parsed as a decimal int, so a non-numeric entry throws
    // NumberFormatException.
    String value =
        context.configStore.get(incognito ? "theme-incognito" : "theme");
    Integer color = value != null ? Integer.parseInt(value) : null;
    // Only incognito has a fallback, the incognito colour resource; the normal theme returns null
    // when nothing is stored.
    if (incognito && color == null) {
      return context.getColor(R.color.incognito);
    }
    return color;
  }

  public static void putJsonQuietly(JSONObject jsonObject, String key, Object value) {
    // Any exception from put is swallowed, so on failure the object is left without that change
    // and the caller is not told.
    try {
      jsonObject.put(key, value);
    } catch (Exception e) {
    }
  }

  public void openInStore(String packageName) {
    Context context = this.context;
    if (packageName != null) {
      try {
        Intent intent =
            new Intent("android.intent.action.VIEW")
                .setData(Uri.parse("market://details?id=".concat(packageName)));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
      } catch (Exception e) {
        try {
          Intent intent =
              new Intent("android.intent.action.VIEW")
                  .setData(
                      Uri.parse(
                          "https://play.google.com/store/apps/details?id=".concat(packageName)));
          intent.setPackage("com.android.vending");
          context.startActivity(intent);
        } catch (Exception e2) {
        }
      }
    }
  }

  public void startServiceWith(Class serviceClass, Bundle extras) {
    BrowserActivity context = this.context;
    context.startService(
        new Intent(context.getApplicationContext(), serviceClass).putExtras(extras));
  }

  public static String[] toStringArray(Object... args) {
    String[] strings = new String[args.length];
    for (int i = 0; i < args.length; ++i) {
      // String.valueOf turns null elements into the text null instead of throwing.
      strings[i] = String.valueOf(args[i]);
    }
    return strings;
  }

  public static void logDebug(Object... args) {
    StringBuilder builder = new StringBuilder();
    for (Object object : args) {
      builder.append(object);
      builder.append(" ");
    }
    // Parts are joined with spaces and trimmed; the millisecond timestamp is prefixed only when
    // the TIME_STAMPS debug switch is on, and all output goes to verbose under the Exception tag.
    if (Debug.TIME_STAMPS.debug()) {
      Log.v("Exception", System.currentTimeMillis() + " " + builder.toString().trim());
    } else {
      Log.v("Exception", builder.toString().trim());
    }
  }

  public static String stackTraceToString(Throwable throwable) {
    try {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      PrintStream printStream = new PrintStream(outputStream);
      throwable.printStackTrace(printStream);
      // The print stream is closed before reading so buffered trace text reaches the byte stream;
      // any failure returns an empty string.
      printStream.close();
      outputStream.close();
      return outputStream.toString();
    } catch (Exception e) {
      return "";
    }
  }

  public static void vibrate2(AppCompatActivity context, long duration) {
    ((Vibrator) context.getSystemService("vibrator")).vibrate(duration);
  }

  public static float dpToPx(float dp, Context context) {
    // Scales by densityDpi over 160, e.g. 10 dp at 480 dpi gives 30 px.
    return (context.getResources().getDisplayMetrics().densityDpi / 160f) * dp;
  }

  public static void sendFeedbackEmail(BrowserActivity context) {
    try {
      context.startActivity(
          new Intent("android.intent.action.SENDTO")
              .setData(Uri.parse("mailto:support@browser.example")));
    } catch (Exception e) {
      // Reached when no app handles the mailto intent; the error string is shown instead.
      context.utils.toastResource(R.string.number_label, true);
    }
  }

  public void shareText(String title, String text) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    // 268435456 is FLAG_ACTIVITY_NEW_TASK and the flag 1 added below is
    // FLAG_GRANT_READ_URI_PERMISSION; no chooser is used, so with no SEND handler startActivity
    // throws ActivityNotFoundException.
    intent.setFlags(268435456);
    intent.putExtra("android.intent.extra.TEXT", text);
    intent.putExtra("android.intent.extra.SUBJECT", title);
    intent.addFlags(1);
    this.context.startActivity(intent);
  }

  public static void makeToast(
      Context context, ThemeSwitcher themeHelper, int textId, boolean shortDuration) {
    StyledToast toast = new StyledToast(context, themeHelper);
    toast.setText(textId);
    toast.setDuration(shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    toast.show();
  }

  public static void makeToastText(
      Context context, ThemeSwitcher themeHelper, String text, boolean shortDuration) {
    StyledToast toast = new StyledToast(context, themeHelper);
    toast.setText(text);
    toast.setDuration(shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    toast.show();
  }

  public static String formatFileSize(int base, long size) {
    double remainingSize = size;
    String[] units =
        toStringArray("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB");
    int unitIndex = 0;
    // Divides by base until the value falls below it, e.g. base 1000 and 123456 gives 123.456, cut
    // to 123. and then 123 KB once the trailing dot is dropped; base must exceed 1 for the loop to
    // end.
    while (remainingSize >= (double) base) {
      remainingSize /= base;
      ++unitIndex;
    }
    String sizeStr = String.valueOf(remainingSize);
    // Keeps at most four characters, so 1536 in base 1024 gives 1.5 KB and 1048576 gives 1.0 MB.
    String formattedSize = sizeStr.length() > 4 ? sizeStr.substring(0, 4) : sizeStr;
    return formattedSize.replaceAll("\\.$", "")
        + " "
        + units[unitIndex];
  }

  public static String formatDate(String pattern, long timeMillis) {
    // A new SimpleDateFormat per call in the default locale, so no formatter state is shared
    // between threads.
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
  }

  public static void postDelayed2(Runnable action, int... delays) {
    if (delays.length > 0) {
      // Each delay posts the same action again, so two delays run it twice; with none it is posted
      // once with no delay, always on the main thread.
      for (int delay : delays) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delay);
      }
    } else {
      new Handler(Looper.getMainLooper()).post(action);
    }
  }

  public static String describeDate(BrowserActivity context, long timeMillis) {
    StringBuilder description = new StringBuilder();
    if (DateUtils.isToday(timeMillis)) {
      description.append(context.getString(R.string.surf_history_today));
    } else if (DateUtils.isToday(86400000L + timeMillis)) {
      description.append(context.getString(R.string.surf_history_yesterday));
    }
    if (description.length() > 0) {
      description.append(" - ");
    }
    // Any label is followed by a dash separator, then the weekday, day, abbreviated month and
    // year.
    description.append(formatDate("EEEE, dd MMM yyyy", timeMillis));
    return description.toString();
  }

  public static String formatDuration(int durationSeconds) {
    int seconds = durationSeconds % 60;
    // minutes holds seconds, not minutes, until the division below; e.g. 3725 gives seconds 5,
    // minutes 120 and hours 1, so 1:02:05, while 125 gives 02:05 with no hour part.
    int minutes = (durationSeconds - seconds) % 3600;
    int hours = (durationSeconds - seconds - minutes) / 3600;
    return (hours > 0 ? hours + ":" : "")
        + String.format("%02d:%02d", minutes / 60, seconds);
  }

  public static CharSequence highlightMatches(
      String text, String searchTerm, BackgroundColorSpan colorSpan) {
    // Any null or empty input returns the text unchanged as a plain String.
    if (text != null
        && searchTerm != null
        && colorSpan != null
        && text.length() > 0
        && searchTerm.length() > 0) {
      SpannableString spannableText = new SpannableString(text);
      // Both sides are lowercased with Locale.ROOT so matching ignores case.
      String normalizedText = text.toLowerCase(Locale.ROOT);
      String normalizedTerm = searchTerm.toLowerCase(Locale.ROOT);
      int matchLength = normalizedTerm.length();
      int currentIndex = 0;
      do {
        int matchIndex = normalizedText.indexOf(normalizedTerm, currentIndex);
        if (!(matchIndex > -1)) {
          break;
        }
        // The search resumes after the match, so matches never overlap; aaaa with term aa gets
        // spans 0 to 2 and 2 to 4, each a new span copying the colour.
        currentIndex = matchIndex + matchLength;
        spannableText.setSpan(
            new BackgroundColorSpan(colorSpan.getBackgroundColor()), matchIndex, currentIndex, 0);
      } while (true);
      return spannableText;
    }
    return text;
  }

  public static String extractHost(String url) {
    String host = Uri.parse(url).getHost();
    // Falls back to the whole input when the URL has no host, e.g. a bare word.
    return (host == null || host.length() <= 0) ? url : host;
  }

  public static int percent(long part, long total) {
    // Integer division truncates, e.g. 1 of 3 gives 33; a total of zero or less gives 0.
    return total > 0 ? (int) ((part * 100) / total) : 0;
  }

  public static long percentOf(int percentage, long total) {
    return (long)
        ((total / 100.0f) * Math.min(Math.max(percentage, 0), 100));
  }

  public static int randomInt(int min, int max) {
    // Both bounds are inclusive, e.g. 1 and 6 yield 1 to 6; max below min makes nextInt throw
    // IllegalArgumentException.
    return new Random().nextInt(max - min + 1) + min;
  }

  public static String buildOrigin(BrowserActivity context, String urlString) {
    String host = null;
    if (urlString != null) {
      try {
        host = Uri.parse(urlString).getHost();
        // Only hosts ending in a dot and letters go, lowercased, to registrableDomain; IP literals
        // and dotless hosts stay as they are, and an exception keeps whatever host was set before
        // it.
        if (host != null && fileExtMatcher.reset(host).matches()) {
          host = context.themeStyle.registrableDomain(host.toLowerCase());
        }
      } catch (Exception e) {
      }
    }
    return "https://" + (host == null ? "unknown" : host) + "/";
  }

  public static String extractOrigin(String urlString) {
    Matcher matcher = originMatcher;
    // Locked because reset, find and group all change the shared matcher's state.
    synchronized (matcher) {
      return urlString == null
              || !matcher.reset(urlString).find()
              ? null
              : matcher.group(1);
    }
  }

  /** Opens the system screen where the default apps, the browser among them, are chosen. */
  public void openDefaultSettings() {
    try {
      this.context.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
    } catch (Exception e) {
      this.toastResource(R.string.number_label, true);
    }
  }

  /** Runs the task off the main thread. */
  public static void execute(Runnable task) {
    // The cached pool creates threads as needed and reuses idle ones, so tasks are not queued
    // behind each other.
    BACKGROUND.execute(task);
  }

  private static final java.util.concurrent.ExecutorService BACKGROUND =
      java.util.concurrent.Executors.newCachedThreadPool();

  /** Puts the text on the system clipboard under the given label. */
  public static void copyToClipboard(Context context, String label, String text) {
    android.content.ClipboardManager clipboard =
        (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
  }

  // Other names the callers use for the members above.

  /** Same matcher as fileExtMatcher (read by callers only to load this class). */
  public static final Matcher matcher = fileExtMatcher;
  public static final Matcher webpExtMatcher = fileExtMatcher;

  public void show(int textId, boolean shortDuration) {
    toastResource(textId, shortDuration);
  }

  /** toastText under the name the download hand-off uses (ForwardingCallback). */
  public void showMessage(String text, boolean shortDuration) {
    toastText(text, shortDuration);
  }

  public void showMessage(int textId, boolean shortDuration) {
    toastResource(textId, shortDuration);
  }

  public void showToast(int textId, boolean shortDuration) {
    toastResource(textId, shortDuration);
  }

  public void toast(int textId, boolean shortDuration) {
    toastResource(textId, shortDuration);
  }

  public void share(String title, String text) {
    shareText(title, text);
  }

  public void setKeyboard(AppCompatEditText editText, boolean selectAll) {
    showKeyboard(editText, selectAll);
  }

  public Integer themeFor(boolean incognito) {
    return getThemeColor(incognito);
  }

  /**
   * Returns the colour from getThemeColor, not a flag.
   */
  public Integer isDark(boolean incognito) {
    return getThemeColor(incognito);
  }

  public void openStoreListing(String packageName) {
    openInStore(packageName);
  }

  public static void post(Runnable action, int... delays) {
    postDelayed2(action, delays);
  }

  public static void postDelayed(Runnable action, int delay) {
    postDelayed2(action, delay);
  }

  public static void postAction(Runnable action) {
    postDelayed2(action);
  }

  public static String[] toArgs(Object... args) {
    return toStringArray(args);
  }

  public static String[] strings(Object... args) {
    return toStringArray(args);
  }

  public static String[] whereArgs(Object... args) {
    return toStringArray(args);
  }

  public static long now() {
    return nowSeconds();
  }

  public static long unixTime() {
    return nowSeconds();
  }

  public static long timestamp() {
    return nowSeconds();
  }

  public static String formatSize(int base, long size) {
    return formatFileSize(base, size);
  }

  public static CharSequence highlight(String text, String searchTerm, BackgroundColorSpan colorSpan) {
    return highlightMatches(text, searchTerm, colorSpan);
  }

  public static void vibrate(AppCompatActivity context, long duration) {
    vibrate2(context, duration);
  }

  public static void log(Object... args) {
    logDebug(args);
  }

  public static void showToast(Context context, ThemeSwitcher themeHelper, int textId, boolean shortDuration) {
    makeToast(context, themeHelper, textId, shortDuration);
  }

  public static void showToast(Context context, ThemeSwitcher themeHelper, String text, boolean shortDuration) {
    makeToastText(context, themeHelper, text, shortDuration);
  }

  // Names BrowserActivity uses (core): putInt/putBoolean = putJsonQuietly, registerReceiver =
  // registerReceiverCompat.

  public static void putInt(JSONObject jsonObject, String key, int value) {
    putJsonQuietly(jsonObject, key, value);
  }

  public static void putBoolean(JSONObject jsonObject, String key, boolean value) {
    putJsonQuietly(jsonObject, key, value);
  }

  public static void registerReceiver(ContextWrapper context, BroadcastReceiver receiver, IntentFilter filter) {
    registerReceiverCompat(context, receiver, filter);
  }

  /** buildOrigin under the name the external-link handler calls it by (a page's site key). */
  public static String openInStore(BrowserActivity context, String urlString) {
    return buildOrigin(context, urlString);
  }
}
