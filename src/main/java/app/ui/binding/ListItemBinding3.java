/*
 * Keeps dirty-flag state for a list item layout without updating any view. onFieldChange sets bit
 * 0x1 on a whole-object change, invalidateAll sets 2, and executeBindings only resets the flags to
 * 0. hasPendingBindings is therefore true only between a change and the next pass. setVariable
 * casts its argument and stores nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class ListItemBinding3 extends AbstractBinding
{
	/**
	 * Maps the lline and panel view ids to slots 1 and 2 of a bindings array.
	 */
	public static final SparseIntArray sViewsWithIds =
	new SparseIntArray();
	static
	{
		sViewsWithIds.put(R.id.lline, 1);
		sViewsWithIds.put(R.id.panel, 2);
	}
	
	public long dirtyFlags;
	
	/**
	 * dirtyFlags starts at 0, so nothing is pending until a change or invalidateAll.
	 */
	public ListItemBinding3(int localFieldCount, View view, Object bindingComponent)
	{
		super(localFieldCount, view, bindingComponent);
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
		// A pass only clears the flags. For example, 2 becomes 0 and hasPendingBindings turns
		// false.
		synchronized (this)
		{
			dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		ThemeSwitcher theme = (ThemeSwitcher) variable;
		return true;
	}
}
