/*
 * Themes a sheet row with a label, a subtitle, a separator and the sheet itself. The private
 * constructor hands four mapped views to the base, then copies the base's references into this
 * class's own fields, which executeBindings and the tag clearing use. setVariable stores the theme
 * in this class's theme field, the one executeBindings reads, and sets bit 0x1 so the next pass
 * repaints.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

import com.dortera.browser.ui.view.SheetMain;


public final class SheetListItemBinding2 extends BaseSheetBinding2 {
    /** The view the layout names inputLabel (the merged base holds it too). */
    public final TextView inputLabel;
    /** The view the layout names sheet (the merged base holds it too). */
    public final SheetMain sheet;
    /** The view the layout names sheetContainer (the merged base holds it too). */
    public final ConstraintLayout sheetContainer;
    /** The view the layout names subtitle (the merged base holds it too). */
    public final TextView subtitle;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;

	/**
	 * Only one id is listed, mapped to slot 5 of the six-slot array; mapBindings fills the other
	 * slots from the layout's binding tags.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296640, 5);
	}
	public final View separator;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr1 = 0;
		int RdynClr2 = 0;
		int RdynClr3 = 0;
		int RdynClr0 = 0;
		android.graphics.drawable.Drawable dynamicRef1 = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Reads this class's theme field, which setVariable assigns; before that it is null.
		com.dortera.browser.core.ThemeSwitcher dynamic = theme;
		// Label and subtitle take different resolved colours, RdynClr2 and RdynClr3, while the
		// sheet tint uses backgroundColor. Example: after construction the flags are 2; this pass
		// takes 2, 2 & 3 is non-zero, and with no theme yet all four colours stay 0.
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				RdynClr1 = dynamic.resolveColor(2131034209);
				dynamicRef1 = dynamic.loadDrawable(2131165358);
				RdynClr3 = dynamic.resolveColor(2131034233);
				RdynClr2 = dynamic.resolveColor(2131034190);
				RdynClr0 = dynamic.backgroundColor;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			this.inputLabel.setTextColor(RdynClr2);
			ColorBindingAdapter.applyColor(this.separator, RdynClr1);
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.sheet, dynamicRef1);
			this.subtitle.setTextColor(RdynClr3);
			if (ViewDataBinding.SDK_INT >= 21) {
				this.sheet.setBackgroundTintList(
						android.content.res.ColorStateList.valueOf(RdynClr0));
			}
		}
	}
	// bit 0x1: theme changed, bit 0x2: rebind everything
	public long dirtyFlags = -1;

	public SheetListItemBinding2(View root) {
		this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewIds));
	}

	private SheetListItemBinding2(View root, Object[] bindings) {
		// Slots 3, 1, 0 and 2 go to the base in this order: label, sheet, container, subtitle.
		super(null, root,
				(TextView) bindings[3]
						, (SheetMain) bindings[1]
						, (ConstraintLayout) bindings[0]
						, (TextView) bindings[2]);
		// These copies run after super returns, so each final field here names whatever view the
		// base constructor stored, and tags or colours set through either name reach the same
		// view.
		this.inputLabel = titleView;
		this.sheet = sheetMain;
		this.sheetContainer = rootLayout;
		this.subtitle = subtitleView;
		this.inputLabel.setTag(null);
		this.separator = (View) bindings[4];
		this.separator.setTag(null);
		this.sheet.setTag(null);
		this.sheetContainer.setTag(null);
		this.subtitle.setTag(null);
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
		com.dortera.browser.core.ThemeSwitcher Rvar2 = (com.dortera.browser.core.ThemeSwitcher) variable;
		// Stops observing the previous theme and observes this one as field 0.
		this.updateRegistration(0, Rvar2);
		this.theme = Rvar2;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
