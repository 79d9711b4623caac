/*
 * Binds a themed row whose views are declared by RowBaseBinding. The constructor maps an 11-slot
 * view array, hands six views to the base, keeps the root ConstraintLayout and schedules a full
 * bind. setVariable registers a ThemeSwitcher in observable slot 0 and stores it in model.
 * executeBindings then colours the three row layouts and three text views, and gives the root a
 * solid background.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Squircle;


public final class SquircleRowBinding extends RowBaseBinding {

	// Ids of views without bound expressions, mapped to their index in the bindings array
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		// Slots 7 to 10 hold the id-only Squircles, row and RecyclerView, so slots 0 to 6 come
		// from tags.
		VIEW_IDS.put(2131296648, 7);
		VIEW_IDS.put(2131296647, 8);
		VIEW_IDS.put(2131296649, 9);
		VIEW_IDS.put(2131296459, 10);
	}

	// Bit 0: theme changed; bit 1: full rebind requested
	public long pendingFlags = -1L;
	public final ConstraintLayout rootLayout;

	public SquircleRowBinding(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 11, null, VIEW_IDS));
	}

	private SquircleRowBinding(View root, Object[] bindings) {
		// Slots 4, 6, 5, 1, 2, 3 feed the base in its parameter order; slot 0 is left for
		// rootLayout below.
		super(null, root, (LinearLayoutCompat) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (LinearLayoutCompat) bindings[1], (LinearLayoutCompat) bindings[2], (TextView) bindings[3]);
		// Views that only carry ids; cast to check the inflated layout
		Squircle unboundSquircle = (Squircle) bindings[10];
		LinearLayoutCompat unboundRow = (LinearLayoutCompat) bindings[8];
		Squircle unboundIcon = (Squircle) bindings[7];
		RecyclerView unboundList = (RecyclerView) bindings[9];
		this.headerRow.setTag(null);
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		this.actionRow.setTag(null);
		this.footerRow.setTag(null);
		this.hintText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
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
		int footerTextColor;
		int valueColor;
		ColorDrawable containerBackground;
		int hintColor;
		int containerColor;
		synchronized (this) {
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}
		ThemeSwitcher themeState = this.model;
		// No bit of 3 set means no view is touched in this pass.
		if ((dirtyFlags & 3L) == 0L) {
			hintColor = 0;
			footerTextColor = 0;
			valueColor = 0;
			containerColor = 0;
		} else if (themeState == null) {
			hintColor = 0;
			footerTextColor = 0;
			valueColor = 0;
			containerColor = 0;
		} else {
			// The same resolved colour tints footerRow; hintText and valueText share one colour.
			valueColor = themeState.resolveColor(2131034209);
			hintColor = themeState.resolveColor(2131034233);
			footerTextColor = themeState.resolveColor(2131034190);
			containerColor = themeState.backgroundColor;
		}
		if ((dirtyFlags & 3L) != 0L) {
			// headerRow and actionRow both take the theme's background colour, the same value used
			// for the root below.
			ColorBindingAdapter.applyLayoutColor(containerColor, this.headerRow);
			this.titleText.setTextColor(footerTextColor);
			this.valueText.setTextColor(hintColor);
			ColorBindingAdapter.applyLayoutColor(containerColor, this.actionRow);
			ColorBindingAdapter.applyLayoutColor(valueColor, this.footerRow);
			this.hintText.setTextColor(hintColor);
			// A new ColorDrawable is made on every dirty pass; with no theme its colour is 0, so
			// the root becomes fully transparent.
			containerBackground = new ColorDrawable(containerColor);
			ThemeSwitcher.applyBackground(this.rootLayout, containerBackground);
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// The variableId is ignored; slot 0 matches the check in onFieldChange, so later
		// notifications from this theme mark bit 0 dirty.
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
