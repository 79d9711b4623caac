/*
 * Drives a profile's passcode through its whole life in one Robolectric run. The code is created
 * and confirmed on the pad of the passcode sheet, demanded at the profile's next start, and then
 * deleted from the passcode settings. The ProfilesTest helpers open the profile sheet, add the
 * profile and reach its options, and Ui.sheet fetches each sheet. The stored code is read back
 * from browsersDb as the profile's type, which is -1 while no code is set.
 * BrowserProfiles.sessions is static, so it is cleared after the test and again in mid-test before
 * the second start.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.StoredItem;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.PasscodeSheet;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.SheetBPP_Options;
import com.dortera.browser.ui.sheet.SheetBPP_Passconf;
import com.dortera.browser.ui.view.Passcode;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A profile's passcode (PasscodeSheet, Passcode view) set, confirmed, asked at start, removed. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

  @After
  public void closeWindows() {
    // Leaves the static session map empty so the next test starts with no session from this one.
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void codeIsConfirmedAskedAtTheNextStartAndRemoved() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    ProfileSheet sheet = ProfilesTest.open(window);
    StoredItem work = ProfilesTest.add(window, sheet, "Work"); // the first profile has no options button
    SheetBPP_Options options = ProfilesTest.options(window, sheet, work);
    ProfilesTest.action(options, SheetBPP_Options.Action.PASSCODE_CREATE);
    PasscodeSheet create = Ui.sheet(window, PasscodeSheet.class);
    Passcode pad = create.rootView.findViewById(R.id.passcode);

    // The first six-digit entry is taken as the code and the second as its confirmation; a
    // differing second entry keeps type at -1 and the pad on screen.
    StartApp.typePasscode(pad, "052931");
    StartApp.typePasscode(pad, "052932"); // a mismatch is refused
    assertEquals(-1, window.browsersDb.find(work.id).type);
    assertEquals(View.VISIBLE, pad.getVisibility());

    // A matching pair stores the code. Because type holds it as an int, the leading zero of 052931
    // is lost and 52931 is what gets compared.
    StartApp.typePasscode(pad, "052931");
    StartApp.typePasscode(pad, "052931");
    assertEquals(52931, window.browsersDb.find(work.id).type); // a code beginning with 0
    // Closing the window and clearing the sessions makes the next start a fresh one, so the lock
    // has to ask again.
    StartApp.close();
    BrowserProfiles.sessions.clear();

    // The profile's next start asks for it before the session.
    BrowserActivity next = StartApp.start(StartApp.launcher(null).putExtra("user", work.id));
    Passcode lock = next.findViewById(R.id.passcode);
    assertEquals(View.VISIBLE, lock.getVisibility());
    // A wrong code keeps the lock shown. Here typePasscode is given the activity rather than a pad
    // view.
    StartApp.typePasscode(next, "000000");
    assertEquals(View.VISIBLE, lock.getVisibility());
    StartApp.typePasscode(next, "052931");
    // settle lets the unlock finish before the check. The lock only has to stop being VISIBLE, so
    // GONE and INVISIBLE both pass.
    StartApp.settle();
    assertTrue(lock.getVisibility() != View.VISIBLE);

    // Removing it: the options ask for it first, then the passcode settings delete it on a long press.
    sheet = ProfilesTest.open(next);
    // The profile is looked up again by title in the new window's sheet instead of reusing work.
    options = ProfilesTest.options(next, sheet, ProfilesTest.named(sheet, "Work"));
    ProfilesTest.action(options, SheetBPP_Options.Action.PASSCODE_CONFIG);
    // PASSCODE_CONFIG first shows the lock_passcode pad on the options sheet; SheetBPP_Passconf is
    // expected only after the right code is typed there.
    Passcode gate = options.rootView.findViewById(R.id.lock_passcode);
    StartApp.typePasscode(gate, "052931");
    StartApp.settle();
    SheetBPP_Passconf conf = Ui.sheet(next, SheetBPP_Passconf.class);
    RecyclerView list = conf.rootView.findViewById(R.id.list);
    // The DELX row is located through its index in conf.types. A long press on its title, not a
    // tap, removes the code and puts type back to -1.
    StartApp.press(row(list, conf.types.indexOf(SheetBPP_Passconf.Type.DELX)).itemView.findViewById(R.id.data_title));
    assertEquals(-1, next.browsersDb.find(work.id).type);
  }
}
