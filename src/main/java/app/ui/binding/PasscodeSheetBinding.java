/*
 * Binds the passcode sheet layout to a ThemeSwitcher, on top of the six views handed to
 * RowBaseBinding. A theme set through setVariable, or a change it reports, sets a dirty bit.
 * executeBindings then reads and clears the bits under the lock and recolours dividers,
 * backgrounds, texts and both icons. Divider colours go through ColorBindingAdapter, and the root
 * background goes through ThemeSwitcher.applyBackground.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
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


public final class PasscodeSheetBinding extends RowBaseBinding {

	// Ids of views without bound expressions, mapped to their index in the bindings array
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		// These two views have ids but no binding tag, so mapBindings finds them by id and puts
		// them at slots 11 and 12 of the 13-slot array.
		VIEW_IDS.put(2131296647, 11);
		VIEW_IDS.put(2131296649, 12);
	}

	// Bit 0: theme changed; bit 1: full rebind requested
	public long pendingFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final View dividerView;
	public final AppCompatImageView startIcon;
	public final LinearLayoutCompat footerLayout;
	public final AppCompatImageView endIcon;

	public PasscodeSheetBinding(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 13, null, VIEW_IDS));
	}

	private PasscodeSheetBinding(View root, Object[] bindings) {
		// The base binding receives slots 5, 9, 8, 1, 2 and 4, and their tags are cleared just
		// below once super has returned.
		super(null, root, (LinearLayoutCompat) bindings[5], (TextView) bindings[9], (TextView) bindings[8],
				(LinearLayoutCompat) bindings[1], (LinearLayoutCompat) bindings[2], (TextView) bindings[4]);
		// Views that only carry ids; cast to check the inflated layout
		LinearLayoutCompat unboundRow = (LinearLayoutCompat) bindings[11];
		SheetList unboundList = (SheetList) bindings[12];
		this.headerRow.setTag(null);
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		this.actionRow.setTag(null);
		this.footerRow.setTag(null);
		this.hintText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.dividerView = (View) bindings[10];
		this.dividerView.setTag(null);
		this.startIcon = (AppCompatImageView) bindings[3];
		this.startIcon.setTag(null);
		this.footerLayout = (LinearLayoutCompat) bindings[6];
		this.footerLayout.setTag(null);
		this.endIcon = (AppCompatImageView) bindings[7];
		this.endIcon.setTag(null);
		setRootTag(root);
		// invalidateAll leaves 2, so the first pass updates every view: 2 & 3 = 2.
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
			// This overwrites any pending theme bit, since a full rebind covers it anyway.
			this.pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Field 0 is the theme registered in setVariable. Returning true tells the framework to
		// schedule a rebind.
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
		int accentColor;
		int textColor;
		int titleColor;
		Drawable iconDrawable;
		int containerColor;
		synchronized (this) {
			dirtyFlags = this.pendingFlags;
			// Taking and clearing the flags in one locked step keeps a change that arrives during
			// the pass for the next pass.
			this.pendingFlags = 0L;
		}
		ThemeSwitcher themeState = this.model;
		if ((dirtyFlags & 3L) == 0L) {
			accentColor = 0;
			iconDrawable = null;
			textColor = 0;
			containerColor = 0;
			titleColor = 0;
		} else if (themeState == null) {
			accentColor = 0;
			iconDrawable = null;
			textColor = 0;
			containerColor = 0;
			titleColor = 0;
		} else {
			iconDrawable = themeState.loadDrawable(2131165671);
			accentColor = themeState.resolveColor(2131034209);
			textColor = themeState.resolveColor(2131034233);
			titleColor = themeState.resolveColor(2131034190);
			// The container colour is read from the theme's background field rather than resolved
			// from a resource. It is reused for both header dividers, the root and the divider
			// view.
			containerColor = themeState.backgroundColor;
		}
		if ((dirtyFlags & 3L) != 0L) {
			ColorBindingAdapter.applyLayoutColor(containerColor, this.headerRow);
			this.titleText.setTextColor(titleColor);
			this.valueText.setTextColor(textColor);
			ColorBindingAdapter.applyLayoutColor(containerColor, this.actionRow);
			ColorBindingAdapter.applyLayoutColor(accentColor, this.footerRow);
			this.hintText.setTextColor(textColor);
			// applyBackground takes a drawable, so the colour int is wrapped in a new
			// ColorDrawable on each pass.
			ColorDrawable colorDrawable = new ColorDrawable(containerColor);
			ThemeSwitcher.applyBackground(this.rootLayout, colorDrawable);
			ColorBindingAdapter.applyColor(this.dividerView, containerColor);
			this.startIcon.setImageDrawable(iconDrawable);
			ColorBindingAdapter.applyLayoutColor(accentColor, this.footerLayout);
			// Both icons show the one drawable loaded above.
			this.endIcon.setImageDrawable(iconDrawable);
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		// The theme variable's id is the one passed to notifyPropertyChanged below.
		if (variableId != 1) {
			// Other ids return false, telling the caller this binding has no such variable.
			return false;
		}
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Registering the theme as field 0 sends its later change notices to onFieldChange, which
		// sets bit 0.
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
