/*
 * Binds one view, the badge, to a ThemeSwitcher held in theme, and repaints it when the theme is
 * set or reports a whole-object change. setVariable and onFieldChange set bit 0x1 of dirtyFlags,
 * and invalidateAll sets it to 2. executeBindings takes and clears the flags under the object's
 * lock before touching the view. The variant value given at construction picks how executeBindings
 * paints: 0 passes one color to ColorBindingAdapter.applyColor, and any other value applies a
 * drawable background plus, from API 21, a tint.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;


public final class ButtonBinding extends ViewDataBinding
{
	/**
	 * Fixed at construction. Only executeBindings behaves differently per value: 0 takes the
	 * color-adapter path and every other value takes the background-and-tint path. The other
	 * methods switch on it but run the same steps in each branch.
	 */
	public final int variant;
	public final View badge;
	
	/**
	 * Bit 0x1 means the theme changed and bit 0x2 means a full rebind was asked for.
	 * executeBindings updates the view when either bit is set, as tested by the 0x3 mask, and 0
	 * means nothing is pending.
	 */
	public long dirtyFlags;
	
	public ThemeSwitcher theme;
	
	/**
	 * Takes an already-found badge view. dirtyFlags keeps its default of 0 here, so nothing is
	 * pending until invalidateAll or setVariable runs. The 1 passed up is the count of observable
	 * local fields, matching the single slot 0 that setVariable registers.
	 */
	public ButtonBinding(DataBindingComponent bindingComponent,
	View root, View badge, int variant)
	{
		super(bindingComponent, root, 1);
		this.variant = variant;
		
		this.badge = badge;
	}
	
	public ButtonBinding(View view)
	{
		super(null, view, 1);
		this.variant = 0;
		
		// mapBindings walks the tree under view and fills a one-element array whose slot 0 becomes
		// the badge.
		Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
		// -1 sets every bit, and invalidateAll just below narrows it to 2, so hasPendingBindings
		// reports true either way.
		this.dirtyFlags = -1;
		
		this.badge = (View) bindings[0];
		// The tag mapBindings used to find the view is cleared, and setRootTag then ties the root
		// view to this binding.
		this.badge.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	/**
	 * Reads dirtyFlags under the same lock the writers use, and returns true while any bit is set.
	 */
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
		// Assigning 2 instead of OR-ing drops a pending 0x1 bit without losing work, because 0x2
		// alone passes the 0x3 test. For example, 1 becomes 2, and 2 & 0x3 is non-zero, so
		// requestRebind still leads to a full paint.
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
		// localFieldId is not checked, since only slot 0 is ever registered here. An object that
		// is not a ThemeSwitcher makes the cast throw.
		return onChangeTheme(((ThemeSwitcher) object), fieldId);
	}
	
	private boolean onChangeTheme(ThemeSwitcher theme, int fieldId)
	{
		// field id 0 stands for all properties of the variable
		switch (variant)
		{
			case (0):
			{
				// Only fieldId 0, the whole object, sets bit 0x1 and returns true. A specific
				// property id returns false and leaves the view as it is.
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
	public boolean setVariable(int variableId, Object variable)
	{
		switch (variant)
		{
			case (0):
			{
				// Registering in slot 0 routes the theme's change notifications to onFieldChange.
				// variableId is not checked, so any id is taken as the theme, and the method
				// returns true in every case.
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
			case (1):
			{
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
			default:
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
	
	@Override
	public void executeBindings()
	{
		switch (variant)
		{
			case (0):
			{
				long dirtyFlags;
				ThemeSwitcher theme;
				int color = 0;
				synchronized (this)
				{
					// Copying and clearing under the lock means a change that arrives while the
					// view is being painted sets a fresh bit and brings another pass, instead of
					// being wiped by this one.
					dirtyFlags = this.dirtyFlags;
					this.dirtyFlags = 0;
				}
				theme = this.theme;
				
				if ((dirtyFlags & 0x3) != 0)
				{
					
					{
						
						// With a null theme, color stays 0 and is still passed to applyColor
						// below.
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
						// With a null theme, back stays null and back_color stays 0, and both are
						// still applied below.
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
					// setBackgroundTintList exists only from API 21, so older devices get the
					// drawable without a tint.
					if (ViewDataBinding.SDK_INT >= 21)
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
					if (ViewDataBinding.SDK_INT >= 21)
					{
						this.badge.setBackgroundTintList(ColorStateList.valueOf(button));
					}
				}
				return;
		}
		
	}
}
