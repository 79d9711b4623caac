/*
 * Applies a ThemeSwitcher to a sheet with a title and a divider. The public constructor maps six
 * slots; the private one keeps the title and divider here, hands the sheet and its container to
 * the base, then invalidates. executeBindings reads the inherited theme once per pass and sets the
 * title colour, the divider colour, and the sheet's background and tint.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.ui.view.SheetMain;


public final class SheetListBinding4 extends BaseSheetBinding3 {

	/**
	 * Keys are view ids, values are indices in the six-slot array; these two land in slots 4 and
	 * 5.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 4);
		sViewIds.put(2131296640, 5);
	}
	public final TextView titleView;
	public final View divider;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr0 = 0;
		int RdynClr3 = 0;
		int RdynClr1 = 0;
		android.graphics.drawable.Drawable dynamicRef = null;
		// Reading and zeroing under one lock keeps a concurrent setVariable from losing its bit
		// between the read and the reset.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.dortera.browser.core.ThemeSwitcher dynamic = theme;
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				RdynClr0 = dynamic.resolveColor(2131034209);
				dynamicRef = dynamic.loadDrawable(2131165358);
				RdynClr3 = dynamic.resolveColor(2131034233);
				RdynClr1 = dynamic.backgroundColor;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			this.titleView.setTextColor(RdynClr3);
			ColorBindingAdapter.applyColor(this.divider, RdynClr0);
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.sheet, dynamicRef);
			// On API 20 and below the sheet keeps its drawable untinted; from 21 it is tinted with
			// the theme's backgroundColor, or with colour 0 when the theme is null.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.sheet.setBackgroundTintList(
						android.content.res.ColorStateList.valueOf(RdynClr1));
			}
		}
	}
	// bit 0x1: theme changed, bit 0x2: rebind everything
	public long dirtyFlags = -1;

	public SheetListBinding4(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewIds));
	}

	private SheetListBinding4(View root, Object[] bindings) {
		super(null, root,
				(SheetMain) bindings[1]
						, (ConstraintLayout) bindings[0]);
		this.titleView = (TextView) bindings[2];
		this.titleView.setTag(null);
		this.divider = (View) bindings[3];
		this.divider.setTag(null);
		// Inherited views, passed to the base from slots 1 and 0, have their tags cleared here as
		// well.
		this.sheet.setTag(null);
		this.sheetContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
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
		com.dortera.browser.core.ThemeSwitcher Rvar = (com.dortera.browser.core.ThemeSwitcher) variable;
		this.updateRegistration(0, Rvar);
		this.theme = Rvar;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
