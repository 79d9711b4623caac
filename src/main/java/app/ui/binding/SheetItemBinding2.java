/*
 * Binds a themed sheet row. The constructor maps the inflated views into a 16-slot array, keeps
 * the views it themes in fields and schedules a full bind. A theme reaches the binding through
 * setVariable, which registers the ThemeSwitcher in observable slot 0; later notifications from
 * that object arrive in onFieldChange. Both paths set bits in pendingFlags under the instance
 * lock. executeBindings then takes and clears those bits, resolves colours and drawables from the
 * theme and pushes them to the text and image views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class SheetItemBinding2 extends ThemedBinding {
    /** The view the layout names container (the merged base holds it too). */
    public final LinearLayoutCompat container;
	// Ids of views without bound expressions, mapped to their index in the bindings array
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	// Bit 0: theme changed; bit 1: full rebind requested
	public long pendingFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final AppCompatImageView startIcon;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView valueText;
	public final AppCompatImageView leadingIcon;
	public final AppCompatImageView trailingIcon;
	public final TextView labelText;
	public final AppCompatImageView chevronIcon;
	public final TextView hintText;

	static {
		// Slots 12 to 15 belong to these id-only views, so the tagged views must fill slots 0 to
		// 11 of the array.
		VIEW_IDS.put(2131296994, 12);
		VIEW_IDS.put(2131296995, 13);
		VIEW_IDS.put(2131296961, 14);
		VIEW_IDS.put(2131296963, 15);
	}

	public SheetItemBinding2(View root) {
		// mapBindings walks the view tree and fills one array slot per tagged or listed view; a
		// view type that differs from what the casts below expect fails fast with
		// ClassCastException.
		this(root, ViewDataBinding.mapBindings(null, root, 16, null, VIEW_IDS));
	}

	private SheetItemBinding2(View root, Object[] bindings) {
		super(null, root, (LinearLayoutCompat) bindings[4]);
		this.container = (LinearLayoutCompat) statusBarBackground;
		// Views that only carry ids; cast to check the inflated layout
		ConstraintLayout unboundLayout = (ConstraintLayout) bindings[14];
		TextView unboundText = (TextView) bindings[15];
		LinearLayoutCompat unboundRow = (LinearLayoutCompat) bindings[12];
		LinearLayoutCompat unboundRowEnd = (LinearLayoutCompat) bindings[13];
		((LinearLayoutCompat) bindings[0]).setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.startIcon = (AppCompatImageView) bindings[10];
		this.startIcon.setTag(null);
		this.titleText = (TextView) bindings[11];
		this.titleText.setTag(null);
		this.subtitleText = (TextView) bindings[2];
		this.subtitleText.setTag(null);
		this.valueText = (TextView) bindings[3];
		this.valueText.setTag(null);
		this.leadingIcon = (AppCompatImageView) bindings[5];
		this.leadingIcon.setTag(null);
		this.trailingIcon = (AppCompatImageView) bindings[6];
		this.trailingIcon.setTag(null);
		this.labelText = (TextView) bindings[7];
		this.labelText.setTag(null);
		this.chevronIcon = (AppCompatImageView) bindings[8];
		this.chevronIcon.setTag(null);
		this.hintText = (TextView) bindings[9];
		this.hintText.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
		// Runs last, once every final field is assigned, so the scheduled executeBindings only
		// sees fully set views.
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including the initial -1 and the 2 written by
			// invalidateAll.
			if (this.pendingFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites any earlier bits with exactly bit 1; the mask of 3 in executeBindings
			// still catches it.
			this.pendingFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// Only slot 0, the one setVariable registers, triggers work; returning true lets the base
		// class schedule a rebind.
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
		Drawable iconDrawable;
		int iconTint;
		Drawable rootBackground;
		int textColor;
		int containerColor;
		synchronized (this) {
			// Taking and clearing the flags under the lock means a change that arrives while the
			// views are being updated sets the bits again and gets its own later pass instead of
			// being lost.
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}
		ThemeSwitcher themeState = this.themeState;
		// With flags 1 or 2, the AND with 3 is nonzero and the theme path runs; with 0 nothing is
		// resolved or applied.
		if ((dirtyFlags & 3L) == 0L) {
			iconDrawable = null;
			containerColor = 0;
			rootBackground = null;
			iconTint = 0;
			textColor = 0;
		} else if (themeState == null) {
			iconDrawable = null;
			containerColor = 0;
			rootBackground = null;
			iconTint = 0;
			textColor = 0;
		} else {
			iconDrawable = themeState.loadDrawable(2131165465);
			containerColor = themeState.resolveColor(2131034209);
			iconTint = themeState.resolveColor(2131034189);
			textColor = themeState.resolveColor(2131034233);
			rootBackground = themeState.loadDrawable(2131165498);
		}
		if ((dirtyFlags & 3L) != 0L) {
			ThemeSwitcher.applyBackground(this.rootLayout, rootBackground);
			this.titleText.setTextColor(textColor);
			this.subtitleText.setTextColor(textColor);
			this.valueText.setTextColor(textColor);
			this.leadingIcon.setImageDrawable(iconDrawable);
			this.labelText.setTextColor(textColor);
			this.hintText.setTextColor(textColor);
			// The tint-list setters need API 21; on older devices only the text colours, the
			// leading icon drawable and the root background change.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(containerColor));
				this.startIcon.setImageTintList(ColorStateList.valueOf(iconTint));
				this.leadingIcon.setImageTintList(ColorStateList.valueOf(iconTint));
				this.trailingIcon.setImageTintList(ColorStateList.valueOf(iconTint));
				this.chevronIcon.setImageTintList(ColorStateList.valueOf(iconTint));
				this.container.setBackgroundTintList(ColorStateList.valueOf(containerColor));
			}
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		ThemeSwitcher themeState = (ThemeSwitcher) object;
		// The variableId is ignored, and object must be a ThemeSwitcher or null, or the cast
		// throws. Registering it in slot 0 routes its notifications to onFieldChange before bit 0
		// is set and a rebind is requested.
		this.updateRegistration(0, themeState);
		this.themeState = themeState;
		synchronized (this) {
			this.pendingFlags |= 1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
		return true;
	}
}
