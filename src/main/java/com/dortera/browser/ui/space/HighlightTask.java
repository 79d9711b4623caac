/*
 * Turns a suggestion's text into styled display text. A URL gets its host converted to Unicode and
 * its path decoded, then each word that starts with a query term gets that prefix wrapped in bold
 * tags. The result is parsed with Html.fromHtml and posted through the panel's handler.
 */
package com.dortera.browser.ui.space;

import android.text.Html;
import android.text.Spanned;

import app.bridge.MultiHandler;
import app.background.AppUtils;
import app.background.UrlKeys;

import com.google.android.gms.measurement.internal.W0_2;

import java.net.IDN;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HighlightTask implements Runnable {
	public final SpacePanel session;
	public final String[] terms;
	public final MultiHandler callback;
	public final String text;

	public HighlightTask(SpacePanel session, String text, String[] terms, MultiHandler callback) {
		this.session = session;
		this.text = text;
		this.terms = terms;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String text = this.text;
		if (text.startsWith("http")) {
			// Show the host in Unicode and the path decoded
			try {
				int hostStart = text.indexOf("://") + 3;
				int pathStart = text.indexOf("/", hostStart);
				text = text.substring(0, hostStart) + IDN.toUnicode(text.substring(hostStart, pathStart))
						+ URLDecoder.decode(text.substring(pathStart), StandardCharsets.UTF_8.toString());
			} catch (Exception e) {}
		}
		// Bold the start of every word that begins with one of the terms
		try {
			StringBuilder builder = new StringBuilder();
			Pattern splitter = UrlKeys.wordSplitter;
			String[] words;
			synchronized (splitter) {
				words = splitter.split(text);
			}
			nextWord:
			for (String word : words) {
				int length = word.length();
				if (word.trim().length() > 0) {
					for (String term : terms) {
						int termLength = term.length();
						// Matching ignores case, empty terms are skipped and the first matching
						// term wins; with term "goo", "Google" becomes "<b>Goo</b>gle" and "goo"
						// becomes "<b>goo</b>".
						if (termLength > 0 && word.toLowerCase().startsWith(term.toLowerCase())) {
							if (length > termLength) {
								builder.append("<b>");
								builder.append(word.substring(0, termLength));
								builder.append("</b>");
								builder.append(word.substring(termLength));
								continue nextWord;
							}
							builder.append("<b>");
							builder.append(word);
							builder.append("</b>");
							continue nextWord;
						}
					}
				}
				builder.append(word);
			}
			text = builder.toString();
		} catch (Exception e) {}
		Matcher matcher = AppUtils.fileExtMatcher;
		Spanned converted = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
		session.handler.post(new W0_2(16, this, converted, false));
	}
}
