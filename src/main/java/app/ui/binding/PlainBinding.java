/*
 * A binding with no views of its own and no stored variable: executeBindings only clears the dirty
 * bits, and setVariable accepts a theme without keeping it. The bits start at 0, so
 * hasPendingBindings stays false until invalidateAll or a change on observed field 0 sets one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class PlainBinding extends AbstractBinding {

	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 1);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
	// bit 0x1: data changed, bit 0x2: rebind everything
	public long dirtyFlags;

	public PlainBinding(int localFieldCount, View root, Object bindingComponent) {
		super(localFieldCount, root, bindingComponent);
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0) {
				return true;
			}
		} return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, int fieldId) {
		com.dortera.browser.core.ThemeSwitcher changed = (com.dortera.browser.core.ThemeSwitcher) object;
		if (localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	@Override
	public final boolean setVariable(int variableId, final Object variable) {
		// Returns true for any variableId; the cast throws ClassCastException for a
		// non-ThemeSwitcher, null passes, and nothing is registered or rebound.
		com.dortera.browser.core.ThemeSwitcher Rdata = (com.dortera.browser.core.ThemeSwitcher) variable;
		return true;
	}

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = sViewIds;
}
