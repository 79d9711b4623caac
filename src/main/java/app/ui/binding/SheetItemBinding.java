/*
 * Keeps a bottom-sheet item layout in step with a ThemeSwitcher. Four panels get theme drawables
 * and the title gets a resolved text color. On API 21 and up, two panels are also tinted with the
 * theme's backgroundColor. The constructor maps nine view slots, clears their tags and
 * invalidates. setVariable and onFieldChange set bit 0 of dirtyFlags and request a rebind, and
 * executeBindings swaps the flags for zero under the lock, reads the theme once, and applies all
 * values together.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetItemBinding extends SheetBaseBinding7 {
	public static final SparseIntArray viewIds = new SparseIntArray();
	public final TextView titleView;
	public final LinearLayoutCompat actionsContainer;
	// bit 0: theme changed, bit 1: full rebind requested
	public long dirtyFlags;

	static {
		// Three layout view ids map to slots 6, 7 and 8, which mapBindings fills by id.
		viewIds.put(2131296929, 6);
		viewIds.put(2131296640, 7);
		viewIds.put(2131296625, 8);
	}

	public SheetItemBinding(final View root) {
		// Builds the 9-slot array. The private constructor passes slots 3, 1, 0 and 4 to the base
		// and keeps slots 2 and 5 as its own fields.
		this(root, ViewDataBinding.mapBindings(null, 
				root,
				9,
				null,
				SheetItemBinding.viewIds
		));
	}

	private SheetItemBinding(final View root, final Object[] bindings) {
		super(null, root, (LinearLayoutCompat) bindings[3], (SheetMain) bindings[1],
				(ConstraintLayout) bindings[0], (LinearLayoutCompat) bindings[4]);

		final TextView label = (TextView) bindings[8];
		final SheetList sheetList = (SheetList) bindings[7];
		final LinearLayoutCompat headerBar = (LinearLayoutCompat) bindings[6];

		this.headerPanel.setTag(null);

		this.titleView = (TextView) bindings[2];
		this.titleView.setTag(null);

		this.actionsContainer = (LinearLayoutCompat) bindings[5];
		this.actionsContainer.setTag(null);

		this.sheet.setTag(null);
		this.root.setTag(null);
		this.footerPanel.setTag(null);

		// invalidateAll right below replaces this with 2, which asks for a full first bind.
		this.dirtyFlags = -1L;
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		final long localDirtyFlags;

		// The flags are taken and zeroed together, so a theme change that arrives mid-bind leaves
		// a bit set for the next pass.
		synchronized (this) {
			localDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		final ThemeSwitcher theme = this.theme;

		int bgColorSurface = 0;
		Drawable themeSurface = null;
		int colorTextPrimary = 0;
		Drawable themeActions = null;
		Drawable themeSurfaceVariant = null;
		Drawable themeFooterContainer = null;

		// Bit 0 (theme changed) or bit 1 (invalidateAll) triggers the reads. For example, after
		// setVariable the flags are 1, and 1 & 3 = 1.
		if ((localDirtyFlags & 3L) != 0L && theme != null) {
			themeActions = theme.loadDrawable(
					2131165314);

			themeSurface = theme.loadDrawable(
					2131165358);

			colorTextPrimary = theme.resolveColor(
					2131034233);

			themeSurfaceVariant = theme.loadDrawable(
					2131165317);

			bgColorSurface = theme.backgroundColor;

			themeFooterContainer = theme.loadDrawable(
					2131165346);
		}

		// This still runs with a null theme, giving all four panels a null drawable and setting
		// color 0 on the title and the tints.
		if ((localDirtyFlags & 3L) != 0L) {

			ThemeSwitcher.applyBackground(
					this.headerPanel,
					themeSurfaceVariant
			);

			this.titleView.setTextColor(colorTextPrimary);

			ThemeSwitcher.applyBackground(
					this.actionsContainer,
					themeFooterContainer
			);

			ThemeSwitcher.applyBackground(
					this.sheet,
					themeSurface
			);

			ThemeSwitcher.applyBackground(
					this.footerPanel,
					themeActions
			);

			// Background tint lists need API 21. Each tint is set after its panel has received its
			// new background.
			if (SDK_INT >= 21) {

				this.headerPanel.setBackgroundTintList(
						ColorStateList.valueOf(bgColorSurface)
				);

				this.sheet.setBackgroundTintList(
						ColorStateList.valueOf(bgColorSurface)
				);
			}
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
	public final boolean onFieldChange(
			final int localFieldId,
			final Object object, final int fieldId
	) {
		final ThemeSwitcher theme = (ThemeSwitcher) object;
		// Only field 0, the registered theme, counts as a change; true lets the base schedule a
		// rebind.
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
		// Any variable id is treated as the theme. The field 0 registration ties its later changes
		// to onFieldChange.
		this.updateRegistration(0, theme);
		this.theme = theme;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
