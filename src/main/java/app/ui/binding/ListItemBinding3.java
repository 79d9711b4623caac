package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class ListItemBinding3 extends AbstractBinding
{
	public static final SparseIntArray sViewsWithIds =
	new SparseIntArray();
	static
	{
		sViewsWithIds.put(R.id.lline, 1);
		sViewsWithIds.put(R.id.panel, 2);
	}
	
	public long dirtyFlags;
	
	public ListItemBinding3(int localFieldCount, View view, Object bindingComponent)
	{
		super(localFieldCount, view, bindingComponent);
	}
	
	@Override
	public boolean g()
	{
		synchronized (this)
		{
			return dirtyFlags != 0;
		}
	}
	
	@Override
	public void h()
	{
		synchronized (this)
		{
			dirtyFlags = 2;
		}
		l();
	}
	
	@Override
	public boolean k(int fieldId, Object object)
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
	public void d()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean n(Object variable)
	{
		ThemeSwitcher theme = (ThemeSwitcher) variable;
		return true;
	}
}
