/*
 * Captures three strings and two booleans at construction and hands them, unchanged and in that
 * order, to a FlagsListener through p.
 */
package app.tabs;

import java.util.HashSet;

public final class FlagsDispatch extends com.google.common.reflect.d_2 {
    public final String first;
    public final String second;
    public final String third;
    public final boolean flagA;
    public final boolean flagB;

    public FlagsDispatch(HashSet hashSet,
                         String classCode,
                         String pCode,
                         String currentCode,
                         boolean pFlag,
                         boolean fromPending) {
        this.first = classCode;
        this.second = pCode;
        this.third = currentCode;
        this.flagA = pFlag;
        this.flagB = fromPending;
        // The fields are set first: the listeners read them (the base dispatches on request).
        dispatch(hashSet);
    }

    /**
     * A listener that does not implement FlagsListener makes the cast throw ClassCastException;
     * the values arrive as classCode, code, currentTab, flag and fromPending.
     */
    @Override
    public final void p(Object listener) {
        ((FlagsListener) listener).onFlags(first, second, third, flagA, flagB);
    }
}
