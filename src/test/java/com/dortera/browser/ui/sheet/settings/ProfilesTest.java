/*
 * Covers a profile from creation to removal through the options panel's user row: naming,
 * renaming, a pinned shortcut, switching windows, choosing an icon and deleting it. The static
 * helpers open, prompt, named, options, action and add are shared with PasscodeTest. They tap
 * views the way a finger would and fetch each resulting sheet through Ui.sheet, which fails the
 * test if that sheet is not open. Outcomes are checked in browsersDb, in the ShortcutManager, and
 * in the intents that Robolectric records as started.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.StoredItem;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.SheetBPP;
import com.dortera.browser.ui.sheet.SheetBPP_Options;
import com.dortera.browser.ui.sheet.SheetBPP_Prompt;
import com.dortera.browser.ui.sheet.SheetInfoFragment;
import com.dortera.browser.ui.sheet.SquircleHolder;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profiles from the options panel's user row (ProfileSheet, SheetBPP_*, BrowserProfiles). */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  public static ProfileSheet open(BrowserActivity window) {
    RecyclerView list = Ui.options(window);
    // Row 0 of the options list is the user row. The idle after the click lets ProfileSheet open
    // before Ui.sheet looks for it.
    row(list, 0).itemView.performClick(); // USER
    idle();
    return Ui.sheet(window, ProfileSheet.class);
  }

  /**
   * Fills the open SheetBPP_Prompt and saves it through the view with id no_button. settle lets
   * the write finish before callers read browsersDb or the sheet's items.
   */
  public static void prompt(BrowserActivity window, String text) throws InterruptedException {
    SheetBPP_Prompt prompt = Ui.sheet(window, SheetBPP_Prompt.class);
    EditText edit = prompt.rootView.findViewById(R.id.edit_input);
    edit.setText(text);
    StartApp.tap(prompt.rootView.findViewById(R.id.no_button)); // save
    StartApp.settle();
  }

  static StoredItem named(ProfileSheet sheet, String title) {
    // sheet.items mixes StoredItem profiles with other entries. The first entry whose title
    // matches wins, so a duplicate name returns the earlier one, and null means nothing matched.
    for (Object item : sheet.items) {
      if (item instanceof StoredItem && title.equals(((StoredItem) item).title)) return (StoredItem) item;
    }
    return null;
  }

  static SheetBPP_Options options(BrowserActivity window, ProfileSheet sheet, StoredItem profile) {
    // The row position is the profile's index in sheet.items, so items and the list's rows must be
    // in the same order. A profile missing from items gives index -1.
    RecyclerView.ViewHolder row = row(sheet.list, sheet.items.indexOf(profile));
    StartApp.tap(row.itemView.findViewById(R.id.more)); // its options button
    return Ui.sheet(window, SheetBPP_Options.class);
  }

  static void action(SheetBPP_Options sheet, SheetBPP_Options.Action action) {
    RecyclerView list = sheet.rootView.findViewById(R.id.sheet_list);
    // Rows of sheet_list are taken to follow the order of sheet.actions, so an action's index is
    // also its row. An action that is not offered fails with an AssertionError instead of tapping
    // nothing.
    for (int i = 0; i < sheet.actions.size(); i++) {
      if (((com.dortera.browser.ui.sheet.OptionItem) sheet.actions.get(i)).action == action) {
        StartApp.tap(row(list, i).itemView.findViewById(R.id.label));
        return;
      }
    }
    throw new AssertionError(action + " not offered");
  }

  /** Adds a profile with New profile and the name prompt. */
  static StoredItem add(BrowserActivity window, ProfileSheet sheet, String name) throws InterruptedException {
    // Returns the new profile found by its title, or null if the prompt added none.
    StartApp.tap(sheet.rootView.findViewById(R.id.new_profile));
    prompt(window, name);
    return named(sheet, name);
  }

  @Test
  public void createRenamePinSwitchAndRemoveAProfile() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    ProfileSheet sheet = open(window);
    StoredItem work = add(window, sheet, "Work");
    assertNotNull(work);

    SheetBPP_Options options = options(window, sheet, work);
    // CHANGE_NAME reuses the same prompt sheet as New profile.
    action(options, SheetBPP_Options.Action.CHANGE_NAME);
    prompt(window, "Office");
    assertEquals("Office", window.browsersDb.find(work.id).title);

    // The profile is looked up under its new title, because work still holds the old one.
    options = options(window, sheet, named(sheet, "Office"));
    action(options, SheetBPP_Options.Action.SHORTCUT);
    ShortcutManager shortcuts = window.getSystemService(ShortcutManager.class);
    // The first pinned shortcut is taken to be the one just made. Its intent must carry the
    // profile id in the extra user.
    ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
    Intent shortcut = pinned.getIntent();
    assertEquals(work.id, shortcut.getLongExtra("user", -1));

    // Switching from the list opens the profile's own window.
    StartApp.tap(row(sheet.list, sheet.items.indexOf(named(sheet, "Office"))).itemView.findViewById(R.id.name));
    Intent open = shadowOf(window).getNextStartedActivity();
    // The profile's window must start as an activity class named Browser$ followed by one letter
    // from B to J.
    assertTrue(open.getComponent().getClassName().matches(".*Browser\\$[B-J]"));
    assertEquals(work.id, open.getLongExtra("user", -1));

    // So does the pinned shortcut, through Router.
    BrowserActivity office = StartApp.start(shortcut);
    assertEquals(work.id, office.userId);
    assertEquals(open.getComponent().getClassName(), office.getClass().getName());

    // An open profile is not removed; once its window is closed it is.
    options = options(window, sheet, named(sheet, "Office"));
    // While the Office window is open, DANGER_REMOVE must show no SheetInfoFragment.
    action(options, SheetBPP_Options.Action.DANGER_REMOVE);
    assertNull(window.surfaceHelper.find(SheetInfoFragment.class));
    options.closeSheet();
    // Once StartApp.close has closed the Office window, the same action shows the removal
    // confirmation.
    StartApp.close();
    options = options(window, sheet, named(sheet, "Office"));
    action(options, SheetBPP_Options.Action.DANGER_REMOVE);
    SheetInfoFragment remove = Ui.sheet(window, SheetInfoFragment.class);
    // Removal is confirmed with a long press on secondaryText, and settle lets the delete reach
    // browsersDb.
    StartApp.press(remove.rootView.findViewById(R.id.secondaryText));
    StartApp.settle();
    assertNull(window.browsersDb.find(work.id));
  }

  @Test
  public void theIconPickerShowsTheBackendsIconsAndSavesTheOneTapped() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    ProfileSheet sheet = open(window);
    StoredItem profile = add(window, sheet, "Work"); // the first profile has no options
    action(options(window, sheet, profile), SheetBPP_Options.Action.CHANGE_ICON);
    SheetBPP picker = Ui.sheet(window, SheetBPP.class);

    // The list and the icons come from the backend stand-in's dyn/bpp folder.
    RecyclerView grid = picker.rootView.findViewById(R.id.parts);
    // The picker fills its grid asynchronously, so waitFor polls until the grid is visible before
    // its two items are counted.
    waitFor("icon list", () -> grid.getVisibility() == android.view.View.VISIBLE);
    assertEquals(2, grid.getAdapter().getItemCount());
    // Row 1 is a SquircleHolder whose iconBytes load separately. They are awaited before the tap
    // so that the stored icon can be compared.
    SquircleHolder orange = (SquircleHolder) row(grid, 1);
    waitFor("icon", () -> orange.iconBytes != null);
    StartApp.tap(orange.itemView);
    // The stored icon must equal the file's bytes exactly, which means the SVG is kept unchanged.
    assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/dyn/bpp/orange.svg")), window.browsersDb.find(profile.id).icon);
  }
}
