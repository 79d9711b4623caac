/*
 * Underline span whose drawing step turns the underline off, used to draw link text without one.
 */
package com.dortera.browser.ui.space;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

class NoUnderlineSpan extends UnderlineSpan {
	@Override
	public final void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
	}
}
