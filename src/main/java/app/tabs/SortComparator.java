/*
 * A single Comparator whose kind picks both the type compared and the rule, covering spot strings
 * and TabSpot objects, search entries, transitions, longs, fragments, media, apps, countries,
 * offset strings and ranked entries. Each kind casts both arguments to its own type, so another
 * type throws ClassCastException.
 */
package app.tabs;

import com.google.android.gms.location.ActivityTransition;
import app.browser.store.SearchEntry;
import app.list.ListEntry;
import app.sort.SortEntry;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.media.Sniffer$Media;
import com.dortera.browser.ui.sheet.InstalledAppInfo;
import com.dortera.browser.vpn.DataCenter$Country;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(final int kind) {
        this.kind = kind;
    }

    /**
     * Shared instance for ascending Long order, kind 8.
     */
    public static final SortComparator LONG_ASC = new SortComparator(8);

    @Override
    public int compare(final Object a, final Object b) {
        switch (kind) {
        // Kinds 0 to 2 are identical, ordering TabSpot objects by compareSpots on their spot
        // strings; kind 3 does the same on raw strings.
        case 0:
            TabSpot ba = (TabSpot) a;
            TabSpot ba2 = (TabSpot) b;
            return com.google.android.play.core.appupdate.b_2.compareSpots(ba.spot, ba2.spot);
        case 1:
            ba = (TabSpot) a;
            ba2 = (TabSpot) b;
            return com.google.android.play.core.appupdate.b_2.compareSpots(ba.spot, ba2.spot);
        case 2:
            ba = (TabSpot) a;
            ba2 = (TabSpot) b;
            return com.google.android.play.core.appupdate.b_2.compareSpots(ba.spot, ba2.spot);
        case 3:
            return com.google.android.play.core.appupdate.b_2.compareSpots((String) a, (String) b);
        case 4:
            // Descending by size, because b is compared against a.
            return Integer.compare(((SearchEntry) b).getSize(), ((SearchEntry) a).getSize());
        case 7:
            int a1, b1, a2, b2;
            ActivityTransition a7 = (ActivityTransition) a;
            ActivityTransition b7 = (ActivityTransition) b;
            com.google.android.gms.common.internal.m_2.h(a7);
            com.google.android.gms.common.internal.m_2.h(b7);
            // Ordered by field a first, and by field d only when a ties.
            a1 = a7.a;
            b1 = b7.a;
            if (a1 != b1) return a1 < b1 ? -1 : 1;
            a1 = a7.d;
            b1 = b7.d;
            if (a1 == b1) return 0;
            return a1 < b1 ? -1 : 1;
        case 8:
            Long al = (Long) a;
            Long bl = (Long) b;
            return Long.compare(al, bl);
        case 9:
            BaseFragment ila = (BaseFragment) a;
            BaseFragment ilb = (BaseFragment) b;
            // Kinds 9 and 10 are descending: larger sortKey or length comes first.
            return Long.compare(ilb.sortKey, ila.sortKey);
        case 10:
            Sniffer$Media ma = (Sniffer$Media) a;
            Sniffer$Media mb = (Sniffer$Media) b;
            return Long.compare(mb.length, ma.length);
        case 11:
            InstalledAppInfo aa = (InstalledAppInfo) a;
            InstalledAppInfo ba5 = (InstalledAppInfo) b;
            // Kinds 11 and 12 use String.compareTo, so the order is case-sensitive and by UTF-16
            // code unit.
            return aa.packageName.compareTo(ba5.packageName);
        case 12:
            DataCenter$Country aCountry = (DataCenter$Country) a;
            DataCenter$Country bCountry = (DataCenter$Country) b;
            return aCountry.displayName.compareTo(bCountry.displayName);
        case 13:
            String as = (String) a;
            String bs = (String) b;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(as, "a");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bs, "b");
            // Example: abcdX against wxyzA skips abcd and wxyz, then X (88) is above A (65) and
            // the result is 1; if either string has four or fewer characters the loop never runs
            // and length alone decides.
            int len1 = as.length();
            int len2 = bs.length();
            int lim = Math.min(len1, len2);

            // the first four characters are not compared
            int k = 4;
            while (k < lim) {
                char c1 = as.charAt(k);
                char c2 = bs.charAt(k);
                if (c1 != c2)
                    return kotlin.jvm.internal.Intrinsics.compare(c1, c2) >= 0 ? 1 : -1;
                k++;
            }
            // When the compared range matches, the shorter string sorts first.
            if (len1 == len2) return 0;
            return len1 < len2 ? -1 : 1;
        case 14:
            ListEntry firstEntry = (ListEntry) a;
            ListEntry secondEntry = (ListEntry) b;
            // Kind 14 and the default subtract ints, so a negative result puts a first.
            return firstEntry.position - secondEntry.position;
        // Kinds 5, 6 and any kind above 14 land here and compare by SortEntry rank.
        default:
            SortEntry first = (SortEntry) a;
            SortEntry second = (SortEntry) b;
            return first.rank - second.rank;
        }
    }
}
