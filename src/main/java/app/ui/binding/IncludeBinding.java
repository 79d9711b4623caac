package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding with no variables to apply, so d() only clears the flags.
 */
public final class IncludeBinding extends BulkListener  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296744, 1);
    }

    /**
     * Starts at 0 and no constructor calls h(), so g() reports nothing pending until h() or k()
     * sets a bit.
     */
    public long pendingFlags;

    @Override
    public final void d() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean k(int localFieldId, Object object) {
        if (localFieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean n(Object variable) {
        // The variable is ignored and never stored, yet it is reported as handled.
        return true;
    }

    public IncludeBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
