/*
 * Checks the theme sheet reached through PLUG tile 2: choosing DARK, picking and saving a custom
 * colour, and deleting a saved one. Each choice is expected in the theme key of configStore and in
 * themeHelper.backgroundColor. Custom colours are also expected as a row of table clrs, read
 * through sheet.db. sheet.colorTypes mirrors the sheet's rows, so its indices serve as the row
 * positions that are tapped.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavel.pikolo.HSLColorPicker;
import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.ColorSheet;
import com.dortera.browser.ui.sheet.SheetTheme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's part of theming: the theme sheet (SheetTheme, ColorSheet, table clrs) from the options panel. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSheetTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void darkAndCustomColoursAreStoredAndRedrawTheWindow() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    Ui.plug(window, 2);
    SheetTheme sheet = Ui.sheet(window, SheetTheme.class);
    RecyclerView list = sheet.rootView.findViewById(R.id.list);

    // Row 2 is DARK. Its colour is stored as the decimal string of the colour int, and it also
    // switches AppCompat to night mode.
    StartApp.tap(row(list, 2).itemView.findViewById(R.id.icon)); // DARK
    int dark = window.getColor(R.color.theme_dark);
    assertEquals(String.valueOf(dark), window.configStore.getConfig("theme"));
    assertEquals(dark, window.themeHelper.backgroundColor);
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

    StartApp.tap(row(list, 4).itemView.findViewById(R.id.icon)); // CUSTOM
    ColorSheet colors = Ui.sheet(window, ColorSheet.class);
    HSLColorPicker picker = colors.rootView.findViewById(R.id.picker);
    long t = SystemClock.uptimeMillis();
    // A single ACTION_DOWN a third of the way across the picker, at y 1, selects a colour. Its
    // exact value does not matter, only that the same value is stored.
    picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 1f, 0));
    int picked = picker.getColor();
    StartApp.tap(colors.rootView.findViewById(R.id.dialog_positive)); // Save

    assertEquals(String.valueOf(picked), window.configStore.getConfig("theme"));
    assertEquals(picked, window.themeHelper.backgroundColor);
    // Rows are ordered by unx newest first, so the colour just saved should be the first row.
    try (Cursor saved = sheet.db.getReadableDatabase().rawQuery("SELECT clr FROM clrs ORDER BY unx DESC", null)) {
      assertTrue(saved.moveToFirst());
      assertEquals(picked, saved.getInt(0));
    }
    // The saved colour is expected as an Integer entry right after CUSTOM in colorTypes.
    int saved = sheet.colorTypes.indexOf(SheetTheme.Type.CUSTOM) + 1;
    assertEquals(Integer.valueOf(picked), sheet.colorTypes.get(saved));

    // A long press on the saved colour edits it; Delete removes it.
    StartApp.press(row(list, saved).itemView.findViewById(R.id.icon));
    colors = Ui.sheet(window, ColorSheet.class);
    StartApp.tap(StartApp.word(colors.rootView.findViewById(R.id.color_clear)));
    // The int picked is autoboxed to an Integer, so indexOf compares it with the Integer entries.
    assertEquals(-1, sheet.colorTypes.indexOf(picked));
    try (Cursor saved2 = sheet.db.getReadableDatabase().rawQuery("SELECT clr FROM clrs WHERE clr = ?", new String[] {String.valueOf(picked)})) {
      assertFalse(saved2.moveToFirst());
    }
  }
}
