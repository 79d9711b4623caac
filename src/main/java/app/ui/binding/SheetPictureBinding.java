/*
 * Binds a themed picture sheet on top of BaseSheetBinding2. The constructor maps an 8-slot view
 * array, hands four views to the base and keeps a header layout and a divider itself, then
 * schedules a full bind. setVariable stores the ThemeSwitcher in the inherited model field and
 * registers it in observable slot 0. Both setVariable and onFieldChange set bits in pendingFlags,
 * which executeBindings later clears while it applies the theme's colours and drawables.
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
import com.dortera.browser.ui.view.Picture;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;


public final class SheetPictureBinding extends BaseSheetBinding2 {

	// Ids of views without bound expressions, mapped to their index in the bindings array
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		// Slots 6 and 7 hold the id-only Picture and SheetList, leaving slots 0 to 5 for the
		// tagged views.
		VIEW_IDS.put(2131296583, 6);
		VIEW_IDS.put(2131296640, 7);
	}

	// Bit 0: theme changed; bit 1: full rebind requested
	public long pendingFlags = -1L;
	public final LinearLayoutCompat headerLayout;
	public final View dividerView;

	public SheetPictureBinding(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 8, null, VIEW_IDS));
	}

	private SheetPictureBinding(View root, Object[] bindings) {
		// Slot 0 is the root ConstraintLayout, 1 the SheetMain, 3 the subtitle and 4 the title;
		// this order must match the first base constructor's parameter list.
		super(null, root, (TextView) bindings[4], (TextView) bindings[3], (SheetMain) bindings[1],
				(ConstraintLayout) bindings[0]);
		// Views that only carry ids; cast to check the inflated layout
		Picture unboundPicture = (Picture) bindings[6];
		SheetList unboundList = (SheetList) bindings[7];
		this.titleView.setTag(null);
		this.headerLayout = (LinearLayoutCompat) bindings[2];
		this.headerLayout.setTag(null);
		this.dividerView = (View) bindings[5];
		this.dividerView.setTag(null);
		this.subtitleView.setTag(null);
		this.sheetMain.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Runs after every field is set, so the bind it schedules can touch all views.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		if (localFieldId == 0) {
			synchronized (this) {
				this.pendingFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		Drawable headerBackground;
		Drawable sheetBackground;
		int subtitleColor;
		int sheetSurface;
		int sheetBackgroundColor;
		int titleColor;
		synchronized (this) {
			// Snapshot and clear under the lock so that a theme change arriving during the update
			// schedules another pass.
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}
		ThemeSwitcher themeState = this.model;
		// For example, flags of 2 from invalidateAll give 2 & 3 = 2, so all views are themed even
		// without a recorded theme change.
		if ((dirtyFlags & 3L) == 0L) {
			sheetBackgroundColor = 0;
			subtitleColor = 0;
			sheetSurface = 0;
			sheetBackground = null;
			titleColor = 0;
			headerBackground = null;
		} else if (themeState == null) {
			sheetBackgroundColor = 0;
			subtitleColor = 0;
			sheetSurface = 0;
			sheetBackground = null;
			titleColor = 0;
			headerBackground = null;
		} else {
			sheetSurface = themeState.resolveColor(2131034209);
			sheetBackground = themeState.loadDrawable(2131165358);
			subtitleColor = themeState.resolveColor(2131034233);
			titleColor = themeState.resolveColor(2131034190);
			// This value is read straight from the theme object, not looked up through
			// resolveColor like the others.
			sheetBackgroundColor = themeState.backgroundColor;
			headerBackground = themeState.loadDrawable(2131165900);
		}
		if ((dirtyFlags & 3L) != 0L) {
			this.titleView.setTextColor(titleColor);
			ThemeSwitcher.applyBackground(this.headerLayout, headerBackground);
			// The divider gets the same resolved colour that tints the header below.
			ColorBindingAdapter.applyColor(this.dividerView, sheetSurface);
			this.subtitleView.setTextColor(subtitleColor);
			ThemeSwitcher.applyBackground(this.sheetMain, sheetBackground);
			// Background tint lists need API 21; older devices keep the untinted drawables set
			// above.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.headerLayout.setBackgroundTintList(ColorStateList.valueOf(sheetSurface));
				this.sheetMain.setBackgroundTintList(ColorStateList.valueOf(sheetBackgroundColor));
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Any variableId is accepted; a null object leaves model null, so the next pass applies
		// zero colours and null drawables.
		this.updateRegistration(0, themeState);
		this.model = themeState;
		synchronized (this) {
			this.pendingFlags |= 1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
		return true;
	}
}
