/*
 * Pairs a tab type with a code in final fields; toString prints them as Item{type=…, code='…'}.
 */
package app.tabs;

import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.tabs.Tabs$Type;

public final class TabItem {
    public final Tabs$Type type;
    public final String code;

    public TabItem(Tabs$Type tabType, String tabLabUrl) {
        this.type = tabType;
        this.code = tabLabUrl;
    }

    @Override
    public String toString() {
        return V9.m(new StringBuilder("Item{type=").append(this.type).append(", code='"), this.code, "'}");
    }
}
