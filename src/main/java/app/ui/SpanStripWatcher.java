/*
 * Removes every CharacterStyle span after each edit, so the text keeps no character formatting
 * whether it was typed or pasted. The before and during hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;

public final class SpanStripWatcher implements TextWatcher {

	@Override
	public final void afterTextChanged(Editable editable) {
		CharacterStyle[] spans = editable.getSpans(0, editable.length(), CharacterStyle.class);
		for (CharacterStyle style : spans) {
			editable.removeSpan(style);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
