/*
 * Binding whose only mapped view is the root and which binds no values. executeBindings just
 * clears dirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class VariantBinding extends ViewDataBinding {
	// Layout variant passed in by the caller; every variant binds the same way.
	public final int variant;
	public long dirtyFlags;
	public final View rootView;

	public VariantBinding(final View view, final int n) {
		// Maps one slot with no id table; slot 0 is the root view.
		this(view, n, ViewDataBinding.mapBindings(null, view, 1, null, null));
	}

	private VariantBinding(final View view, final int n, final Object[] b) {
		super(null, view, 1);
		this.variant = n;
		this.dirtyFlags = -1L;
		this.rootView = (View) b[0];
		this.rootView.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
		final ThemeSwitcher theme = (ThemeSwitcher) o;
		// The test uses the third argument, not localFieldId: whenever it is 0, bit 0 is set and
		// true is returned.
		if (n != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
			return true;
		}
	}

	@Override
	public final boolean setVariable(int variableId, final Object o) {
		// Any id and any ThemeSwitcher value return true, with nothing stored or registered.
		final ThemeSwitcher theme = (ThemeSwitcher) o;
		return true;
	}
}
