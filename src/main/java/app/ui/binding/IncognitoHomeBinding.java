/*
 * Binds the incognito home layout's twelve views to a ThemeSwitcher. Setting the theme, or a
 * change the theme reports, sets a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits, resolves colours and drawables from the theme and applies them. The bit
 * field is the only state shared between the setter, the change callback and the binding pass, so
 * every read or write of it is synchronized on the binding.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class IncognitoHomeBinding extends ViewDataBinding {

	public ThemeSwitcher model;

	// Bit 0: theme changed; bit 1: full rebind requested
	public long pendingFlags = -1L;

	public final LinearLayoutCompat container;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView valueText;
	public final AppCompatImageView iconView;
	public final TextView captionText;
	public final TextView labelText;
	public final TextView hintText;
	public final TextView footerText;
	public final TextView badgeText;
	public final TextView counterText;
	public final TextView trailingText;

	public IncognitoHomeBinding(View root) {
		// mapBindings collects the layout's views into a 13-slot array by their binding tags, and
		// the private constructor picks the views out of it by index.
		this(root, ViewDataBinding.mapBindings(null, root, 13, null, null));
	}

	private IncognitoHomeBinding(View root, Object[] bindings) {
		super(null, root, 1);
		((LinearLayoutCompat) bindings[0]).setTag(null);
		this.container = (LinearLayoutCompat) bindings[1];
		this.container.setTag(null);
		this.titleText = (TextView) bindings[10];
		this.titleText.setTag(null);
		this.subtitleText = (TextView) bindings[11];
		this.subtitleText.setTag(null);
		this.valueText = (TextView) bindings[12];
		this.valueText.setTag(null);
		this.iconView = (AppCompatImageView) bindings[2];
		this.iconView.setTag(null);
		this.captionText = (TextView) bindings[3];
		this.captionText.setTag(null);
		this.labelText = (TextView) bindings[4];
		this.labelText.setTag(null);
		this.hintText = (TextView) bindings[5];
		this.hintText.setTag(null);
		this.footerText = (TextView) bindings[6];
		this.footerText.setTag(null);
		this.badgeText = (TextView) bindings[7];
		this.badgeText.setTag(null);
		this.counterText = (TextView) bindings[8];
		this.counterText.setTag(null);
		this.trailingText = (TextView) bindings[9];
		this.trailingText.setTag(null);
		setRootTag(root);
		// Starts with the full-rebind bit, so the first executeBindings sets every view even
		// before a theme is given.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// True until executeBindings clears the bits, for example right after construction,
			// when invalidateAll has left 2.
			if (this.pendingFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// This overwrites rather than ORs, so a pending theme bit is folded into the
			// full-rebind case, which executeBindings handles the same way.
			this.pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Field 0 is the theme registered in setVariable. Returning true tells the framework to
		// schedule a rebind.
		if (localFieldId == 0) {
			synchronized (this) {
				this.pendingFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int containerColor;
		Drawable iconDrawable;
		int accentTextColor;
		int textColor;
		Drawable containerBackground;
		synchronized (this) {
			// Flags are taken and cleared in one locked step, so a change arriving during the pass
			// sets a fresh bit for the next pass instead of being lost.
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}
		ThemeSwitcher themeState = this.model;
		if ((dirtyFlags & 3L) == 0L) {
			iconDrawable = null;
			containerColor = 0;
			accentTextColor = 0;
			textColor = 0;
			containerBackground = null;
		} else if (themeState == null) {
			iconDrawable = null;
			containerColor = 0;
			accentTextColor = 0;
			textColor = 0;
			containerBackground = null;
		} else {
			containerColor = themeState.resolveColor(2131034209);
			iconDrawable = themeState.loadDrawable(2131165607);
			accentTextColor = themeState.resolveColor(2131034233);
			textColor = themeState.resolveColor(2131034190);
			containerBackground = themeState.loadDrawable(2131165900);
		}
		// Both bits lead to the same full update. For example, flags 1 (a theme change) gives 1 &
		// 3 = 1, so every view is set again.
		if ((dirtyFlags & 3L) != 0L) {
			ThemeSwitcher.applyBackground(this.container, containerBackground);
			this.titleText.setTextColor(textColor);
			this.subtitleText.setTextColor(textColor);
			this.valueText.setTextColor(textColor);
			this.iconView.setImageDrawable(iconDrawable);
			this.captionText.setTextColor(accentTextColor);
			this.labelText.setTextColor(textColor);
			this.hintText.setTextColor(accentTextColor);
			this.footerText.setTextColor(textColor);
			this.badgeText.setTextColor(textColor);
			this.counterText.setTextColor(textColor);
			this.trailingText.setTextColor(accentTextColor);
			// setBackgroundTintList exists only from API 21, so older devices keep the untinted
			// background.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.container.setBackgroundTintList(ColorStateList.valueOf(containerColor));
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Registering the theme as field 0 routes its own change notices to onFieldChange.
		this.updateRegistration(0, themeState);
		this.model = themeState;
		synchronized (this) {
			this.pendingFlags |= 1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
		return true;
	}
}
