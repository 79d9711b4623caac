/*
 * Builds a new ad-block rule set from two filter lists, either parsed from the app's raw resources
 * or downloaded once a day when the server's checksums differ from those stored in the previous
 * set. Both paths feed every list through parseFilters, which sorts each rule into Condition
 * lists, per-host selector indexes or the StringBuilders of the set's Lh, and then call
 * compileMatchers once to turn those builders into case-insensitive Matchers. The constructor's
 * outcome is a filled `filters` field, an UpdateSkippedException when nothing needs loading, or a
 * RuntimeException when versions or downloads fail.
 */
package com.dortera.browser.core;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.Lh;
import com.google.android.play.core.appupdate.b_2;
import com.google.common.reflect.d_2;
import com.dortera.browser.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.background.AppUtils;
import app.background.CookieSettings;
import app.netx.proxy.DomainSet;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.proxy.NetworkUtils;

/**
 * Builds a fresh EasyList$Core either from the bundled raw lists or by downloading both lists. The
 * parse matchers below are shared state, so one loader must not parse on two threads at once.
 */
public final class FilterListLoader {

	/**
	 * Newly built set; the `filters` constructor argument is the previous set and is only read,
	 * for its lastUpdate and stored checksums.
	 */
	public final EasyList$Core filters;

	public FilterListLoader(BrowserActivity activity, EasyList$Core filters, boolean bundle)
			throws UpdateSkippedException, IOException {
		// Expected checksum per file name from version.json; stays empty if that request fails or
		// does not return 200.
		HashMap<String, String> versions = new HashMap<>();
		OkHttpClient client = NetworkUtils.createHttpClient(true);

		this.filters = new EasyList$Core();
		HashMap<String, String> pairs = this.filters.pairs;

		String[] fileNames = { "easylist.txt", "abp-filters-anti-cv.txt" };

		if (bundle) {
			int[] resources = { R.raw.easylist, R.raw.abp_filters_anti_cv };
			for (int resource : resources) {
				parseFilters(this.filters, activity.getResources().openRawResource(resource));
			}
			compileMatchers(this.filters);
			this.filters.lastUpdate = 1;
			for (String name : fileNames) {
				// Storing these checksums gives the next download check a value to compare with
				// the server's.
				pairs.put(name, "00000000000000000000000000000001");
			}
			return;
		}

		// Bundled sets carry lastUpdate 1, which is always older than a day (86400000 ms), so the
		// first later call goes on to check the server.
		if (filters.lastUpdate > System.currentTimeMillis() - 86400000) // update each day
			throw new UpdateSkippedException("recently updated");

		try {
			Request.Builder builder = new Request.Builder();
			builder.url(NetworkUtils.buildHostUrl("dyn", "easylist") + "/version.json");
			Response response = client.newCall(builder.build()).execute();
			if (response.code() == 200) {
				String body = response.body().string();
				JSONObject json = new JSONObject(body);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					versions.put(key, json.getString(key));
				}
			}
			response.close();
		} catch (Exception e1) {
		}

		for (String fileName : fileNames) {
			if (!versions.containsKey(fileName)) {
				throw new RuntimeException("failed to grab versions (md5 hashes)");
			}
		}

