/*
 * Exercises the settings sheet opened from the options panel's PLUG strip. It checks that each key
 * is stored in configStore or prefs and applied where it is read, mostly on the open tab's
 * WebSettings. The helpers open, tap and setting are shared with VanishTest, and setting maps a
 * key such as browsing-mode-images to its shown row. Dialogs raised by a row are found among the
 * window's fragments and confirmed with their positive buttons.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RangePickerDialog;
import app.dialog.ToggleDialog;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.bars.PageToolsTest;
import com.dortera.browser.ui.sheet.SheetChoice;
import com.dortera.browser.ui.sheet.SheetSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings sheet from the options panel; its keys take effect where the code reads them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static SheetSettings open(BrowserActivity window) {
    // Tile 0 of the PLUG strip opens the settings sheet.
    Ui.plug(window, 0);
    return Ui.sheet(window, SheetSettings.class);
  }

  /** A finger on the row's title. */
  static void tap(SheetSettings sheet, String item) {
    StartApp.tap(setting(sheet, item).findViewById(R.id.head));
  }

  /** The shown row of the setting {@code item}. */
  static View setting(SheetSettings sheet, String item) {
    // Only visibleItems is searched, and its index is taken as the list row, so a row hidden by
    // the search field is reported as not listed.
    for (int i = 0; i < sheet.visibleItems.size(); i++) {
      if (item.equals(sheet.visibleItems.get(i).getString("item"))) return row(sheet.list, i).itemView;
    }
    throw new AssertionError(item + " not listed");
  }

  @Test
  public void imagesKeyIsStoredAndAppliedToTheOpenTab() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    SheetSettings sheet = open(window);
    // The images key starts off, so the tab does not block network images.
    assertFalse(window.tabManager.tab.getSettings().getBlockNetworkImage());
    // Found through the sheet's search: Search shows the field, Clear empties it.
    StartApp.tap(sheet.rootView.findViewById(R.id.button_search));
    // Typing images narrows visibleItems, and idle lets the filter apply before the row is looked
    // up.
    sheet.searchField.setText("images");
    idle();
    // Tapping the title stores 1 and immediately blocks network images on the open tab.
    tap(sheet, "browsing-mode-images");
    assertEquals("1", window.configStore.getConfig("browsing-mode-images"));
    assertTrue(window.tabManager.tab.getSettings().getBlockNetworkImage());
    StartApp.tap(sheet.rootView.findViewById(R.id.button_back));
    assertEquals("", sheet.searchField.getText().toString());
    // The row is looked up again after the search is cleared. Its toggle_switch turns the same key
    // back to 0 and unblocks the images.
    StartApp.tap(setting(sheet, "browsing-mode-images").findViewById(R.id.toggle_switch)); // a finger on its switch
    assertEquals("0", window.configStore.getConfig("browsing-mode-images"));
    assertFalse(window.tabManager.tab.getSettings().getBlockNetworkImage());
  }

  @Test
  public void searchEngineChosenInTheChoiceSheetIsStoredAndUsed() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    SheetSettings sheet = open(window);
    tap(sheet, "search-engine-v4");
    SheetChoice choice = Ui.sheet(window, SheetChoice.class);
    RecyclerView list = choice.rootView.findViewById(R.id.list);
    Search$Engine current = (Search$Engine) ((ObservableField) window.sessionTask.engine).get();
    // pick is a row index into the choice list, assumed to be in Search$Engine order. It avoids
    // the current engine so the choice is a real change: if engine 1 is current, row 2 is picked,
    // otherwise row 1.
    int pick = current == Search$Engine.values()[1] ? 2 : 1;
    StartApp.tap(row(list, pick).itemView.findViewById(R.id.title));
    Search$Engine chosen = Search$Engine.values()[pick];
    // The engine is stored by its enum name and also set on sessionTask.engine.
    assertEquals(chosen.name(), window.configStore.getConfig("search-engine-v4"));
    assertEquals(chosen, ((ObservableField) window.sessionTask.engine).get());
  }

  @Test
  public void slidersStoreUiScaleAndParallelDownloads() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    SheetSettings sheet = open(window);
    tap(sheet, "speedrun.max");
    // speedrun.max opens a RangePickerDialog, which is found among the fragments because it is not
    // a sheet.
    RangePickerDialog dialog = (RangePickerDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof RangePickerDialog).findFirst().get();
    ((SeekBar) dialog.seekBar).setProgress(4); // 1 + 4
    StartApp.tap(dialog.getView().findViewById(R.id.dialog_positive));
    // With a minimum of 1, progress 4 reads back as 5.
    assertEquals(5, window.prefs.getInt(2, "speedrun.max"));

    tap(sheet, "ui-scaling");
    dialog = (RangePickerDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof RangePickerDialog).findFirst().get();
    // The ui-scaling picker starts at -3, so progress 5 stores 2.
    dialog.seekBar.setProgress(5); // -3 + 5
    StartApp.tap(dialog.getView().findViewById(R.id.dialog_positive));
    assertEquals(Integer.valueOf(2), ThemeSwitcher.readUiScaling(window));
  }

  @Test
  public void textSizeRowResetsTheSizesPickedForSites() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    // The page tools' text-size picker stores the site's size under ts:example.org.
    PageToolsTest.tapTool(window, "TEXT_SIZE"); // the page tools' picker keeps a size for the site
    RangePickerDialog picker = (RangePickerDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof RangePickerDialog).findFirst().get();
    picker.seekBar.setProgress(10); // 5 + 10: 150%
    StartApp.tap(picker.getView().findViewById(R.id.dialog_positive));
    assertEquals(150, window.tabManager.tab.getSettings().getTextZoom());
    PageToolsTest.closePanels(window);

    // The text-size row asks before resetting. saveButton confirms, which removes ts:example.org
    // and puts the tab back to a zoom of 100.
    tap(open(window), "text-size");
    ToggleDialog confirm = (ToggleDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ToggleDialog).findFirst().get();
    StartApp.tap(confirm.getView().findViewById(R.id.saveButton));
    assertNull(window.configStore.getConfig("ts:example.org"));
    assertEquals(100, window.tabManager.tab.getSettings().getTextZoom());
  }

  @Test
  public void defaultBrowserTileRequestsTheBrowserRole() throws Exception {
    BrowserActivity window = StartApp.window(null);
    RoleManager roles = window.getSystemService(RoleManager.class);
    // The browser role is made available on Robolectric's RoleManager shadow before the tile is
    // tapped.
    shadowOf(roles).addAvailableRole(RoleManager.ROLE_BROWSER);
    RecyclerView list = Ui.options(window);
    RecyclerView tiles = row(list, 1).itemView.findViewById(R.id.listRecyclerView);
    // Tile 0 of the strip in row 1 is the default-browser tile. Its request is the next started
    // intent, checked by its ROLE_NAME extra.
    row(tiles, 0).itemView.performClick();
    Intent request = shadowOf(window).getNextStartedActivity();
    assertNotNull(request);
    assertEquals(RoleManager.ROLE_BROWSER, request.getStringExtra("android.intent.extra.ROLE_NAME"));
  }
}
