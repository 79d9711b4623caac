/*
 * Drives the upgrade sheet through the app's own launch path. A launch intent with the vpn extra
 * opens the VPN sheet, its settings action opens the config sheet, and the first option row opens
 * SheetUpgrade. One test lets the billing client answer OK and checks the rows, the prices and the
 * trial note. It then taps a plan and Subscribe, and the premium state must not become SUBSCRIBED
 * in either the menu controller or the VPN sheet. The other test sets BILLING_UNAVAILABLE first
 * and expects a single note row and an empty cache directory.
 */
package com.dortera.browser.core.revenue;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetUpgrade;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SheetVPNConfig;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import plans.MonthlyPlanHolder;
import plans.YearlyPlanHolder;

/** The upgrade sheet, reached from the VPN sheet's options, lists the store's plans; buying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

  /**
   * Sessions and the billing client's test state are static, so a test that sets
   * BILLING_UNAVAILABLE would otherwise carry that answer into later tests in the same process.
   */
  @After
  public void reset() {
    BrowserProfiles.sessions.clear();
    BillingClient.setTestState(BillingClient.BillingResponseCode.OK, null, null); // the stand-in's own answer
  }

  /** Opens the VPN sheet the way its notification does, then its options, then taps smart connect. */
  static SheetUpgrade openUpgrade() throws Exception {
    // The extra vpn=open makes the activity open the VPN sheet at start, as a tap on its
    // notification would.
    Intent launch = StartApp.launcher(null).putExtra("vpn", "open");
    BrowserActivity window = StartApp.start(launch);
    // Gets past the consent step before any sheet is tapped.
    StartApp.consent(window);
    StartApp.tap(((SheetVPN) window.surfaceHelper.find(SheetVPN.class)).retry); // Settings
    SheetVPNConfig config = (SheetVPNConfig) window.surfaceHelper.find(SheetVPNConfig.class);
    RecyclerView options = config.rootView.findViewById(R.id.list);
    // Row 0 of the config list is the smart connect option. Its title view takes the tap, and the
    // upgrade sheet it opens is then found by class in the window's surface helper.
    StartApp.tap(StartApp.row(options, 0).itemView.findViewById(R.id.title)); // Smart connect
    return (SheetUpgrade) window.surfaceHelper.find(SheetUpgrade.class);
  }

  @Test
  public void upgradeSheetListsThePlansAndABuyStaysUnpaid() throws Exception {
    SheetUpgrade upgrade = openUpgrade(); // the stand-in's plans (stubs/.../billingclient/api/plans.json)
    // Lets the plan query finish on the main looper before items and the list's view holders are
    // read.
    idle();
    // Expected order is a header, the yearly plan, the monthly plan, then a SPAC row. The adapter
    // positions 1 and 2 used below depend on this order.
    assertEquals(Arrays.asList(SheetUpgrade.Type.HEAD, SheetUpgrade.Type.YEAR, SheetUpgrade.Type.MNTH, SheetUpgrade.Type.SPAC), upgrade.items);
    RecyclerView list = upgrade.rootView.findViewById(R.id.list);
    assertEquals("$29.99", ((YearlyPlanHolder) list.findViewHolderForAdapterPosition(1)).priceText.getText().toString());
    MonthlyPlanHolder month = (MonthlyPlanHolder) list.findViewHolderForAdapterPosition(2);
    assertEquals("$4.99", month.priceText.getText().toString());
    TextView trial = upgrade.rootView.findViewById(R.id.trial_note);
    // Before any tap the note shows a 7-day trial formatted into text_pro_trial_days. After the
    // monthly card is tapped it falls back to the plain text_pro_trial string.
    assertEquals(upgrade.getString(R.string.text_pro_trial_days, 7), trial.getText().toString());

    StartApp.tap(month.card); // the monthly plan has no trial
    assertEquals(upgrade.getString(R.string.text_pro_trial), trial.getText().toString());
    StartApp.tap(upgrade.rootView.findViewById(R.id.Footer)); // Subscribe: buy it; the user leaves the store's screen
    assertNull(ShadowToast.getLatestToast()); // the purchase screen opened (no failure message)
    // The menu controller keeps one state per pack. After a purchase flow that was left unpaid,
    // PREMIUM must not read SUBSCRIBED, and the sheet must still be added.
    Object state = ((ObservableArrayMap) upgrade.host.menuController.states).get(Subscribe$Pack.PREMIUM);
    assertNotEquals(Subscribe$State.SUBSCRIBED, state);
    assertTrue(upgrade.isAdded());
    SheetVPN vpn = (SheetVPN) upgrade.host.surfaceHelper.find(SheetVPN.class);
    assertEquals(Subscribe$State.UNSPECIFIED, vpn.subscriptionState); // the VPN sheet learned it too
  }

  @Test
  public void withTheStoreUnavailableTheSheetSaysSoAndNothingIsPaid() throws Exception {
    // Set before openUpgrade so the sheet's first billing query already gets the unavailable code.
    BillingClient.setTestState(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, null, null);
    SheetUpgrade upgrade = openUpgrade();
    StartApp.settle();
    // With no plans the list shrinks to one row, the note at position 0, whose label holds
    // upgrade_note_unavailable.
    assertEquals(1, upgrade.items.size());
    RecyclerView list = upgrade.rootView.findViewById(R.id.list);
    TextView note = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.label);
    assertEquals(upgrade.getString(R.string.upgrade_note_unavailable), note.getText().toString());
    assertNotEquals(Subscribe$State.SUBSCRIBED, ((ObservableArrayMap) upgrade.host.menuController.states).get(Subscribe$Pack.PREMIUM));
    assertEquals(0, upgrade.host.menuController.cacheDir.list().length); // no purchase token kept
  }
}
