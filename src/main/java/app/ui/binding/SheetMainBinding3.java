/*
 * Themes a single sheet view. Its background comes from a theme drawable and, on API 21 and up,
 * its tint from the theme's backgroundColor. Unlike the other bindings here, the constructor only
 * forwards its views to the base and never invalidates. This means dirtyFlags starts at 0, and
 * nothing is pending until setVariable or invalidateAll marks a bit. executeBindings clears the
 * flags under the lock and applies both values.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetMainBinding3 extends BaseSheetBinding3 {
	/**
	 * One layout view id maps to slot 2.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	// bit 0: theme changed, bit 1: full rebind requested
	public long dirtyFlags;

	static {
		viewIds.put(2131296640, 2);
	}

	public SheetMainBinding3(
			final DataBindingComponent bindingComponent,
			final View root,
			final SheetMain sheet,
			final ConstraintLayout sheetContainer
	) {
		super(bindingComponent, root, sheet, sheetContainer);
	}

	@Override
	public final void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final ThemeSwitcher theme = this.theme;
		int colorSurface = 0;
		Drawable bgBlankSurface = null;
		// Either bit starts the reads. Flags of 1 after setVariable give 1 & 3 = 1.
		if ((dirtyFlags & 3L) != 0L && theme != null) {
			colorSurface = theme.backgroundColor;
			bgBlankSurface = theme.loadDrawable(2131165358);
		}
		// With a null theme the sheet gets a null drawable and, on API 21 and up, a tint of color
		// 0.
		if ((dirtyFlags & 3L) != 0L) {
			ThemeSwitcher.applyBackground(this.sheet, bgBlankSurface);
			if (SDK_INT >= 21) {
				this.sheet.setBackgroundTintList(ColorStateList.valueOf(colorSurface));
			}
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, int fieldId) {
		final ThemeSwitcher theme = (ThemeSwitcher) object;
		// Only field 0, where setVariable registers the theme, marks the sheet dirty.
		if (localFieldId != 0) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		return true;
	}

	@Override
	public final boolean setVariable(int variableId, final Object value) {
		final ThemeSwitcher theme = (ThemeSwitcher) value;
		// Any variable id is taken as the theme. Registering it under field 0 lets its changes
		// reach onFieldChange.
		this.updateRegistration(0, theme);
		this.theme = theme;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(1);
		requestRebind();
		return true;
	}

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = viewIds;
}
