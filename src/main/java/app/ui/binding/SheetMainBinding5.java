/*
 * Themes a sheet with a title: executeBindings sets the title colour, the sheet background and, on
 * API 21 and up, its tint from the inherited theme. Unlike the other sheet bindings here, the
 * constructor takes the views directly, with no mapping, tag clearing or invalidateAll. The flags
 * start at 0, so nothing is painted until setVariable or invalidateAll sets a bit and a pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.ui.view.SheetMain;

public final class SheetMainBinding5 extends BaseSheetBinding4 {
    /** The view the layout names title (the merged base holds it too). */
    public final TextView title;

	/**
	 * Reached through the sViewsWithIds alias at the end of the class.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 3);
		sViewIds.put(2131296725, 4);
	}

	public SheetMainBinding5(DataBindingComponent bindingComponent,
			View root, TextView pTitleTextView, SheetMain sheet,
			ConstraintLayout sheetContainer) {
		super(bindingComponent, root,
				pTitleTextView, sheet, sheetContainer);
		// Copies the base's titleText after super returns, so title and titleText name whatever
		// view the base stored from pTitleTextView.
		this.title = titleText;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr1 = 0;
		int RdynClr0 = 0;
		android.graphics.drawable.Drawable dynamicRef = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.dortera.browser.core.ThemeSwitcher dynamic = theme;
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				dynamicRef = dynamic.loadDrawable(2131165358);
				RdynClr1 = dynamic.resolveColor(2131034233);
				RdynClr0 = dynamic.backgroundColor;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			this.titleText.setTextColor(RdynClr1);
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.sheet, dynamicRef);
			// With a null theme the tint is colour 0 and the background null.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.sheet.setBackgroundTintList(
						android.content.res.ColorStateList.valueOf(RdynClr0));
			}
		}
	}
	// bit 0x1: theme changed, bit 0x2: rebind everything
	public long dirtyFlags;

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// The field starts at 0, so this stays false until setVariable, onFieldChange or
			// invalidateAll sets a bit.
			if(dirtyFlags != 0) {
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

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = sViewIds;
}
