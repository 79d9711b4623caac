/*
 * Binds a sheet layout's views to a ThemeSwitcher. The public constructor maps the inflated tree
 * into a 12-slot array, the private one pulls views out of it and calls invalidateAll, and
 * executeBindings later paints colours and backgrounds from the theme. setVariable and
 * onFieldChange only set bits in dirtyFlags under this object's lock and request a rebind.
 * executeBindings consumes those bits and reads theme values only when bit 0x1 or 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;


public final class EditorSheetBinding3 extends SheetBaseBinding3 {

	/**
	 * Keys are view ids, values are indices in the array mapBindings fills; these three go to
	 * slots 9 to 11.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 9);
		sViewIds.put(2131296657, 10);
		sViewIds.put(2131296644, 11);
	}
	public final TextView titleView4;
	public final View separatorView;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr1 = 0;
		int RdynClr0 = 0;
		int RdynClr2 = 0;
		int RdynClr3 = 0;
		android.graphics.drawable.Drawable dynamicRef = null;
		android.graphics.drawable.Drawable dynamicRef1 = null;
		android.graphics.drawable.Drawable dynamicRef2 = null;
		// Taking and clearing the flags under one lock means a change that arrives during this
		// pass sets fresh bits and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.dortera.browser.core.ThemeSwitcher dynamic = themeData;
		// Mask 3 covers bit 0x1 (theme set or changed) and 0x2 (full rebind). After construction
		// the flags are 2, and 2 & 3 = 2, so the first pass applies everything. With a null theme
		// the locals keep 0 and null, so texts get colour 0, which is fully transparent, and
		// backgrounds get null.
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				RdynClr1 = dynamic.resolveColor(2131034209);
				RdynClr0 = dynamic.resolveColor(2131034190);
				dynamicRef = dynamic.loadDrawable(2131165346);
				dynamicRef1 = dynamic.loadDrawable(2131165358);
				RdynClr2 = dynamic.resolveColor(2131034233);
				dynamicRef2 = dynamic.loadDrawable(2131165315);
				RdynClr3 = dynamic.backgroundColor;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.headerLayout, dynamicRef2);
			com.dortera.browser.core.ThemeSwitcher.applyBackground((LinearLayoutCompat) this.primaryView, dynamicRef2);
			com.dortera.browser.core.ThemeSwitcher.applyBackground((Editor) this.secondaryView, dynamicRef2);
			((Editor) this.secondaryView).setTextColor(RdynClr2);
			((Editor) this.secondaryView).setHintTextColor(RdynClr0);
			this.titleView.setTextColor(RdynClr2);
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.titleView4, dynamicRef);
			this.titleView4.setTextColor(RdynClr2);
			ColorBindingAdapter.applyColor(this.separatorView, RdynClr1);
			com.dortera.browser.core.ThemeSwitcher.applyBackground((TextView) this.iconView, dynamicRef);
			com.dortera.browser.core.ThemeSwitcher.applyBackground((SheetMain) this.dividerView, dynamicRef1);
			// setBackgroundTintList exists on View only from API 21, so older devices keep
			// untinted backgrounds; the divider tint uses the theme's backgroundColor rather than
			// a resolved colour.
			if (ViewDataBinding.SDK_INT >= 21) {
				((LinearLayoutCompat) this.primaryView).setBackgroundTintList(android.content.res.ColorStateList.valueOf(RdynClr1));
				((Editor) this.secondaryView).setBackgroundTintList(android.content.res.ColorStateList.valueOf(RdynClr1));
				((SheetMain) this.dividerView).setBackgroundTintList(
						android.content.res.ColorStateList.valueOf(RdynClr3));
			}
		}
	}
	// bit 0x1: theme changed, bit 0x2: rebind everything
	public long dirtyFlags = -1;

	public EditorSheetBinding3(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewIds));
	}

	private EditorSheetBinding3(View root, Object[] bindings) {
		// The slot order decides which view each inherited field receives; slots 5 and 8 go to
		// this class's own fields below.
		super(null, root,
				(LinearLayoutCompat) bindings[6]
						, (LinearLayoutCompat) bindings[4]
						, (Editor) bindings[3]
						, (TextView) bindings[2]
						, (TextView) bindings[7]
						, (SheetMain) bindings[1]
						, (ConstraintLayout) bindings[0]);
		// Clears the tags data binding used to find these views during mapping.
		this.headerLayout.setTag(null);
		((LinearLayoutCompat) this.primaryView).setTag(null);
		((Editor) this.secondaryView).setTag(null);
		this.titleView.setTag(null);
		this.titleView4 = (TextView) bindings[5];
		this.titleView4.setTag(null);
		this.separatorView = (View) bindings[8];
		this.separatorView.setTag(null);
		((TextView) this.iconView).setTag(null);
		((SheetMain) this.dividerView).setTag(null);
		((ConstraintLayout) this.rootView).setTag(null);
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
		// Slot 0 is the theme registered in setVariable; any property change it reports marks bit
		// 0x1, and returning true makes the framework request a rebind.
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
		// variableId is not checked, so every call treats variable as the theme; an object of
		// another type throws ClassCastException here, while null passes and unregisters the old
		// theme.
		com.dortera.browser.core.ThemeSwitcher Rvar1 = (com.dortera.browser.core.ThemeSwitcher) variable;
		this.updateRegistration(0, Rvar1);
		this.themeData = Rvar1;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
