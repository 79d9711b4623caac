/*
 * Themes a row with label, value and footer texts, a banner view, an option layout and a toggle
 * layout. The constructor maps ten slots, passes five views to ItemBaseBinding, keeps the toggle
 * layout itself and invalidates. On bit 0x1 or 0x2, executeBindings reads the inherited viewModel
 * theme and sets colours, two backgrounds and, from API 21, the option layout's tint. The flags
 * start at -1, so a pass is pending from construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;


public final class ToggleRowBinding4 extends ItemBaseBinding {

	/**
	 * Three extra ids go to slots 7 to 9 of the ten-slot array.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296657, 7);
		sViewIds.put(2131296673, 8);
		sViewIds.put(2131296926, 9);
	}
	public final LinearLayoutCompat toggleLayout;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr0 = 0;
		int RdynClr1 = 0;
		int RdynClr3 = 0;
		int RdynClr5 = 0;
		int RdynClr2 = 0;
		android.graphics.drawable.Drawable dynamicRef6 = null;
		android.graphics.drawable.Drawable dynamicRef3 = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.dortera.browser.core.ThemeSwitcher dynamic = viewModel;
		// Five colours and two drawables come from the theme; the footer's text colour is the
		// theme's backgroundColor, not a resolved colour. With viewModel null, the footer gets
		// colour 0 text on a null background and the banner gets colour 0.
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				RdynClr0 = dynamic.resolveColor(2131034209);
				RdynClr1 = dynamic.resolveColor(2131034190);
				dynamicRef6 = dynamic.loadDrawable(2131165346);
				RdynClr3 = dynamic.resolveColor(2131034233);
				RdynClr5 = dynamic.resolveColor(2131034179);
				dynamicRef3 = dynamic.loadDrawable(2131165540);
				RdynClr2 = dynamic.backgroundColor;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			((TextView) this.labelView).setTextColor(RdynClr1);
			((TextView) this.valueView).setTextColor(RdynClr3);
			com.dortera.browser.core.ThemeSwitcher.applyBackground((TextView) this.footerView, dynamicRef3);
			((TextView) this.footerView).setTextColor(RdynClr2);
			ColorBindingAdapter.applyColor(this.bannerView, RdynClr5);
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.toggleLayout, dynamicRef6);
			// The option layout is tinted only from API 21, where View.setBackgroundTintList
			// exists.
			if (ViewDataBinding.SDK_INT >= 21) {
				((LinearLayoutCompat) this.optionView).setBackgroundTintList(android.content.res.ColorStateList.valueOf(RdynClr0));
			}
		}
	}
	// bit 0x1: view model changed, bit 0x2: rebind everything
	public long dirtyFlags = -1;

	public ToggleRowBinding4(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewIds));
	}

	private ToggleRowBinding4(View root, Object[] bindings) {
		// The order of slots 5, 4, 6, 1 and 2 must match ItemBaseBinding's parameter order, or
		// views land in the wrong fields or fail their casts.
		super(null, root,
				(TextView) bindings[5]
						, (TextView) bindings[4]
						, (TextView) bindings[6]
						, (View) bindings[1]
						, (LinearLayoutCompat) bindings[2]);
		((TextView) this.labelView).setTag(null);
		((TextView) this.valueView).setTag(null);
		((TextView) this.footerView).setTag(null);
		this.bannerView.setTag(null);
		((LinearLayoutCompat) bindings[0]).setTag(null);
		// Slot 3 is kept in this class's own field, since the base takes no toggle layout.
		this.toggleLayout = (LinearLayoutCompat) bindings[3];
		this.toggleLayout.setTag(null);
		((LinearLayoutCompat) this.optionView).setTag(null);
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
		 // Any variableId is taken as the view model; another type throws ClassCastException, and
		 // null unregisters the old one, leaving the next pass at colour 0 and null backgrounds.
		 com.dortera.browser.core.ThemeSwitcher Rvar1 = (com.dortera.browser.core.ThemeSwitcher) variable;
		this.updateRegistration(0, Rvar1);
		this.viewModel = Rvar1;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
