/*
 * Binds a toggle row layout to a ThemeSwitcher model, styling the six views it hands to
 * RowBaseBinding and nine views of its own with theme colors and drawables. Construction maps
 * nineteen slots, clears binding tags and invalidates; setVariable and onFieldChange for field 0
 * set bit 1 of dirtyFlags. executeBindings snapshots and clears the flags under the lock before
 * applying every value at once. Several views share one value: four text views take the same color
 * and three rows the same background drawable.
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

public final class ToggleRowBinding extends RowBaseBinding {
	
	public static final SparseIntArray viewIdIndex = new SparseIntArray();
	static {
		// Slots 15 to 18 are filled by view id rather than by binding tag.
		viewIdIndex.put(2131296811, 15);
		viewIdIndex.put(2131296806, 16);
		viewIdIndex.put(2131296809, 17);
		viewIdIndex.put(2131296807, 18);
	}
	
	public final LinearLayoutCompat toggleRow;
	public final AppCompatImageView leadingIcon;
	public final TextView captionText;
	public final AppCompatImageView trailingIcon;
	public final TextView detailText;
	public final View separatorTop;
	public final AppCompatImageView statusIcon;
	public final TextView statusText;
	public final View separatorBottom;
	/**
	 * Bit 1 means the model changed and bit 2 a full invalidation; zero means the views already
	 * match the model.
	 */
	public long dirtyFlags;
	public ToggleRowBinding(View rootview) {
		this(rootview, ViewDataBinding.mapBindings(null, rootview, 19, null, viewIdIndex));
	}
	
	// Binds the views mapped once from the layout.
	private ToggleRowBinding(View rootview, Object[] views) {
		// Resolves to the RowBaseBinding constructor taking (row, text, row, text, text, row), so
		// headerRow is slot 1, titleText 4, actionRow 10, valueText 13, hintText 14 and footerRow
		// 6.
		super(null, rootview, (LinearLayoutCompat) views[1], (TextView) views[4], (LinearLayoutCompat) views[10], (TextView) views[13], (TextView) views[14], (LinearLayoutCompat) views[6]);
		// Overwritten with 2 by invalidateAll at the end of the constructor.
		dirtyFlags = -1;
		this.toggleRow = (LinearLayoutCompat) views[0];
		this.toggleRow.setTag(null);
		this.leadingIcon = (AppCompatImageView) views[11];
		this.leadingIcon.setTag(null);
		this.captionText = (TextView) views[12];
		this.captionText.setTag(null);
		this.trailingIcon = (AppCompatImageView) views[2];
		this.trailingIcon.setTag(null);
		this.detailText = (TextView) views[3];
		this.detailText.setTag(null);
		this.separatorTop = (View) views[5];
		this.separatorTop.setTag(null);
		this.statusIcon = (AppCompatImageView) views[7];
		this.statusIcon.setTag(null);
		this.statusText = (TextView) views[8];
		this.statusText.setTag(null);
		this.separatorBottom = (View) views[9];
		this.separatorBottom.setTag(null);
		// The inherited views are cleared here, after the super call has stored them.
		this.headerRow.setTag(null);
		this.titleText.setTag(null);
		this.actionRow.setTag(null);
		this.valueText.setTag(null);
		this.hintText.setTag(null);
		this.footerRow.setTag(null);
		setRootTag(rootview);
		invalidateAll();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Field 0 is the model slot; a true result makes the base class schedule the rebind.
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
		// Swaps the observed model: the previous one is unregistered from slot 0 and the new one
		// listened to.
		updateRegistration(0, (ThemeSwitcher) variable);
		model = (ThemeSwitcher) variable;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
	
	@Override
	public final void executeBindings() {
		long __dirtyFlags = 0L;
		synchronized (this) {
			// Snapshot and clear under the lock so changes made during the pass set fresh bits for
			// a later one.
			__dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		final ThemeSwitcher model = this.model;
		// separatorColor also tints the toggle row background on API 21 and above; with no model
		// every color is 0, transparent, and every drawable null.
		final int separatorColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034209) : 0;
		final int valueColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034189) : 0;
		final Drawable leadingDrawable = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165518) : null;
		final Drawable rowBackground = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165346) : null;
		final Drawable trailingDrawable = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165580) : null;
		final Drawable valueBackground = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165363) : null;
		final Drawable statusDrawable = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165719) : null;
		final int textColor = (__dirtyFlags & 3L) != 0L && model != null ? model.resolveColor(2131034233) : 0;
		final Drawable toggleBackground = (__dirtyFlags & 3L) != 0L && model != null ? model.loadDrawable(2131165315) : null;
		// For example, setVariable leaves flags 1, and 1 & 3 = 1, so all fifteen views are
		// restyled; with flags 0 nothing is touched.
		if ((__dirtyFlags & 3L) != 0L) {
			ThemeSwitcher.applyBackground(this.toggleRow, toggleBackground);
			this.leadingIcon.setImageDrawable(leadingDrawable);
			this.captionText.setTextColor(textColor);
			this.trailingIcon.setImageDrawable(trailingDrawable);
			this.detailText.setTextColor(textColor);
			ColorBindingAdapter.applyColor(this.separatorTop, separatorColor);
			this.statusIcon.setImageDrawable(statusDrawable);
			this.statusText.setTextColor(textColor);
			ColorBindingAdapter.applyColor(this.separatorBottom, separatorColor);
			ThemeSwitcher.applyBackground(this.headerRow, rowBackground);
			this.titleText.setTextColor(textColor);
			ThemeSwitcher.applyBackground(this.actionRow, rowBackground);
			// valueText and hintText share one background drawable and the valueColor text color.
			ThemeSwitcher.applyBackground(this.valueText, valueBackground);
			this.valueText.setTextColor(valueColor);
			ThemeSwitcher.applyBackground(this.hintText, valueBackground);
			this.hintText.setTextColor(valueColor);
			ThemeSwitcher.applyBackground(this.footerRow, rowBackground);
			// setBackgroundTintList needs API 21, so older devices show the row background
			// untinted.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.toggleRow.setBackgroundTintList(ColorStateList.valueOf(separatorColor));
			}
		}
	}
}
