/*
 * Binds one of three row layouts, chosen by variant, to a ThemeSwitcher model, styling an icon, a
 * label and a group container. The public mapping constructor normalizes variant to 0, 1 or 2,
 * maps the matching slot layout, clears binding tags and invalidates, and every override then
 * switches on variant. Only executeBindings differs between branches: each variant loads its own
 * background drawable and picks its own tints, while flag handling, registration and rebind
 * scheduling match in every branch.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class VariantRowBinding extends ViewDataBinding {
	
	public final AppCompatImageView iconView;
	/**
	 * Not final because the five-argument constructor leaves it unset; only the mapping
	 * constructor assigns it.
	 */
	public LinearLayoutCompat toggleGroup;
	public final TextView labelView;
	public long dirtyFlags;
	public ThemeSwitcher model;
	/**
	 * Selects the slot layout and the styling branch; the mapping constructor stores only 0, 1 or
	 * 2 here.
	 */
	public int variant;
	
	// Variants 1 and 2 bind their own layouts; any other value binds the default layout as variant 0.
	public VariantRowBinding(View rootview, int variant) {
		// Variant 2 maps four slots and the others three, with no id map, so only tagged views are
		// found. For example, variant 7 becomes 0 and maps three slots.
		this(rootview, variant == 1 ? 1 : variant == 2 ? 2 : 0, ViewDataBinding.mapBindings(null, rootview, variant == 2 ? 4 : 3, null, null));
	}
	
	// Binds the views mapped once from the layout.
	private VariantRowBinding(View rootview, int variant, Object[] views) {
		// Variant 2 moves the icon and label to slots 2 and 3 because its slot 0 is an outer
		// container; the others use slots 1 and 2.
		this(null, rootview, (AppCompatImageView) views[variant == 2 ? 2 : 1], (TextView) views[variant == 2 ? 3 : 2], variant);
		this.dirtyFlags = -1L;
		this.iconView.setTag(null);
		// For variant 2 the group is slot 1 inside the outer slot 0; otherwise the group is slot 0
		// itself.
		if (variant == 2) {
			((LinearLayoutCompat) views[0]).setTag(null);
			this.toggleGroup = (LinearLayoutCompat) views[1];
		} else {
			this.toggleGroup = (LinearLayoutCompat) views[0];
		}
		this.toggleGroup.setTag(null);
		this.labelView.setTag(null);
		setRootTag(rootview);
		invalidateAll();
	}
	
	public VariantRowBinding(DataBindingComponent component, View rootview, AppCompatImageView iconView1, TextView labelView1, int variant) {
		// The 1 reserves one observable slot for the model; this constructor neither maps views
		// nor invalidates.
		super(component, rootview, 1);
		this.variant = variant;
		this.iconView = iconView1;
		this.labelView = labelView1;
	}
	
	@Override
	public final void executeBindings() {
		// Each branch snapshots and clears dirtyFlags under the lock, then restyles only when bit
		// 1 or 2 is set; a null model gives color 0 and null drawables.
		switch (variant) {
			case 0: {
				long __dirtyFlags = 0L;
				synchronized (this) {
					__dirtyFlags = dirtyFlags;
					dirtyFlags = 0L;
				}
				final ThemeSwitcher model = this.model;
				final Drawable background = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165314) : null;
				final int groupTint = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034209) : 0;
				final int textColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034233) : 0;
				if ((__dirtyFlags & 3L) != 0L) {
					// Variant 0 tints the icon with the label color and the group with groupTint,
					// both only on API 21 and above.
					if (ViewDataBinding.SDK_INT >= 21) {
						this.iconView.setImageTintList(ColorStateList.valueOf(textColor));
						this.toggleGroup.setBackgroundTintList(ColorStateList.valueOf(groupTint));
					}
					ThemeSwitcher.applyBackground(this.toggleGroup, background);
					this.labelView.setTextColor(textColor);
				}
				return;
			}
			case 1: {
				long __dirtyFlags = 0L;
				synchronized (this) {
					__dirtyFlags = dirtyFlags;
					dirtyFlags = 0L;
				}
				final ThemeSwitcher model = this.model;
				final int textColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034233) : 0;
				final Drawable background = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165325) : null;
				if ((__dirtyFlags & 3L) != 0L) {
					// Variant 1 sets no group tint, only the icon tint taken from the label color.
					if (ViewDataBinding.SDK_INT >= 21) {
						this.iconView.setImageTintList(ColorStateList.valueOf(textColor));
					}
					ThemeSwitcher.applyBackground(this.toggleGroup, background);
					this.labelView.setTextColor(textColor);
				}
				return;
			}
			// Reached by variant 2 from the mapping constructor, or by any other value stored
			// directly in variant.
			default: {
				long __dirtyFlags = 0L;
				synchronized (this) {
					__dirtyFlags = dirtyFlags;
					dirtyFlags = 0L;
				}
				final ThemeSwitcher model = this.model;
				final int groupTint = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034209) : 0;
				final int iconTint = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034189) : 0;
				final int textColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034233) : 0;
				final Drawable background = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165900) : null;
				if ((__dirtyFlags & 3L) != 0L) {
					if (ViewDataBinding.SDK_INT >= 21) {
						// Here the icon gets its own tint color, separate from the label color.
						this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
						this.toggleGroup.setBackgroundTintList(ColorStateList.valueOf(groupTint));
					}
					ThemeSwitcher.applyBackground(this.toggleGroup, background);
					this.labelView.setTextColor(textColor);
				}
				return;
			}
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		// All three branches answer the same way: pending while any dirty bit is set.
		switch (variant) {
			case 0:
				synchronized (this) {
					if (dirtyFlags != 0) {
						return true;
					}
				}
				return false;
			case 1:
				synchronized (this) {
					if (dirtyFlags != 0) {
						return true;
					}
				}
				return false;
			default:
				synchronized (this) {
					if (dirtyFlags != 0) {
						return true;
					}
				}
				return false;
		}
	}
	
	@Override
	public final void invalidateAll() {
		// Each branch sets bit 2 and schedules a rebind.
		switch (variant) {
			case 0:
				synchronized (this) {
					dirtyFlags = 2L;
				}
				requestRebind();
				return;
			case 1:
				synchronized (this) {
					dirtyFlags = 2L;
				}
				requestRebind();
				return;
			default:
				synchronized (this) {
					dirtyFlags = 2L;
				}
				requestRebind();
				return;
		}
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// In every branch only fieldId 0 sets bit 1, and true tells the base class to schedule the
		// rebind.
		switch (variant) {
			case 0:
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 1L;
					}
					return true;
				}
				return false;
			case 1:
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 1L;
					}
					return true;
				}
				return false;
			default:
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 1L;
					}
					return true;
				}
				return false;
		}
	}
	
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Every branch registers the model as observable slot 0, stores it, sets bit 1, notifies
		// property 1 and requests a rebind.
		switch (variant) {
			case 0:
				updateRegistration(0, (ThemeSwitcher) variable);
				model = (ThemeSwitcher) variable;
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				notifyPropertyChanged(1);
				requestRebind();
				return true;
			case 1:
				updateRegistration(0, (ThemeSwitcher) variable);
				model = (ThemeSwitcher) variable;
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				notifyPropertyChanged(1);
				requestRebind();
				return true;
			default:
				updateRegistration(0, (ThemeSwitcher) variable);
				model = (ThemeSwitcher) variable;
				synchronized (this) {
					dirtyFlags |= 1L;
				}
				notifyPropertyChanged(1);
				requestRebind();
				return true;
		}
	}
}
