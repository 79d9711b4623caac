/*
 * Checks that words spoken into the address bar's microphone are loaded as a search in the shown
 * tab. Before the activity starts, the test registers a recognition service and grants
 * RECORD_AUDIO. It then opens the address bar, taps the microphone by its label and drives the
 * most recently created SpeechRecognizer through its shadow, first a sound level and then a
 * results bundle. The tab must load Search$Engine.DORTERA.link of the phrase, and the address bar
 * must be hidden again.
 */
package com.dortera.browser.ui.bars;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Search$Engine;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** The address bar's voice input: the microphone of the address bar (Listen) hears words, and they load. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

  /**
   * Clears the static sessions so this test's window does not remain for later tests.
   */
  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void spokenWordsAreSearchedInTheTab() throws Exception {
    // The device: a speech recogniser is installed and the app may record audio.
    ComponentName recogniser = new ComponentName("org.example.speech", "org.example.speech.Recogniser");
    // A query for RecognitionService.SERVICE_INTERFACE finds the recogniser only when it is both
    // installed and carries that intent filter, hence both calls.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recogniser);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addIntentFilterForService(recogniser, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    // Granted before the activity starts, so the permission is already held when the microphone is
    // tapped.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);

    window.tabManager.toolbarActions.titleText.performClick(); // the address bar opens
    idle();
    // The microphone is found by its control_voice text inside find_row_fourth, and the tap lands
    // on that text the way a finger would.
    tap(StartApp.word(window.spaceManager.root.findViewById(R.id.find_row_fourth), window.getString(R.string.control_voice))); // the microphone
    // getLatestSpeechRecognizer returns the recogniser created most recently, so it must be read
    // after the microphone tap.
    ShadowSpeechRecognizer heard = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    heard.triggerOnRmsChanged(5f);
    Bundle words = new Bundle();
    // RESULTS_RECOGNITION holds the candidate phrases; here there is one, "cats and dogs".
    words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("cats and dogs")));
    heard.triggerOnResults(words);
    idle();
    // Compared with the search engine's own link for the exact phrase, so any change in how the
    // phrase becomes a URL shows up here.
    assertEquals(Search$Engine.DORTERA.link("cats and dogs"), shadowOf(window.tabManager.tab).getLastLoadedUrl());
    assertFalse(window.spaceManager.isShown());
  }
}
