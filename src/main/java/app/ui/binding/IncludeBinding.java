/*
 * A binding with no bound views and no stored variable: executeBindings only clears pendingFlags.
 * The flag methods therefore just report whether a rebind has been asked for. pendingFlags starts
 * at 0, so hasPendingBindings stays false until invalidateAll or a change on local field 0 sets a
 * bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class IncludeBinding extends AbstractBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296744, 1);
    }

    public long pendingFlags;

    /** The layout's root, set by the mapper after construction. */
    public android.view.View rootLayout;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value, stores nothing, and reports every variable as handled.
        return true;
    }

    /**
     * Passes the field count, root view and component straight through. It neither maps views nor
     * calls invalidateAll.
     */
    public IncludeBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
