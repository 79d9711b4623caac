/*
 * Themes a bottom-sheet list layout from a ThemeSwitcher. Two text views get resolved colors. The
 * list container and the sheet get theme drawables and, on API 21 and up, tints: the container's
 * comes from a resolved color and the sheet's from backgroundColor. Views are mapped into nine
 * slots, and the theme field, set through setVariable, is the only input. Bit 0 of dirtyFlags
 * marks a theme change and bit 2's neighbour, bit 1, a full invalidation. executeBindings consumes
 * both under the object lock before touching any view.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetListBinding extends BaseSheetBinding2 {
    /** The view the layout names dialogTextView (the merged base holds it too). */
    public final TextView dialogTextView;
    /** The view the layout names subtitle (the merged base holds it too). */
    public final TextView subtitle;
    /** The view the layout names sheet (the merged base holds it too). */
    public final SheetMain sheet;
    /** The view the layout names sheetContainer (the merged base holds it too). */
    public final ConstraintLayout sheetContainer;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
	public static final SparseIntArray viewIds = new SparseIntArray();
	public final LinearLayoutCompat listContainer;
	// bit 0: theme changed, bit 1: full rebind requested
	public long dirtyFlags;

	static {
		// Four view ids fill slots 5 to 8 by id rather than by tag.
		viewIds.put(2131296960, 5);
		viewIds.put(2131296962, 6);
		viewIds.put(2131296727, 7);
		viewIds.put(2131296640, 8);
	}

	public SheetListBinding(final View root) {
		// The base receives slots 3, 2, 1 and 0, and listContainer keeps slot 4.
		this(root, ViewDataBinding.mapBindings(null, 
				root, 9, null, SheetListBinding.viewIds
		));
	}

	private SheetListBinding(final View root, final Object[] bindings) {
		super(null, root, (TextView) bindings[3], (TextView) bindings[2],
				(SheetMain) bindings[1], (ConstraintLayout) bindings[0]);
		// These assignments must follow super and come before the setTag calls below, which go
		// through these fields.
		this.dialogTextView = titleView;
		this.subtitle = subtitleView;
		this.sheet = sheetMain;
		this.sheetContainer = rootLayout;
		final SheetList sheetList = (SheetList) bindings[8];
		final SheetList extraList = (SheetList) bindings[7];
		final LinearLayoutCompat headerBar = (LinearLayoutCompat) bindings[5];
		final AppCompatImageView headerIcon = (AppCompatImageView) bindings[6];
		this.dialogTextView.setTag(null);
		this.subtitle.setTag(null);
		this.listContainer = (LinearLayoutCompat) bindings[4];
		this.listContainer.setTag(null);
		this.sheet.setTag(null);
		this.sheetContainer.setTag(null);
		// This is replaced by 2 in invalidateAll, so the first bind is a full one.
		this.dirtyFlags = -1L;
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		final long localDirtyFlags;
		// A bit set by another thread after this block stays for the next pass instead of being
		// lost.
		synchronized (this) {
			localDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final ThemeSwitcher theme = this.theme;

		int color_small = 0;
		Drawable themeListMedium = null;
		int color_medium = 0;
		int color_big = 0;
		int bgColorSurface = 0;
		Drawable themeSurfaceVariant = null;
		// Either bit triggers the reads. After invalidateAll the flags are 2, 2 & 3 = 2, so all
		// four colors and both drawables are fetched.
		if ((localDirtyFlags & 3L) != 0L && theme != null) {
			themeListMedium = theme.loadDrawable(2131165314);
			color_medium = theme.resolveColor(2131034209);
			color_small = theme.resolveColor(2131034190);
			themeSurfaceVariant = theme.loadDrawable(2131165358);
			color_big = theme.resolveColor(2131034233);
			bgColorSurface = theme.backgroundColor;
		}

		// With a null theme this still runs, clearing both backgrounds and setting color 0 on text
		// and tints.
		if ((localDirtyFlags & 3L) != 0L) {
			this.dialogTextView.setTextColor(color_small);
			this.subtitle.setTextColor(color_big);
			ThemeSwitcher
					.applyBackground(this.listContainer, themeListMedium);
			ThemeSwitcher
					.applyBackground(this.sheet, themeSurfaceVariant);
			// Background tint lists need API 21. The container's tint comes from a resolved color,
			// while the sheet's comes from backgroundColor.
			if (SDK_INT >= 21) {
				this.listContainer.setBackgroundTintList(
						ColorStateList.valueOf(color_medium));
				this.sheet.setBackgroundTintList(
						ColorStateList.valueOf(bgColorSurface));
			}
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Right after construction the flags are 2, so this reports true until the first
			// executeBindings.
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
	public final boolean onFieldChange(
			final int localFieldId,
			final Object object, final int fieldId
	) {
		final ThemeSwitcher theme = (ThemeSwitcher) object;
		// Changes on any registration other than field 0 are ignored.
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
		// Whatever the variable id, the value is stored as the theme and watched through field 0.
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
