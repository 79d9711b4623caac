/*
 * Carries dirty bits for a layout with nothing to bind: the only id entry maps to slot 1,
 * executeBindings just resets the bits, and setVariable neither keeps the theme nor requests a
 * rebind. invalidateAll and field-0 changes still set bits, which the next pass clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleBinding2 extends AbstractBinding {

	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 1);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Clearing the bits is the whole pass; no view is touched.
			this.dirtyFlags = 0;
		}
	}
	// bit 0x1: data changed, bit 0x2: rebind everything
	public long dirtyFlags;

	public SimpleBinding2(int localFieldCount, View root, Object bindingComponent) {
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
		// The cast throws ClassCastException for non-ThemeSwitcher input; null and themes are
		// accepted and dropped, and true is returned for any variableId.
		com.dortera.browser.core.ThemeSwitcher Rdata = (com.dortera.browser.core.ThemeSwitcher) variable;
		return true;
	}

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = sViewIds;
}
