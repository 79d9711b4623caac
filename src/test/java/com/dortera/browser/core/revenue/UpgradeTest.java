package com.dortera.browser.core.revenue;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import app.background.StyledToast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetUpgrade;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SheetVPNConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J38: the upgrade sheet, reached from the VPN sheet's options, lists the store's plans; buying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

  /** The store's subscription with yearly and monthly base plans and a 7-day yearly trial. */
  static final String PLANS = "{\"productId\":\"" + Subscribe$Pack.PREMIUM.code() + "\",\"type\":\"subs\","
      + "\"subscriptionOfferDetails\":["
      + "{\"basePlanId\":\"y\",\"offerIdToken\":\"ty\",\"pricingPhases\":[{\"priceAmountMicros\":29990000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1Y\"}]},"
      + "{\"basePlanId\":\"m\",\"offerIdToken\":\"tm\",\"pricingPhases\":[{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1M\"}]},"
      + "{\"basePlanId\":\"y\",\"offerId\":\"trial\",\"offerIdToken\":\"tt\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P7D\"},"
      + "{\"priceAmountMicros\":29990000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1Y\"}]}]}";

  @After
  public void reset() {
    BrowserProfiles.sessions.clear();
    BillingClient.setTestState(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, null, null);
  }

  /** Opens the VPN sheet the way its notification does, then its options, then taps smart connect. */
  static SheetUpgrade openUpgrade() throws Exception {
    Intent launch = StartApp.launcher(null).putExtra("vpn", "open");
    BrowserActivity window = StartApp.start(launch);
    StartApp.consent(window);
    ((SheetVPN) window.surfaceHelper.find(SheetVPN.class)).retry.performClick();
    idle();
    SheetVPNConfig config = (SheetVPNConfig) window.surfaceHelper.find(SheetVPNConfig.class);
    RecyclerView options = config.rootView.findViewById(R.id.list);
    options.findViewHolderForAdapterPosition(0).itemView.performClick(); // smart connect
    idle();
    return (SheetUpgrade) window.surfaceHelper.find(SheetUpgrade.class);
  }

  @Test
  public void upgradeSheetListsThePlansAndABuyStaysUnpaid() throws Exception {
    List<ProductDetails> store = Arrays.asList(new ProductDetails(PLANS));
    BillingClient.setTestState(BillingClient.BillingResponseCode.OK, store, null);
    SheetUpgrade upgrade = openUpgrade();
    idle();
    assertEquals(Arrays.asList(SheetUpgrade.Type.HEAD, SheetUpgrade.Type.YEAR, SheetUpgrade.Type.MNTH, SheetUpgrade.Type.SPAC), upgrade.items);
    assertEquals("Free for 7 days", ((TextView) upgrade.rootView.findViewById(R.id.trial_note)).getText().toString());

    upgrade.rootView.findViewById(R.id.Footer).performClick(); // buy the yearly plan with its trial
    idle();
    assertEquals(upgrade.getString(R.string.action_failed), ((StyledToast) ShadowToast.getLatestToast()).textView.getText().toString());
    Object state = ((ObservableArrayMap) upgrade.host.menuController.states).get(Subscribe$Pack.PREMIUM);
    assertNotEquals(Subscribe$State.SUBSCRIBED, state);
    assertTrue(upgrade.isAdded());
    SheetVPN vpn = (SheetVPN) upgrade.host.surfaceHelper.find(SheetVPN.class);
    assertEquals(Subscribe$State.UNSPECIFIED, vpn.subscriptionState); // the VPN sheet learned it too
  }

  @Test
  public void withTheStoreUnavailableTheSheetSaysSoAndNothingIsPaid() throws Exception {
    SheetUpgrade upgrade = openUpgrade(); // the stand-in's own answer: billing unavailable
    StartApp.settle();
    assertEquals(1, upgrade.items.size());
    RecyclerView list = upgrade.rootView.findViewById(R.id.list);
    TextView note = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.label);
    assertEquals(upgrade.getString(R.string.upgrade_note_unavailable), note.getText().toString());
    assertNotEquals(Subscribe$State.SUBSCRIBED, ((ObservableArrayMap) upgrade.host.menuController.states).get(Subscribe$Pack.PREMIUM));
    assertEquals(0, upgrade.host.menuController.cacheDir.list().length); // no purchase token kept
  }
}
