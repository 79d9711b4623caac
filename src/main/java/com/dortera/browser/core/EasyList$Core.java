/*
 * Holds a parsed filter list as one Parcelable: string pairs, tags, ordered block and allow rule
 * sets, four string-to-set indexes, a last-update time and twelve category matchers. writeToParcel
 * writes these groups in a fixed order, and the Parcel constructor reads them back in the same
 * order, so the two must change together. Matchers go through v4.AppLookup and rules through their
 * own Parcelable form. The lh field is created fresh in every instance and is never written to the
 * parcel.
 */
package com.dortera.browser.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.Lh;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Matcher;

class EasyList$Core implements Parcelable {

    /**
     * Written after the four indexes and before the matchers.
     */
    public long lastUpdate;
    public final Lh lh = new Lh();
    public final HashMap<String, String> pairs = new HashMap<>();
    public final HashSet<String> tags = new HashSet<>();
    /**
     * LinkedHashSet keeps insertion order, and since rules are written and read in iteration
     * order, the order survives a parcel round trip.
     */
    public final LinkedHashSet<EasyList$Condition> blockRules = new LinkedHashSet<>(), allowRules = new LinkedHashSet<>();
    /**
     * Maps a string key to a set of strings; a value may be null, which the index helpers encode
     * as size -1.
     */
    public final HashMap<String, HashSet<String>> blockIndex = new HashMap<>(), allowIndex = new HashMap<>(), hideIndex = new HashMap<>(), genericIndex = new HashMap<>();
    /**
     * Each matcher may be null. They are written and read in this exact sequence, from url to
     * media.
     */
    public Matcher urlMatcher, hostMatcher, pathMatcher, scriptMatcher, imageMatcher, styleMatcher, fontMatcher, objectMatcher, xhrMatcher, popupMatcher, subdocMatcher, mediaMatcher;

    public EasyList$Core() {}

    /**
     * Reads pairs, tags, block rules, allow rules, the block, allow, hide and generic indexes,
     * lastUpdate and the twelve matchers, mirroring writeToParcel.
     */
    public EasyList$Core(Parcel in) {
        for (int i = 0, l = in.readInt(); i < l; i++)
            pairs.put(in.readString(), in.readString());
        for (int i = 0, l = in.readInt(); i < l; i++)
            tags.add(in.readString());
        readRules(in, blockRules);
        readRules(in, allowRules);
        readIndex(in, blockIndex);
        readIndex(in, allowIndex);
        readIndex(in, hideIndex);
        readIndex(in, genericIndex);
        lastUpdate = in.readLong();
        urlMatcher = v4.AppLookup.readMatcher(in);
        hostMatcher = v4.AppLookup.readMatcher(in);
        pathMatcher = v4.AppLookup.readMatcher(in);
        scriptMatcher = v4.AppLookup.readMatcher(in);
        imageMatcher = v4.AppLookup.readMatcher(in);
        styleMatcher = v4.AppLookup.readMatcher(in);
        fontMatcher = v4.AppLookup.readMatcher(in);
        objectMatcher = v4.AppLookup.readMatcher(in);
        xhrMatcher = v4.AppLookup.readMatcher(in);
        popupMatcher = v4.AppLookup.readMatcher(in);
        subdocMatcher = v4.AppLookup.readMatcher(in);
        mediaMatcher = v4.AppLookup.readMatcher(in);
    }

    // a set size of -1 stands for a null set
    public static void readIndex(Parcel in, HashMap<String, HashSet<String>> index) {
        for (int i = 0, l = in.readInt(); i < l; i++) {
            String key = in.readString();
            int size = in.readInt();
            // A size of 0 gives an empty set, which stays distinct from a null entry.
            if (size > -1) {
                HashSet<String> set = new HashSet<>();
                for (int j = 0; j < size; j++)
                    set.add(in.readString());
                index.put(key, set);
            } else {
                index.put(key, null);
            }
        }
    }

    /**
     * Writes the entry count, then each key with its set size (-1 for null) and its items, which
     * is the layout readIndex expects.
     */
    public static void writeIndex(Parcel out, HashMap<String, HashSet<String>> index) {
        out.writeInt(index.size());
        for (Map.Entry<String, HashSet<String>> entry : index.entrySet()) {
            String key = entry.getKey();
            HashSet<String> set = entry.getValue();
            out.writeString(key);
            out.writeInt(set == null ? -1 : set.size());
            if (set != null) {
                for (String item : set) {
                    out.writeString(item);
                }
            }
        }
    }

    /**
     * Reads a count, then that many rules. On API 33 and above it reads through ParcelUtils, and
     * below that through Parcel.readParcelable; both use this class's loader so EasyList$Condition
     * can be resolved.
     */
    public final void readRules(Parcel in, LinkedHashSet<EasyList$Condition> rules) {
        for (int i = 0, l = in.readInt(); i < l; i++)
            if (Build.VERSION.SDK_INT >= 33) {
                rules.add((EasyList$Condition) ParcelUtils.readParcelable(in, getClass().getClassLoader()));
            } else {
                rules.add((EasyList$Condition) in.readParcelable(getClass().getClassLoader()));
            }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pairs.size());
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(tags.size());
        for (String tag : tags) {
            dest.writeString(tag);
        }
        // Each rule is written with writeParcelable, the form readRules reads back.
        dest.writeInt(blockRules.size());
        for (EasyList$Condition rule : blockRules) {
            dest.writeParcelable(rule, 0);
        }
        dest.writeInt(allowRules.size());
        for (EasyList$Condition rule : allowRules) {
            dest.writeParcelable(rule, 0);
        }
        writeIndex(dest, blockIndex);
        writeIndex(dest, allowIndex);
        writeIndex(dest, hideIndex);
        writeIndex(dest, genericIndex);
        dest.writeLong(lastUpdate);
        v4.AppLookup.writeMatcher(dest, urlMatcher);
        v4.AppLookup.writeMatcher(dest, hostMatcher);
        v4.AppLookup.writeMatcher(dest, pathMatcher);
        v4.AppLookup.writeMatcher(dest, scriptMatcher);
        v4.AppLookup.writeMatcher(dest, imageMatcher);
        v4.AppLookup.writeMatcher(dest, styleMatcher);
        v4.AppLookup.writeMatcher(dest, fontMatcher);
        v4.AppLookup.writeMatcher(dest, objectMatcher);
        v4.AppLookup.writeMatcher(dest, xhrMatcher);
        v4.AppLookup.writeMatcher(dest, popupMatcher);
        v4.AppLookup.writeMatcher(dest, subdocMatcher);
        v4.AppLookup.writeMatcher(dest, mediaMatcher);
    }

    public static final Creator<EasyList$Core> CREATOR = new Creator<EasyList$Core>() {
        @Override
        public EasyList$Core createFromParcel(Parcel source) {
            return new EasyList$Core(source);
        }

        @Override
        public EasyList$Core[] newArray(int size) {
            return new EasyList$Core[size];
        }
    };
}
