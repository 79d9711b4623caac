package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

import app.ui.binding.ColorBindingAdapter;

/**
 * One class serves several layouts, chosen by variant: 0 applies a single color to badge, and any
 * other value applies a background drawable and tint. Flag handling is the same for every variant.
 */
public final class ButtonBinding extends p_2
{
	public final int variant;
	public final View badge;
	
	public long dirtyFlags;
	
	public ThemeSwitcher theme;
	
	/**
	 * Stores the views without clearing tags or calling h(), so dirtyFlags stays 0 and g() reports
	 * nothing pending until h() or n() runs.
	 */
	public ButtonBinding(e bindingComponent,
	View root, View badge, int variant)
	{
		super(1, root, bindingComponent);
		this.variant = variant;
		
		this.badge = badge;
	}
	
	/**
	 * Always builds variant 0; the one-slot bindings array must hold the badge view at index 0.
	 */
	public ButtonBinding(View view)
	{
		super(1, view, null);
		this.variant = 0;
		
		Object[] bindings = p_2.j(view, 1, null, null);
		// -1 sets every bit; the h() call below then resets the flags to 2.
		this.dirtyFlags = -1;
		
		this.badge = (View) bindings[0];
		this.badge.setTag(null);
		m(view);
		h();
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
	 * Returns true only for fieldId 0, after setting bit 0x1; any other field id leaves the flags
	 * unchanged.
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
	
	/**
	 * Every variant stores the theme and sets bit 0x1; null is accepted, and a value that is not a
	 * ThemeSwitcher throws ClassCastException.
	 */
	@Override
	public boolean n(Object variable)
	{
		switch (variant)
		{
			case (0):
			{
				this.o(((ThemeSwitcher) variable));
				this.theme = (ThemeSwitcher) variable;
				synchronized (this)
				{
					dirtyFlags |= 0x1;
				}
				b(1);
				l();
				return true;
			}
			case (1):
			{
				this.o(((ThemeSwitcher) variable));
				this.theme = (ThemeSwitcher) variable;
				synchronized (this)
				{
					dirtyFlags |= 0x1;
				}
				b(1);
				l();
				return true;
			}
			default:
				this.o(((ThemeSwitcher) variable));
				this.theme = (ThemeSwitcher) variable;
				synchronized (this)
				{
					dirtyFlags |= 0x1;
				}
				b(1);
				l();
				return true;
		}
	}
	
	@Override
	public void d()
	{
		switch (variant)
		{
			case (0):
			{
				long dirtyFlags;
				ThemeSwitcher theme;
				int color = 0;
				// Take and clear the flags under the lock, then apply them outside it; a change
				// arriving meanwhile sets a bit again and leaves g() true for the next pass.
				synchronized (this)
				{
					dirtyFlags = this.dirtyFlags;
					this.dirtyFlags = 0;
				}
				theme = this.theme;
				
				if ((dirtyFlags & 0x3) != 0)
				{
					
					{
						
						// With a null theme the badge is given color 0.
						if (theme != null)
						{
							color = theme.resolveColor(2131034209);
						}
					}
				}
				if ((dirtyFlags & 0x3) != 0)
				{
					
					ColorBindingAdapter.applyColor(this.badge, color);
				}
				return;
			}
			case (1):
			{
				long dirtyFlags;
				ThemeSwitcher theme;
				int back_color = 0;
				Drawable back = null;
				synchronized (this)
				{
					dirtyFlags = this.dirtyFlags;
					this.dirtyFlags = 0;
				}
				theme = this.theme;
				
				if ((dirtyFlags & 0x3) != 0)
				{
					{
						// With a null theme the background becomes null and the tint is color 0,
						// which is transparent.
						if (theme != null)
						{
							back_color = theme.resolveColor(2131034233);
							back = theme.loadDrawable(2131165349);
						}
					}
				}
				if ((dirtyFlags & 0x3) != 0)
				{
					ThemeSwitcher.applyBackground(this.badge, back);
					if (p_2.H >= 21)
					{
						this.badge.setBackgroundTintList(ColorStateList.valueOf(back_color));
					}
				}
				return;
			}
			default:
				long dirtyFlags;
				ThemeSwitcher theme;
				int button = 0;
				Drawable button_back = null;
				synchronized (this)
				{
					dirtyFlags = this.dirtyFlags;
					this.dirtyFlags = 0;
				}
				theme = this.theme;
				
				if ((dirtyFlags & 0x3) != 0)
				{
					{
						if (theme != null)
						{
							button = theme.resolveColor(2131034233);
							button_back = theme.loadDrawable(2131165349);
						}
					}
				}
				if ((dirtyFlags & 0x3) != 0)
				{
					ThemeSwitcher.applyBackground(this.badge, button_back);
					if (p_2.H >= 21)
					{
						this.badge.setBackgroundTintList(ColorStateList.valueOf(button));
					}
				}
				return;
		}
		
	}
}
