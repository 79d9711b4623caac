/*
 * Keeps the dirty-flag state of a binding over a ViewGroup without changing any view.
 * onFieldChange sets bit 0x1 on a whole-object change and invalidateAll sets the flags to 2.
 * executeBindings only resets them to 0 under the lock, so hasPendingBindings turns false after
 * each pass. setVariable casts its argument, stores nothing and returns true. Each variant branch
 * runs the same steps.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ContainerBinding extends ViewDataBinding
{
	public final int variant;
	/**
	 * Starts at 0, so nothing is pending until invalidateAll or onFieldChange sets a bit.
	 */
	public long dirtyFlags;
	
	public final ViewGroup group;
	
	public ContainerBinding(DataBindingComponent bindingComponent,
	View root, ViewGroup group, int variant)
	{
		// 1 is the count of observable local fields this binding reserves.
		super(bindingComponent, root, 1);
		this.variant = variant;
		
		this.group = group;
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		switch (variant)
		{
			case (0):
			{
				synchronized (this)
				{
					return dirtyFlags != 0;
				}
			}
			case (1):
			{
				synchronized (this)
				{
					return dirtyFlags != 0;
				}
			}
			default:
				synchronized (this)
				{
					return dirtyFlags != 0;
				}
		}
	}
	
	@Override
	public void invalidateAll()
	{
		switch (variant)
		{
			case (0):
			{
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				requestRebind();
				return;
			}
			case (1):
			{
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				requestRebind();
				return;
			}
			default:
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				requestRebind();
				return;
		}
		
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// localFieldId is ignored, and a non-ThemeSwitcher object makes the cast throw
		// ClassCastException.
		return onChangeTheme(((ThemeSwitcher) object), fieldId);
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		switch (variant)
		{
			case (0):
			{
				// A non-null value of another type throws ClassCastException here, while null
				// passes the cast.
				ThemeSwitcher theme = (ThemeSwitcher) variable;
				return true;
			}
			case (1):
			{
				ThemeSwitcher theme = (ThemeSwitcher) variable;
				return true;
			}
			default:
				ThemeSwitcher theme = (ThemeSwitcher) variable;
				return true;
		}
	}
	
	private boolean onChangeTheme(ThemeSwitcher theme, int fieldId)
	{
		// field id 0 stands for all properties of the variable
		switch (variant)
		{
			case (0):
			{
				// Only fieldId 0, the whole object, sets bit 0x1 and reports the change as
				// handled.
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
			case (1):
			{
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
			default:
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
	}
	
	@Override
	public void executeBindings()
	{
		switch (variant)
		{
			case (0):
			{
				// Clearing the flags is the whole pass. For example, after invalidateAll the flags
				// go from 2 to 0, and hasPendingBindings then returns false.
				synchronized (this)
				{
					dirtyFlags = 0;
				}
				return;
			}
			case (1):
			{
				synchronized (this)
				{
					dirtyFlags = 0;
				}
				return;
			}
			default:
				synchronized (this)
				{
					dirtyFlags = 0;
				}
				return;
		}
	}
}