		for (String fileName : fileNames) {
			String checksum = versions.get(fileName);
			String old = filters.pairs.get(fileName);
			// A single changed or unknown checksum makes every list download again, because the
			// new set is built from scratch; if all match, the loop ends at "up to date".
			if (old == null || !old.equals(checksum)) {
				HashSet<File> tempFiles = new HashSet<>();
				for (String name : fileNames) {
					File temp = null;
					// Leaving this block with `break fetch` keeps `temp` only after the hash check
					// passes; any exception in the download or check is swallowed, the file is
					// deleted and `temp` set to null.
					fetch: {
						String hash = versions.get(name);
						if (hash == null) {
							break fetch;
						}
						try {
							temp = new File(activity.getCacheDir(), System.currentTimeMillis() + ".adb");
							Request.Builder builder = new Request.Builder();
							builder.url(NetworkUtils.buildHostUrl("dyn", "easylist") + "/" + name);
							try (Response response = client.newCall(builder.build()).execute()) {
								if (response.code() == 200) {
									try (FileOutputStream out = new FileOutputStream(temp)) {
										b_2.copyStream(response.body().byteStream(), out);
									}
								}
							}
							// d_2.md5OfFile's result must equal the value from version.json, or
							// the throw below discards the file.
							if (hash.equals(d_2.md5OfFile(temp))) {
								break fetch;
							} else {
								throw new RuntimeException("Hash Not Matching");
							}
						} catch (Exception e1) {
						}
						if (temp != null) {
							try {
								temp.delete();
								Matcher fileExtMatcher = AppUtils.fileExtMatcher;
							} catch (Exception e1) {
							}
						}
						temp = null;
					}
					if (temp == null) {
						// Stops after the first failed file; the size check below then sees fewer
						// files than names. For example, if the second list fails, one file is
						// collected, 1 != 2, it is deleted and the call throws.
						break;
					}
					tempFiles.add(temp);
				}
				if (tempFiles.size() != fileNames.length) {
					for (File f : tempFiles) {
						f.delete();
						Matcher fileExtMatcher = AppUtils.fileExtMatcher;
					}
					throw new RuntimeException("failed to downlaod filters");
				}
				for (File f : tempFiles) {
					parseFilters(this.filters, new FileInputStream(f));
					f.delete();
					Matcher fileExtMatcher = AppUtils.fileExtMatcher;
				}
				compileMatchers(this.filters);
				// Saving the current time and the new checksums lets the next call skip within a
				// day or when nothing changed.
				this.filters.lastUpdate = System.currentTimeMillis();
				for (String name : fileNames) {
					pairs.put(name, versions.get(name));
				}
				return;
			}
		}
		throw new UpdateSkippedException("up to date");
	}

	/**
	 * Each builder holds entries that parseFilters ended with "|", so the last character is cut
	 * before wrapping in a group: "ads|track|" becomes "(ads|track)". Because the trim happens in
	 * place, call this once per parse. Only the url and host patterns fall back to null on a bad
	 * pattern; the rest let the exception escape.
	 */
	public static void compileMatchers(EasyList$Core f) {
		Lh b = f.lh;
		StringBuilder log = (StringBuilder) b.a;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			try {
				f.urlMatcher = Pattern.compile("(" + b.a.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
			} catch (Exception e1) {
				f.urlMatcher = null;
			}
		}
		log = (StringBuilder) b.b;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			try {
				f.hostMatcher = Pattern.compile("(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
			} catch (Exception e1) {
				f.hostMatcher = null;
			}
		}
		log = (StringBuilder) b.c;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			// Rules from "||" lines must match from the scheme, with any subdomains allowed before
			// the listed text and anything after it.
			f.pathMatcher = Pattern.compile("^https?\\:\\/\\/([^\\/]+\\.)?(" + log.toString() + ").*",
					Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.d;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.scriptMatcher = Pattern.compile("^https?\\:\\/\\/([^\\/]+\\.)?(" + log.toString() + ").*",
					Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.e;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.imageMatcher = Pattern.compile("(.+\\.)?(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.f;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.styleMatcher = Pattern.compile("(.+\\.)?(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.g;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			// Unlike the image and style patterns, font and object patterns are anchored to the
			// end of the input.
			f.fontMatcher = Pattern.compile("(.+\\.)?(" + log.toString() + ")$", Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.h;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.objectMatcher = Pattern.compile("(.+\\.)?(" + log.toString() + ")$", Pattern.CASE_INSENSITIVE)
					.matcher("");
		}
		log = (StringBuilder) b.i;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.xhrMatcher = Pattern
					.compile("(" + log.toString() + ")", Pattern.CASE_INSENSITIVE)
					.matcher("");
		}
		log = (StringBuilder) b.j;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.popupMatcher = Pattern.compile("(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.k;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.subdocMatcher = Pattern.compile("(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
		}
		log = (StringBuilder) b.l;
		if (log.length() > 0) {
			log.setLength(log.length() - 1);
			f.mediaMatcher = Pattern.compile("(" + log.toString() + ")", Pattern.CASE_INSENSITIVE).matcher("");
		}
	}

	/**
	 * Captures the body of a rule written as /regex/.
	 */
	public final Matcher regexRuleMatcher = Pattern.compile("^\\/(.+)\\/$").matcher("");
	public final Matcher domainAnchorMatcher = Pattern.compile("^\\|\\|([A-Za-z0-9\\_\\-\\.]+)\\^?$")
			.matcher("");
	public final Matcher domainSuffixMatcher = Pattern.compile("^\\|\\|([A-Za-z0-9\\_\\-\\.]+\\.)$")
			.matcher("");
	public final Matcher urlAnchorMatcher = Pattern.compile("^\\|\\|([^\\/]+)(.+)$").matcher("");
	public final Matcher optionSuffixMatcher = Pattern.compile("^(.*)(\\$([^\\$]+))$").matcher("");
	public final Matcher optionTypeMatcher = Pattern.compile("(object|websocket|webrtc)").matcher("");
	public final Matcher domainOptionMatcher = Pattern.compile("domain\\=([^\\,]+)").matcher("");
	public final Matcher sectionHeaderMatcher = Pattern.compile("^\\[.+\\]$").matcher("");
	/**
	 * Groups are the optional comma-separated hostnames, an optional mode character (?, @ or $)
	 * and the selector after the second "#".
	 */
	public final Matcher elementHideMatcher = Pattern.compile("^([^\\#]+)?\\#([\\?\\@\\$])?\\#(.+)$")
			.matcher("");

	public final CookieSettings encoder = new CookieSettings(8);

	/**
	 * Rules are tried in a fixed order, and the first branch that matches wins: element hiding,
	 * rules with a "$" option suffix, /regex/, "||" ending in ".", "||host" with optional "^",
	 * other "||" rules, rules containing "|" or "*", then plain text. A leading "@@" is removed
	 * first and sends the rule to the allow side of whichever branch takes it.
	 */
	public final void parseFilters(EasyList$Core list, InputStream input) throws IOException {
		if (input == null)
			return;
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));

		while (reader.ready()) {

			String line = reader.readLine().trim();

			boolean allowRule = line.startsWith("@@");
			if (allowRule) {
				line = line.substring(2);
			}

			/* COMMENT */
			if (line.startsWith("!"))
				continue;

			if (line.isEmpty())
				continue;

			/* HEADER FOR SECTION */
			if (sectionHeaderMatcher.reset(line).matches())
				continue;

			/* CSP RULES IGNORE */
			if (line.contains("$csp="))
				continue;

			Matcher eMatcher = elementHideMatcher;
			if (eMatcher.reset(line).find()) {
				String hostname = eMatcher.group(1);
				String mode = eMatcher.group(2);
				String source = eMatcher.group(3);
				if (source == null) {
					continue;
				}
				// With no hostnames, the selector is global and goes to `tags`, except for "#@#"
				// exceptions.
				if (hostname == null) {
					if (!"@".equals(mode)) {
						list.tags.add(source);
					}
					continue;
				}
				HashMap<String, Boolean> hostnames = new HashMap<>();
				String[] tokens = TextUtils.split(hostname, ",");
				for (String hn : tokens) {
					if (hn.startsWith("~")) {
						hn = hn.substring(1);
						hostnames.put(hn, false);
					} else {
						hostnames.put(hn, true);
					}
				}
				// Drops the empty name left by a stray or trailing comma.
				hostnames.remove("");
				for (Map.Entry<String, Boolean> entry : hostnames.entrySet()) {
					if (mode == null) {
						mode = "!";
					}
					// excluded ("~") hostnames swap block and allow for this entry only
					String entryMode = mode;
					// Example: "example.com,~sub.example.com##.ad" has mode null, read as "!", so
					// ".ad" goes to blockIndex for example.com and, negated, to allowIndex for
					// sub.example.com.
					boolean negLookup = entry.getValue();
					if (!negLookup) {
						if (entryMode.equals("!")) {
							entryMode = "@";
						} else if (entryMode.equals("@")) {
							entryMode = "!";
						}
					}
					HashSet<String> set;
					switch (entryMode) {
					case "@":
						set = list.allowIndex.get(entry.getKey());
						if (set == null) {
							DomainSet created = new DomainSet();
							created.add(source);
							list.allowIndex.put(entry.getKey(), created);
						} else {
							set.add(source);
						}
						break;
					case "?":
						set = list.hideIndex.get(entry.getKey());
						if (set == null) {
							DomainSet created = new DomainSet();
							created.add(source);
							list.hideIndex.put(entry.getKey(), created);
						} else {
							set.add(source);
						}
						break;
					case "$":
						set = list.genericIndex.get(entry.getKey());
						if (set == null) {
							DomainSet created = new DomainSet();
							created.add(source);
							list.genericIndex.put(entry.getKey(), created);
						} else {
							set.add(source);
						}
						break;
					case "!":
						set = list.blockIndex.get(entry.getKey());
						if (set == null) {
							DomainSet created = new DomainSet();
							created.add(source);
							list.blockIndex.put(entry.getKey(), created);
						} else {
							set.add(source);
						}
					}
				}
			}

			else if (optionSuffixMatcher.reset(line).find()) {
				EasyList$Condition condition = new EasyList$Condition(this, allowRule, optionSuffixMatcher.group(1),
						optionSuffixMatcher.group(3));

				if (allowRule) {
					list.allowRules.add(condition);
				} else {
					list.blockRules.add(condition);
				}

			}

			else if (regexRuleMatcher.reset(line).matches()) {
				String key = regexRuleMatcher.group(1);
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.b : b.a)).append(key).append("|");
			}

			else if (domainSuffixMatcher.reset(line).find()) {
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.f : b.e)).append(encoder.escape(domainSuffixMatcher.group(1))).append("|");
			}

			else if (domainAnchorMatcher.reset(line).find()) {
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.h : b.g)).append(encoder.escape(domainAnchorMatcher.group(1))).append("|");
			}

			else if (line.startsWith("||")) {
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.d : b.c)).append(encoder.escape(line.substring(2))).append("|");
			}

			else if (line.contains("|") || line.contains("*")) {
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.j : b.i)).append(encoder.escape(line)).append("|");
			}

			else {
				Lh b = list.lh;
				((StringBuilder) (allowRule ? b.l : b.k)).append(encoder.escape(line)).append("|");
			}

		}

		// Closing the reader also closes the given stream, so callers need not close raw resources
		// or temp files.
		reader.close();

	}

}
