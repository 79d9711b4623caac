/*
 * Holds a code and a spot string in final fields; toString prints them as Entry{code='…',
 * spot='…'}.
 */
package app.tabs;

import com.google.android.gms.internal.ads.V9;

public final class TabSpot {
    public final String code;
    public final String spot;

    public TabSpot(String str, String str2) {
        this.code = str;
        this.spot = str2;
    }

    @Override
    public String toString() {
        return V9.m(new StringBuilder("Entry{code='").append(this.code).append("', spot='"), this.spot, "'}");
    }
}
