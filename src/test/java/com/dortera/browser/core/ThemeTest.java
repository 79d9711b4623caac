package com.dortera.browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Bound layouts take their colours from the theme object and redraw when it changes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void boundLayoutFollowsTheThemeColour() throws Exception {
    // The first-run consent is a bound layout inflated through ThemeSwitcher.inflate.
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    TextView note = window.findViewById(R.id.consent_text);
    assertEquals(window.themeHelper.backgroundColor, note.getHighlightColor());
    assertEquals(window.getColor(R.color.text_secondary), note.getCurrentTextColor());
    int lightText = note.getCurrentTextColor();

    // A dark colour chosen in the theme sheet: stored, then applied (SheetTheme's path).
    int dark = 0xFF202124;
    window.configStore.put("theme", String.valueOf(dark));
    window.themeHelper.apply(window.utils.themeFor(false), window);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    assertEquals(dark, window.themeHelper.backgroundColor);
    assertEquals(dark, note.getHighlightColor());
    assertEquals(window.getColor(R.color.text_secondary), note.getCurrentTextColor());
    assertNotEquals(lightText, note.getCurrentTextColor()); // the night colour
  }
}
