package app.tabs;

import com.dortera.browser.core.tabs.Tabs$Bulk;

import java.util.ArrayList;
import java.util.HashSet;

public final class BulkDispatch extends com.google.common.reflect.d_2 {
    public final Tabs$Bulk bulk;
    public final ArrayList list;

    public BulkDispatch(HashSet hashSet, Tabs$Bulk t1, ArrayList arrayList) {
        this.bulk = t1;
        this.list = arrayList;
        // The fields are set first: the listeners read them (the base dispatches on request).
        dispatch(hashSet);
    }

    @Override
    public final void p(Object obj) {
        ((BulkListener) obj).onBulk(this.bulk, this.list);
    }
}
