/*
 * Casts a given listener to RefreshCallback and calls its onRefresh with no arguments, so any
 * other listener type makes the cast throw.
 */
package app.tabs;

import java.util.HashSet;

public final class EmptyDispatch extends com.google.common.reflect.d_2 {
    @Override
    public final void p(Object listener) {
        ((RefreshCallback) listener).onRefresh();
    }

    public EmptyDispatch(HashSet hashSet) {
        super(hashSet);
    }
}
