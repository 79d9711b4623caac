/*
 * Binds an info panel to a ThemeSwitcher: text color for three TextViews, a background for the
 * second one, and backgrounds and tints for two sections. The public constructor locates the views
 * with mapBindings, hands three TextViews to PictureBindingBase, clears their tags and calls
 * invalidateAll. That leaves a full pass pending. setVariable registers and stores the theme,
 * onFieldChange marks it dirty on a whole-object change, and executeBindings copies and clears
 * dirtyFlags under the lock before applying the values.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class InfoPanelBinding extends PictureBindingBase
{
	/**
	 * Maps a view id to its slot in the bindings array. The lline view is found by id rather than
	 * by tag and lands in slot 7 of the eight-slot array.
	 */
	public static final SparseIntArray sViewsWithIds =
	new SparseIntArray();
	static
	{
		sViewsWithIds.put(R.id.lline, 7);
	}
	
	/**
	 * -1 sets every bit, and the constructor's invalidateAll replaces it with 2, so a pass is
	 * pending either way.
	 */
	public long dirtyFlags = -1L;
	
	public final LinearLayoutCompat pageSection;
	public final LinearLayoutCompat footerSection;
	
	public InfoPanelBinding(View root)
	{
		this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
	}
	
	private InfoPanelBinding(View root, Object[] bindings)
	{
		// Slots 5, 6 and 3 become firstView, secondView and thirdView, in that order. A view of
		// another type makes the cast throw.
		super(null, root, ((TextView) bindings[5]), ((TextView) bindings[6]), ((TextView) bindings[3]));
		AppCompatImageView lline = (AppCompatImageView) bindings[7];
		
		((TextView) this.firstView).setTag(null);
		((TextView) this.secondView).setTag(null);
		
		((LinearLayoutCompat) bindings[0]).setTag(null);
		this.pageSection = (LinearLayoutCompat) bindings[1];
		this.pageSection.setTag(null);
		this.footerSection = (LinearLayoutCompat) bindings[2];
		this.footerSection.setTag(null);
		
		((ScrollView) bindings[4]).setTag(null);
		((TextView) this.thirdView).setTag(null);
		// setRootTag ties the root to this binding, and invalidateAll then sets the flags to 2 and
		// schedules the first paint.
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
		return onChangeTheme(((ThemeSwitcher) object), fieldId);
	}
	
	private boolean onChangeTheme(ThemeSwitcher theme, int fieldId)
	{
		// field id 0 stands for all properties of the variable
		if (fieldId == 0)
		{
			// The 0x1 bit alone passes the 0x3 test in executeBindings, so a theme change repaints
			// every view.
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
		int text_color = 0;
		int footer_tint = 0;
		Drawable date_back = null;
		int page_tint = 0;
		Drawable page_back = null;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		theme = this.theme;
		
		if ((dirtyFlags & 0x3) != 0)
		{
			{
				// With a null theme the colors stay 0 and the drawables null, and these defaults
				// are still applied below.
				if (theme != null)
				{
					theme.loadDrawable(2131165351);
					// One color from resolveColor serves all three TextViews. The footer tint
					// comes from a second resolveColor call, while the page section's tint is the
					// theme's backgroundColor field.
					text_color = theme.resolveColor(2131034233);
					footer_tint = theme.resolveColor(2131034174);
					page_tint = theme.backgroundColor;
					page_back = theme.loadDrawable(2131165318);
					date_back = theme.loadDrawable(2131165345);
				}
			}
		}
		if ((dirtyFlags & 0x3) != 0)
		{
			((TextView) this.firstView).setTextColor(text_color);
			{
				ThemeSwitcher.applyBackground((TextView) this.secondView, date_back);
				((TextView) this.secondView).setTextColor(text_color);
			}
			{
				// Both sections get the same drawable, and only their tints differ.
				ThemeSwitcher.applyBackground(this.pageSection, page_back);
				ThemeSwitcher.applyBackground(this.footerSection, page_back);
			}
			{
				((TextView) this.thirdView).setTextColor(text_color);
			}
			// Background tints need API 21, so below that both sections keep the untinted
			// drawable.
			if (ViewDataBinding.SDK_INT >= 21)
			{
				this.pageSection.setBackgroundTintList(ColorStateList.valueOf(page_tint));
				this.footerSection.setBackgroundTintList(ColorStateList.valueOf(footer_tint));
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
