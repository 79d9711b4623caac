/*
 * A single filter rule. The text constructor turns a rule key and an options string into a rule
 * type, a domain, pattern or compiled regex, option maps and flags, using the reusable matchers
 * and encoder held by a FilterListLoader. A caller checks a request in two parts: matchesContext
 * tests the origin, the request types and the third-party flag, and matchesType tests the URL
 * strings against the key. The Parcel constructor and writeToParcel read and write the same fields
 * in the same order.
 */
package com.dortera.browser.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EasyList$Condition implements Parcelable {

    /**
     * True for exception rules; only exception rules can set bits in flags.
     */
    public final boolean exception;
    /**
     * Set when the only type option left after parsing is "other" with a true value; while flags
     * is 0, matchesContext then always returns false.
     */
    public boolean matchAll = false;
    /**
     * domain always carries a leading dot, and lowerPattern is pattern lowercased with Locale.ROOT
     * for case-insensitive tests.
     */
    public String domain, pattern, lowerPattern;
    public Matcher matcher;
    public boolean matchCase = false;
    /**
     * Null means the option was absent. The stored value is the negation of the option's include
     * value, so "third-party" stores false, "~third-party" stores true, and matchesContext rejects
     * the rule when thrd differs.
     */
    public Boolean thirdParty = null;
    /**
     * In flags, elemhide and generichide set bit 1, genericblock sets bit 2 and document sets both
     * (3). In ruleType, 0 means there is no key test, 1 is a regex, 2 and 3 are domain tests, 4 is
     * a domain plus a prefix, and 5, 6 and 7 are start, substring and end tests.
     */
    public int flags = 0, ruleType = 0;
    /**
     * Request type name mapped to true when included or false when excluded with "~".
     */
    public HashMap<String, Boolean> domainOptions = new HashMap<>();
    /**
     * Domain suffixes with a leading dot, mapped to true (included) or false (excluded); the order
     * matters because matchesContext keeps the last suffix that matches.
     */
    public LinkedHashMap<String, Boolean> domainRules = new LinkedHashMap<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made on the other.
     */
    public EasyList$Condition(Parcel in) {
        exception = in.readByte() != 0;
        matchAll = in.readByte() != 0;
        domain = in.readString();
        pattern = in.readString();
        lowerPattern = in.readString();
        matcher = v4.AppLookup.readMatcher(in);
        matchCase = in.readByte() != 0;
        // -1 stands for null, 1 for true, 0 for false
        byte b = in.readByte();
        thirdParty = b == -1 ? null : b == 1;
        flags = in.readInt();
        ruleType = in.readInt();
        // Each map entry arrives as a string key followed by a tri-state byte; b is reused to
        // decode it.
        for (int i = 0, len = in.readInt(); i < len; i++)
            domainOptions.put(in.readString(), (b = in.readByte()) == -1 ? null : b == 1);
        for (int i = 0, len = in.readInt(); i < len; i++)
            domainRules.put(in.readString(), (b = in.readByte()) == -1 ? null : b == 1);
    }

    /**
     * When options is null, both maps stay empty, thirdParty stays null and flags stays 0; only
     * the key is parsed.
     */
    public EasyList$Condition(FilterListLoader cb, boolean exc, String key, String options) {
        exception = exc;
        if (options != null) {
            HashMap<String, Boolean> hmap = new HashMap<>();
            // Text matched by optionTypeMatcher is replaced with "other" before the options are
            // split on commas, so those names fall into one "other" key.
            for (String unit : TextUtils.split(cb.optionTypeMatcher.reset(options).replaceAll("other"), ",")) {
                boolean b = unit.startsWith("~");
                if (b) {
                    unit = unit.substring(1);
                }
                // domain= entries are left out here and parsed into domainRules below.
                if (!unit.startsWith("domain="))
                    hmap.put(unit, !b);
            }
            domainOptions = hmap;
            thirdParty = hmap.remove("third-party");
            thirdParty = thirdParty == null ? null : !thirdParty;
            // Any match-case entry, with or without "~", turns on case-sensitive matching, because
            // only the presence of the key is tested.
            matchCase = hmap.remove("match-case") != null;
            // These four names are always removed from the type options; they change flags only
            // when included on an exception rule.
            for (String type : new String[]{"document", "elemhide", "generichide", "genericblock"}) {
                Boolean b = domainOptions.remove(type);
                if (b != null && b && exc) {
                    switch (type) {
                        case "document":
                            flags |= 3;
                        break;
                        case "elemhide":
                        case "generichide":
                            flags |= 1;
                        break;
                        case "genericblock":
                            flags |= 2;
                        break;
                    }
                }
            }
            // Example: options "other" leaves {other=true}, so matchAll is set; "script,other" has
            // two entries, so "other" is only removed.
            if (domainOptions.containsKey("other")) {
                if (domainOptions.size() == 1 && domainOptions.containsValue(true))
                    matchAll = true;
                domainOptions.remove("other");
            }
            LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
            // Only the first find is used. Group 1 is split on "|", and each part gets a leading
            // dot, so "a.com|~b.a.com" gives .a.com→true and .b.a.com→false.
            Matcher md = cb.domainOptionMatcher.reset(options);
            if (md.find()) {
                String part = md.group(1);
                if (part != null) {
                    for (String str : TextUtils.split(part, "\\|")) {
                        if (str.startsWith("~")) {
                            map.put("." + str.substring(1), false);
                        } else {
                            map.put("." + str, true);
                        }
                    }
                }
            }
            map.remove("");
            domainRules = map;
        }
        // An empty or null key keeps ruleType 0, which matchesType treats as matching every URL.
        if (key == null || key.isEmpty())
            return;
        Matcher m;
        // The checks run in a fixed order (domain suffix, domain anchor, whole regex, wildcards,
        // "||", leading "|", trailing "|", plain text), and the first one that fits decides the
        // type.
        if ((m = cb.domainSuffixMatcher.reset(key)).find()) {
            ruleType = 3;
            domain = "." + m.group(1);
            return;
        }
        if ((m = cb.domainAnchorMatcher.reset(key)).find()) {
            ruleType = 2;
            domain = "." + m.group(1);
            return;
        }
        // The whole key must match. If group 1 is null, no regex is compiled and ruleType stays 0.
        if ((m = cb.regexRuleMatcher.reset(key)).matches()) {
            if ((key = m.group(1)) != null) {
                ruleType = 1;
                matcher = Pattern.compile(key).matcher("");
            }
            return;
        }
        // A single trailing "*" is dropped first, so "ads*" becomes the plain substring rule "ads"
        // (ruleType 6), not a regex.
        if (key.endsWith("*")) {
            key = key.substring(0, key.length()-1);
        }
        // Keys that still hold "*" or "^" are converted to a regex by the loader's encoder and
        // compiled once; the Matcher is reset for each test.
        if (key.contains("*") || key.contains("^")) {
            ruleType = 1;
            matcher = Pattern.compile(cb.encoder.toRegex(key)).matcher("");
            return;
        }
        // A "||" key becomes type 4 only when both groups are found; otherwise it returns with
        // ruleType 0.
        if (key.startsWith("||")) {
            if ((m = cb.urlAnchorMatcher.reset(key)).find()) {
                String a, b;
                if ((a = m.group(1)) != null && (b = m.group(2)) != null) {
                    ruleType = 4;
                    domain = "." + a;
                    pattern = b;
                    lowerPattern = b.toLowerCase(Locale.ROOT);
                }
            }
            return;
        }
        if (key.startsWith("|")) {
            pattern = key.substring(1);
            ruleType = 5;
            lowerPattern = pattern.toLowerCase(Locale.ROOT);
            return;
        }
        // "x.js|" stores the pattern "x.js" as a suffix test.
        if (key.endsWith("|")) {
            pattern = key.substring(0, key.length() - 1);
            ruleType = 7;
            lowerPattern = pattern.toLowerCase(Locale.ROOT);
            return;
        }
        pattern = key;
        ruleType = 6;
        lowerPattern = pattern.toLowerCase(Locale.ROOT);
    }

    /**
     * Decides whether the rule applies in this context. The domain rules come first and give tpm;
     * then, when types is non-null and type options exist, the result comes from the type options
     * alone. Otherwise tpm is returned.
     */
    public final boolean matchesContext(String origin, HashSet<String> types, boolean thrd) {
        // Rules that carry flags skip both the matchAll rejection and the third-party test.
        if (flags == 0) {
            if (matchAll) {
                return false;
            }
            if (thirdParty != null && thirdParty != thrd) {
                return false;
            }
        }
        boolean tpm;
        LinkedHashMap<String, Boolean> rules = domainRules;
        if (!rules.isEmpty()) {
            boolean b = false;
            tpm = false;
            // Every entry is checked, and the last matching suffix wins. With {.a.com=true,
            // .b.a.com=false}, origin "x.b.a.com" matches both, so tpm ends false.
            for (Map.Entry<String, Boolean> entry : rules.entrySet()) {
                if (origin.endsWith(entry.getKey())) {
                    tpm = entry.getValue();
                    b = true;
                }
            }
            // no listed domain matched and none is included: the rule applies everywhere else
            if (!b && !rules.containsValue(true)) {
                tpm = true;
            }
        } else {
            tpm = true;
        }
        if (tpm && types != null) {
            HashMap<String, Boolean> map = domainOptions;
            if (!map.isEmpty()) {
                // For exceptions, included types need at least one request type listed, and
                // excluded-only options need at least one request type not listed. For block
                // rules, included types need every request type listed, and excluded-only options
                // need none listed. Which mode applies is decided by whether any value is true.
                if (exception) {
                    if (map.containsValue(true)) {
                        for (String type : types) {
                            if (map.containsKey(type)) {
                                return true;
                            }
                        }
                        return false;
                    }
                    for (String type : types) {
                        if (!map.containsKey(type)) {
                            return true;
                        }
                    }
                    return false;
                }
                if (map.containsValue(true)) {
                    for (String type : types) {
                        if (!map.containsKey(type)) {
                            return false;
                        }
                    }
                    return true;
                }
                for (String type : types) {
                    if (map.containsKey(type)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return tpm;
    }

    /**
     * Tests the URL strings according to ruleType: type 1 runs the regex on lower, types 2 and 3
     * test top against domain, and type 4 adds a prefix test on base or ltop. Types 5 to 7 use
     * lower with pattern when matchCase is set, and lbase with lowerPattern otherwise. Unknown
     * types return false.
     */
    public final boolean matchesType(String top, String base, String lower, String ltop, String lbase) {
        switch (ruleType) {
            case 0:
                return true;
            case 1:
                return matcher.reset(lower).find();
            case 2:
                return top.endsWith(domain);
            case 3:
                return top.contains(domain);
            case 4:
                return top.endsWith(domain) && (matchCase ? base.startsWith(pattern) : ltop.startsWith(lowerPattern));
            case 5:
                return matchCase ? lower.startsWith(pattern) : lbase.startsWith(lowerPattern);
            case 6:
                return matchCase ? lower.contains(pattern) : lbase.contains(lowerPattern);
            case 7:
                return matchCase ? lower.endsWith(pattern) : lbase.endsWith(lowerPattern);
            default:
                return false;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (exception ? 1 : 0));
        dest.writeByte((byte) (matchAll ? 1 : 0));
        dest.writeString(domain);
        dest.writeString(pattern);
        dest.writeString(lowerPattern);
        v4.AppLookup.writeMatcher(dest, matcher);
        dest.writeByte((byte) (matchCase ? 1 : 0));
        dest.writeByte((byte) (thirdParty == null ? -1 : (thirdParty ? 1 : 0)));
        dest.writeInt(this.flags);
        dest.writeInt(ruleType);
        HashMap<String, Boolean> hmap = domainOptions;
        dest.writeInt(hmap.size());
        for (Map.Entry<String, Boolean> entry : hmap.entrySet()) {
            String key = entry.getKey();
            Boolean b = entry.getValue();
            dest.writeString(key);
            dest.writeByte((byte) (b == null ? -1 : b ? 1 : 0));
        }
        LinkedHashMap<String, Boolean> map = domainRules;
        dest.writeInt(map.size());
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            String key = entry.getKey();
            Boolean b = entry.getValue();
            dest.writeString(key);
            dest.writeByte((byte) (b == null ? -1 : b ? 1 : 0));
        }
    }

    public static final Creator<EasyList$Condition> CREATOR = new Creator<EasyList$Condition>() {
        @Override
        public EasyList$Condition createFromParcel(Parcel in) {
            return new EasyList$Condition(in);
        }
        @Override
        public EasyList$Condition[] newArray(int size) {
            return new EasyList$Condition[size];
        }
    };
}
