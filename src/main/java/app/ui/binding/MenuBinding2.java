/*
 * Binds a menu's action row and title to a ThemeSwitcher. The row gets a drawable background plus,
 * from API 21, a tint, and the title takes the theme's backgroundColor as its text color. The
 * public constructor maps three views, passes slot 1 to TextBaseBinding as the title, clears tags
 * and calls invalidateAll. setVariable registers the theme, stores it and sets bit 0x1, and
 * onFieldChange sets that bit on a whole-object change. executeBindings copies and clears
 * dirtyFlags under the lock before painting.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class MenuBinding2 extends TextBaseBinding
{
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
	/**
	 * The view with this id is found by id and placed in slot 2 of the three-slot bindings array.
	 */
	public static final SparseIntArray sViewsWithIds =
	new SparseIntArray();
	static
	{
		sViewsWithIds.put(2131296307, 2);
	}
	
	/**
	 * -1 sets every bit until the constructor's invalidateAll replaces it with 2.
	 */
	public long dirtyFlags = -1L;
	public final LinearLayoutCompat actions;
	
	public MenuBinding2(View root)
	{
		this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
	}
	
	private MenuBinding2(View root, Object[] bindings)
	{
		super(null, root, ((TextView) bindings[1]));
		TextView secondTitle = (TextView) bindings[2];
		
		// Slot 0 is the action row. Clearing its tag and the title's tag, then calling setRootTag,
		// ties the views to this binding.
		this.actions = (LinearLayoutCompat) bindings[0];
		this.actions.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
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
		// A non-ThemeSwitcher object makes the cast throw, and localFieldId is not checked.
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
		long dirtyFlags;
		ThemeSwitcher theme;
		int back_color = 0;
		Drawable back = null;
		int text_color = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		theme = this.theme;
		
		if ((dirtyFlags & 0x3) != 0)
		{
			{
				// With a null theme the tint and text color stay 0 and the background stays null,
				// and all three are still applied.
				if (theme != null)
				{
					back_color = theme.resolveColor(2131034233);
					back = theme.loadDrawable(2131165367);
					text_color = theme.backgroundColor;
				}
			}
		}
		if ((dirtyFlags & 0x3) != 0)
		{
			ThemeSwitcher.applyBackground(this.actions, back);
			this.titleView.setTextColor(text_color);
			// The tint needs API 21, so older devices show the action row's drawable untinted.
			if (ViewDataBinding.SDK_INT >= 21)
			{
				this.actions.setBackgroundTintList(ColorStateList.valueOf(back_color));
			}
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// Slot 0 registration routes the theme's notifications to onFieldChange. Any variableId is
		// accepted and the method returns true.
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
