/*
 * Paints a SheetMain from a ThemeSwitcher with a drawable background plus, from API 21, a tint
 * taken from the theme's backgroundColor. The views arrive through the constructor and are stored
 * by SheetBaseBinding4. setVariable registers the theme, stores it and sets bit 0x1, onFieldChange
 * does the same on a whole-object change, and invalidateAll sets 2. executeBindings copies and
 * clears dirtyFlags under the lock, then paints when either bit is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetContentBinding extends SheetBaseBinding4
{
	/**
	 * Starts at 0, so nothing is pending until setVariable, onFieldChange or invalidateAll sets a
	 * bit.
	 */
	public long dirtyFlags;
	
	/**
	 * Maps five view ids to slots 2 through 6 of a bindings array.
	 */
	public static final SparseIntArray sViewsWithIds =
	new SparseIntArray();
	static
	{
		sViewsWithIds.put(2131296772, 2);
		sViewsWithIds.put(R.id.links, 3);
		sViewsWithIds.put(R.id.image, 4);
		sViewsWithIds.put(R.id.control, 5);
		sViewsWithIds.put(R.id.dima, 6);
	}
	
	public SheetContentBinding(DataBindingComponent bindingComponent, View root,
	View dragView, SheetMain sheet, ConstraintLayout container)
	{
		super(bindingComponent, root, dragView, sheet, container);
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return dirtyFlags != 0;
		}
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 2;
		}
		requestRebind();
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return onChangeTheme(((ThemeSwitcher) object), fieldId);
	}
	
	private boolean onChangeTheme(ThemeSwitcher theme, int fieldId)
	{
		// field id 0 stands for all properties of the variable
		if (fieldId == 0)
		{
			// Only fieldId 0 marks bit 0x1; any other id returns false and leaves the sheet
			// unchanged.
			synchronized (this)
			{
				dirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void executeBindings()
	{
		long dirtyFlags;
		ThemeSwitcher theme;
		Drawable back = null;
		int back_color = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		theme = this.theme;
		
		if ((dirtyFlags & 0x3) != 0)
		{
			{
				// With a null theme the background stays null and the tint 0, and both are still
				// applied to the sheet.
				if (theme != null)
				{
					back = theme.loadDrawable(2131165358);
					back_color = theme.backgroundColor;
				}
			}
		}
		if ((dirtyFlags & 0x3) != 0)
		{
			ThemeSwitcher.applyBackground(this.sheet, back);
			// Below API 21 the sheet keeps the drawable without a tint.
			if (ViewDataBinding.SDK_INT >= 21)
			{
				this.sheet.setBackgroundTintList(ColorStateList.valueOf(back_color));
			}
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// variableId is not checked, so any id is treated as the theme and registered in slot 0.
		this.updateRegistration(0, ((ThemeSwitcher) variable));
		this.theme = (ThemeSwitcher) variable;
		synchronized (this)
		{
			dirtyFlags |= 0x1;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
