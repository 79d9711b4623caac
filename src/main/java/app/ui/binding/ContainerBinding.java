package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Every variant behaves the same: no value is bound to group, so n() ignores its argument and d()
 * only clears the flags.
 */
public final class ContainerBinding extends p_2
{
	public final int variant;
	public long dirtyFlags;
	
	public final ViewGroup group;
	
	/**
	 * Does not call h(), so dirtyFlags stays 0 until a theme change sets bit 0x1.
	 */
	public ContainerBinding(e bindingComponent,
	View root, ViewGroup group, int variant)
	{
		super(1, root, bindingComponent);
		this.variant = variant;
		
		this.group = group;
	}
	
	@Override
	public boolean g()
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
	public void h()
	{
		switch (variant)
		{
			case (0):
			{
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				l();
				return;
			}
			case (1):
			{
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				l();
				return;
			}
			default:
				synchronized (this)
				{
					dirtyFlags = 2;
				}
				l();
				return;
		}
		
	}
	
	@Override
	public boolean k(int fieldId, Object object)
	{
		return onChangeTheme(((ThemeSwitcher) object), fieldId);
	}
	
	/**
	 * Returns true for any variant without storing the value; null passes the cast, and a value
	 * that is not a ThemeSwitcher throws ClassCastException.
	 */
	@Override
	public boolean n(Object variable)
	{
		switch (variant)
		{
			case (0):
			{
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
	
	/**
	 * Returns true only for fieldId 0, after setting bit 0x1, which d() later clears without
	 * touching any view.
	 */
	private boolean onChangeTheme(ThemeSwitcher theme, int fieldId)
	{
		// field id 0 stands for all properties of the variable
		switch (variant)
		{
			case (0):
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
	public void d()
	{
		switch (variant)
		{
			case (0):
			{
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
