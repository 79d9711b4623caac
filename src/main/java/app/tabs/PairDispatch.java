package app.tabs;

import java.util.HashSet;

public final class PairDispatch extends com.google.common.reflect.d_2 {
    public final TabItem first;
    public final TabItem second;
    public final Object payload;

    public PairDispatch(HashSet hashSet, TabItem t1, TabItem t2, Object obj) {
        this.first = t1;
        this.second = t2;
        this.payload = obj;
        // The fields are set first: the listeners read them (the base dispatches on request).
        dispatch(hashSet);
    }

    @Override
    public final void p(Object obj) {
        ((PairListener) obj).onPair(this.first, this.second, this.payload);
    }
}
