/*
 * Checks the prompts reached from the options panel and the start screen. These are the rating
 * sheet and its feedback path, the standalone rating dialog, the WebView update offer when
 * profiles are unsupported, and the policy and terms links in the consent text. Each test drives
 * views by tapping and reads the outcome from started intents, stored settings or the URL a
 * WebView last loaded. WebViewHost.Features.oldWebView is a static flag, so closeWindows resets it
 * along with the sessions.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.WebViewHost;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.ActionHolder;
import com.dortera.browser.core.surf.AssistTask;
import app.dialog.ToggleDialog;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.RatingFragment;
import com.dortera.browser.ui.sheet.SheetWebFragment;
import com.dortera.browser.ui.space.LegalLinkSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rating and feedback from the options panel, the WebView update offer; the policy and terms pages from the consent text. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

  @After
  public void closeWindows() {
    // The static flag set by addingAProfileOnAnOldWebViewOffersItsUpdate is reset so it cannot
    // reach other tests.
    WebViewHost.Features.oldWebView = false;
    BrowserProfiles.sessions.clear();
  }

  /**
   * Row 1 of the options list holds a horizontal tile list, and tile 1 of it opens RatingFragment.
   * The stars are set on the RatingBar directly, then the button with id name submits them. The
   * sheet is returned so the caller can follow its next state.
   */
  static RatingFragment rate(BrowserActivity window, float stars) {
    RecyclerView list = Ui.options(window);
    RecyclerView tiles = row(list, 1).itemView.findViewById(R.id.listRecyclerView);
    row(tiles, 1).itemView.performClick(); // rate us
    idle();
    RatingFragment sheet = Ui.sheet(window, RatingFragment.class);
    ((RatingBar) sheet.rootView.findViewById(R.id.rating_stars)).setRating(stars);
    StartApp.tap(sheet.rootView.findViewById(R.id.name)); // the sheet's button (dialog_positive)
    return sheet;
  }

  @Test
  public void lowRatingAsksForFeedbackAndTopRatingLeadsToTheStore() throws Exception {
    BrowserActivity window = StartApp.window(null);
    // Three stars count as low, so the sheet must show its feedback field.
    RatingFragment sheet = rate(window, 3);
    EditText feedback = sheet.rootView.findViewById(R.id.edit_input);
    assertEquals(View.VISIBLE, feedback.getVisibility());
    feedback.setText("Tabs could be larger");
    // The same button sends the feedback. The loading view is shown while it goes out, and settle
    // waits for that to finish.
    StartApp.tap(sheet.rootView.findViewById(R.id.name));
    assertEquals(View.VISIBLE, sheet.rootView.findViewById(R.id.loading).getVisibility());
    StartApp.settle();
    sheet.closeSheet();
    idle();

    // With five stars the button leads, after the thanks, to the store. The started intent is read
    // through the application's shadow and must name this package.
    sheet = rate(window, 5);
    StartApp.settle(); // the thanks, then the store button
    StartApp.tap(sheet.rootView.findViewById(R.id.name));
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(store);
    assertTrue(store.getDataString().contains(window.getPackageName()));
  }

  /** The rating dialog (dialog_rating, shown by AssistTask 0): the stars are chosen by a finger on them. */
  @Test
  public void theRatingDialogsStarsAreTouchedALowRatingMailsFeedbackAndNotNowThanks() throws Exception {
    BrowserActivity window = StartApp.window(null);
    // The dialog is built directly and shown through surfaceHelper with an AssistTask wrapped in
    // an ActionHolder, so no panel tap is involved.
    app.dialog.RatingFragment dialog = new app.dialog.RatingFragment();
    window.surfaceHelper.show(dialog, new ActionHolder(new AssistTask(window.tabManager, 0)));
    idle();
    View root = dialog.getView();
    // Tapping the second star sets rating to 2 without any RatingBar.
    StartApp.tap(root.findViewById(R.id.star_2));
    StartApp.settle(); // the rating is sent, the feedback state and its close button come
    assertEquals(2, dialog.rating.get());
    assertEquals(View.VISIBLE, dialog.feedbackView.getVisibility());
    // StartApp.word finds the Feedback word inside feedbackView; tapping it must start a SENDTO
    // intent for the mail.
    StartApp.tap(StartApp.word(dialog.feedbackView)); // Feedback: the mail
    assertEquals("android.intent.action.SENDTO", shadowOf(window).getNextStartedActivity().getAction());

    // A fresh dialog is shown because the first one stays in its feedback state.
    dialog = new app.dialog.RatingFragment();
    window.surfaceHelper.show(dialog, new ActionHolder(new AssistTask(window.tabManager, 0)));
    idle();
    StartApp.tap(dialog.getView().findViewById(R.id.top_note)); // Not now: the thanks
    assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
    for (int i = 0; i < 6; i++) StartApp.settle(); // its close unlocks after 5 s
    StartApp.tap(StartApp.word(dialog.closeButton));
    // Closing after Not now stores 0 under rating-v2 in the analytics settings.
    assertEquals("0", window.analyticsClient.eventHelper.getSetting("rating-v2"));
  }

  @Test
  public void addingAProfileOnAnOldWebViewOffersItsUpdate() throws Exception {
    WebViewHost.Features.oldWebView = true; // a WebView too old for profiles (no MULTI_PROFILE)
    BrowserActivity window = StartApp.window("https://example.org/");
    ProfileSheet sheet = ProfilesTest.open(window);
    StartApp.tap(sheet.rootView.findViewById(R.id.new_profile)); // New profile
    // The offer is a ToggleDialog found among the window's fragments rather than a sheet, and its
    // saveButton accepts the update.
    ToggleDialog prompt = (ToggleDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ToggleDialog).findFirst().get();
    StartApp.tap(prompt.getView().findViewById(R.id.saveButton));
    Intent store = shadowOf(window).getNextStartedActivity();
    assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
  }

  @Test
  public void consentLinksOpenThePolicyAndTermsPages() throws Exception {
    // A launcher start with no URL shows the consent_text view and its LegalLinkSpan spans.
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    TextView note = window.findViewById(R.id.consent_text);
    Spanned text = (Spanned) note.getText();
    LegalLinkSpan[] links = text.getSpans(0, text.length(), LegalLinkSpan.class);
    // Each link is clicked, its page sheet's last loaded URL is checked, and the sheet is closed
    // before the next link so that Ui.sheet finds the new one.
    for (LegalLinkSpan link : links) {
      link.onClick(note); // what LinkMovementMethod does on a tap on the link
      idle();
      SheetWebFragment page = Ui.sheet(window, SheetWebFragment.class);
      String shown = shadowOf(page.webView).getLastLoadedUrl();
      // A span whose URL is #pp must load the privacy policy page, and any other span the terms
      // page.
      assertTrue(shown, shown.endsWith(link.span.getURL().equals("#pp") ? "/privacy-policy.html" : "/terms-of-service.html"));
      page.closeSheet();
      idle();
    }
    // With no spans the loop would pass after zero rounds, so the count of two is checked
    // afterwards.
    assertEquals(2, links.length);
  }
}
