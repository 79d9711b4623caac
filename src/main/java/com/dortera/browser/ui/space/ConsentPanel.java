/*
 * Builds the consent screen by inflating its layout into the browser's main view, turning the HTML
 * consent note into tappable links and hooking the two buttons to ConsentClickListener. Subclasses
 * reach the inflated root and the activity through the final fields.
 */
package com.dortera.browser.ui.space;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

public abstract class ConsentPanel {
	public final View root;
	public final BrowserActivity browser;

	public ConsentPanel(BrowserActivity activity) {
		browser = activity;
		root = ThemeSwitcher.inflate(activity, R.layout.space_consent,
				activity.getDorteraView(), true);
		TextView label = root.findViewById(R.id.consent_text);
		Spanned source = Html.fromHtml(activity.getString(R.string.consent_note),
				Html.FROM_HTML_MODE_COMPACT);
		SpannableStringBuilder builder = new SpannableStringBuilder(source);
		// Each URLSpan from the HTML is replaced by a LegalLinkSpan holding that span, so taps go
		// to in-app handling; a NoUnderlineSpan and a fixed color restyle the same range with the
		// original flags.
		for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
			int start = builder.getSpanStart(urlSpan);
			int end = builder.getSpanEnd(urlSpan);
			int flags = builder.getSpanFlags(urlSpan);
			builder.setSpan(new LegalLinkSpan(this, urlSpan), start, end, flags);
			builder.setSpan(new NoUnderlineSpan(), start, end, flags);
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0858CF")), start, end, flags);
			// Without this removal the URLSpan would stay clickable on the same range and keep its
			// own underline.
			builder.removeSpan(urlSpan);
		}
		label.setText(builder);
		// LinkMovementMethod is what routes taps in the TextView to the clickable spans.
		label.setMovementMethod(LinkMovementMethod.getInstance());
		root.findViewById(R.id.consent_button).setOnClickListener(new ConsentClickListener(this, 0));
		root.findViewById(R.id.consent_cancel).setOnClickListener(new ConsentClickListener(this, 1));
	}
}
