/*
 * Feeds speech recognizer events into a shared a7 object, setting its flag a and casting field g
 * to the Listen button and field d to a SpeechResultCallback. Start of speech shows listeningIcon.
 * End of speech and errors restore the button's scale, listening state and idleIcon. Results and
 * errors both reach the callback, with errors passed as null.
 */
package app.ui;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.a7;
import com.dortera.browser.ui.view.Listen;

public final class ListenRecognitionListener implements RecognitionListener {

	public final a7 state;

	public ListenRecognitionListener(a7 state) {
		this.state = state;
	}

	@Override
	public final void onBeginningOfSpeech() {
		a7 st = state;
		st.a = true;
		((Listen) st.g).setImageDrawable(((Listen) st.g).listeningIcon);
	}

	@Override
	public final void onBufferReceived(byte[] buffer) {

	}

	@Override
	public final void onEndOfSpeech() {
		a7 st = state;
		st.a = false;
		((Listen) st.g).setScaleX(1f);
		((Listen) st.g).setScaleY(1f);
		((Listen) st.g).setListening(false);
		((Listen) st.g).setImageDrawable(((Listen) st.g).idleIcon);
	}

	@Override
	public final void onError(int code) {
		a7 st = state;
		st.a = false;
		((Listen) st.g).setScaleX(1f);
		((Listen) st.g).setScaleY(1f);
		((Listen) st.g).setListening(false);
		((Listen) st.g).setImageDrawable(((Listen) st.g).idleIcon);
		((SpeechResultCallback) st.d).onMessage(null);
	}

	@Override
	public final void onEvent(int code, Bundle params) {

	}

	@Override
	public final void onPartialResults(Bundle bundle) {

	}

	@Override
	public final void onReadyForSpeech(Bundle bundle) {
		state.a = true;
	}

	@Override
	public final void onResults(Bundle results) {
		a7 st = state;
		st.a = false;

		// Joins all recognized alternatives with spaces. A join that is blank after trimming is
		// reported as null rather than an empty string.
		String text = TextUtils.join(" ",
					  results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
		((SpeechResultCallback) st.d).onMessage(text.trim().length() > 0 ? text.trim() : null);
	}

	@Override
	public final void onRmsChanged(float rmsdB) {
		a7 st = state;
		if (st.a) {
			// Clamps rmsdB to [-10, 10], maps it to [-1, 1], then to a scale of 0.75 to 1.25. For
			// example, rmsdB 6 gives 0.6, then 0.15, so the scale is 1.15. The scale is applied
			// only while flag a is set.
			float it = Math.max(Math.min(rmsdB, 10f), -10f) / 10f;
			float sc = it / 4f + 1f;

			Listen listen = (Listen) st.g;
			listen.setScaleX(sc);
			listen.setScaleY(sc);
		}
	}
}
