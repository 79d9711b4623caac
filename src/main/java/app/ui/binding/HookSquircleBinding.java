/*
 * Binds a row layout to a ThemeSwitcher model, pushing theme colors and drawables into its text,
 * icon, divider and background views. The constructor maps the inflated views once, clears their
 * binding tags and calls invalidateAll, so the first executeBindings pass styles everything.
 * Later, setVariable or a model change reported through onFieldChange sets bit 1 of dirtyFlags and
 * schedules a rebind. executeBindings then snapshots and clears the flags under the lock and
 * reapplies every value together.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Hook;

public final class HookSquircleBinding extends ItemBaseBinding {
	
	/**
	 * Maps layout view ids to array slots 11 to 13 for mapBindings, filling those slots with views
	 * that carry an id but no binding tag.
	 */
	public static final SparseIntArray viewIdIndex = new SparseIntArray();
	static {
		viewIdIndex.put(2131296583, 11);
		viewIdIndex.put(2131296473, 12);
		viewIdIndex.put(2131296928, 13);
	}
	
	/**
	 * Bit 1 marks a model change and bit 2 a full invalidation; executeBindings acts when either
	 * is set (mask 3), and zero means nothing is pending.
	 */
	public long dirtyFlags;
	public final AppCompatImageView hookIcon;
	public final LinearLayoutCompat squircleRow;
	public final AppCompatImageView arrowIcon;
	public final View dividerView;
	public final AppCompatImageView chevronIcon;
	public HookSquircleBinding(View rootview) {
		// mapBindings walks the view tree into a 14-slot array, so every index used below must
		// stay under 14.
		this(rootview, ViewDataBinding.mapBindings(null, rootview, 14, null, viewIdIndex));
	}
	
	// Binds the views mapped once from the layout.
	private HookSquircleBinding(View rootview, Object[] views) {
		// The super call must come first, so the casts take the base class views straight from the
		// mapped array; a view of another type at one of these slots fails here with
		// ClassCastException.
		super(null, rootview, (TextView) views[7], (Hook) views[1], (LinearLayoutCompat) views[3], (TextView) views[2], (TextView) views[10]);
		// Starts with every bit set; invalidateAll at the end replaces it with 2, so the first
		// pass still sees a full bind pending.
		dirtyFlags = -1;
		// Each mapped view has its binding tag cleared once it is stored, while the root instead
		// receives this binding through setRootTag.
		this.labelView.setTag(null);
		this.optionView.setTag(null);
		((LinearLayoutCompat) views[0]).setTag(null);
		this.hookIcon = (AppCompatImageView) views[4];
		this.hookIcon.setTag(null);
		this.squircleRow = (LinearLayoutCompat) views[5];
		this.squircleRow.setTag(null);
		this.arrowIcon = (AppCompatImageView) views[6];
		this.arrowIcon.setTag(null);
		this.dividerView = (View) views[8];
		this.dividerView.setTag(null);
		this.chevronIcon = (AppCompatImageView) views[9];
		this.chevronIcon.setTag(null);
		this.bannerView.setTag(null);
		this.valueView.setTag(null);
		this.footerView.setTag(null);
		// Stores this binding on the root view so it can be looked up from the view later.
		setRootTag(rootview);
		invalidateAll();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Reports work pending while any dirty bit remains, including the value left by the
			// constructor before the first pass.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs, since bit 2 alone already makes executeBindings reapply
			// every value.
			dirtyFlags = 2L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only fieldId 0 marks the model dirty; returning true lets the base class schedule the
		// rebind, so no requestRebind call is needed here.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Registers the model as observable slot 0 so its change callbacks arrive in
		// onFieldChange; a null model leaves the views with color 0 and no drawables on the next
		// pass.
		updateRegistration(0, (ThemeSwitcher) variable);
		viewModel = (ThemeSwitcher) variable;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Notifies observers of this binding under property id 1, then asks for a rebind to apply
		// the new model.
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
	
	@Override
	public final void executeBindings() {
		long __dirtyFlags = 0L;
		synchronized (this) {
			// Copy and clear under the lock so a change arriving during this pass sets a fresh bit
			// and triggers a later pass instead of being lost.
			__dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		final ThemeSwitcher viewModel = this.viewModel;
		// Each value is fetched only when bit 1 or 2 is set and a model exists; otherwise colors
		// fall back to 0, fully transparent, and drawables to null. For example, flags 2 with a
		// null model gives labelColor 0.
		final int rowTint = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.resolveColor(2131034209) : 0;
		final int dividerColor = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.resolveColor(2131034189) : 0;
		final Drawable hookDrawable = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.loadDrawable(2131165564) : null;
		final int labelColor = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.resolveColor(2131034190) : 0;
		final Drawable optionBackground = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.loadDrawable(2131165346) : null;
		final Drawable arrowDrawable = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.loadDrawable(2131165633) : null;
		final int valueColor = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.resolveColor(2131034233) : 0;
		final Drawable chevronDrawable = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.loadDrawable(2131165617) : null;
		final Drawable bannerBackground = (__dirtyFlags & 3L) != 0L && viewModel != null ? viewModel.loadDrawable(2131165345) : null;
		// labelColor serves four views: the label and footer text and, on API 21 and above, the
		// arrow and chevron icon tints.
		if ((__dirtyFlags & 3L) != 0L) {
			((TextView) this.labelView).setTextColor(labelColor);
			ThemeSwitcher.applyBackground((Hook) this.optionView, optionBackground);
			this.hookIcon.setImageDrawable(hookDrawable);
			ColorBindingAdapter.applyLayoutColor(rowTint, this.squircleRow);
			this.arrowIcon.setImageDrawable(arrowDrawable);
			ColorBindingAdapter.applyColor(this.dividerView, dividerColor);
			this.chevronIcon.setImageDrawable(chevronDrawable);
			ThemeSwitcher.applyBackground((LinearLayoutCompat) this.bannerView, bannerBackground);
			((TextView) this.valueView).setTextColor(valueColor);
			((TextView) this.footerView).setTextColor(labelColor);
			// setImageTintList exists only from API 21, so on older devices the icons keep their
			// untinted look.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.arrowIcon.setImageTintList(ColorStateList.valueOf(labelColor));
				this.chevronIcon.setImageTintList(ColorStateList.valueOf(labelColor));
			}
		}
	}
}
