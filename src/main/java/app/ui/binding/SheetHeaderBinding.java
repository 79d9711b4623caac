/*
 * Binds a sheet header layout to a ThemeSwitcher held in the inherited theme field, styling two
 * text views, an icon and the SheetMain background. Construction maps nine view slots, clears
 * binding tags and invalidates, so the first pass styles everything; setVariable or an
 * onFieldChange for field 0 sets bit 1 and schedules another pass. executeBindings snapshots and
 * clears dirtyFlags under the lock, then applies all values together.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetHeaderBinding extends SheetBaseBinding4 {
	
	public static final SparseIntArray viewIdIndex = new SparseIntArray();
	static {
		// Slots 5 to 8 are filled by view id; slot 5 goes to the base constructor and, unlike the
		// tagged views, has no tag cleared.
		viewIdIndex.put(2131296764, 5);
		viewIdIndex.put(2131296644, 6);
		viewIdIndex.put(2131296523, 7);
		viewIdIndex.put(2131296580, 8);
	}
	
	public long dirtyFlags;
	public final TextView statusText;
	public final AppCompatImageView iconView;
	public final TextView subtitleText;
	public SheetHeaderBinding(View rootview) {
		// Nine slots: 0 to 4 for tagged views and 5 to 8 for the views listed in viewIdIndex.
		this(rootview, ViewDataBinding.mapBindings(null, rootview, 9, null, viewIdIndex));
	}
	
	// Binds the views mapped once from the layout.
	private SheetHeaderBinding(View rootview, Object[] views) {
		super(null, rootview, (View) views[5], (SheetMain) views[1], (ConstraintLayout) views[0]);
		// Replaced by 2 when invalidateAll runs at the end of this constructor.
		dirtyFlags = -1;
		this.statusText = (TextView) views[2];
		this.statusText.setTag(null);
		this.iconView = (AppCompatImageView) views[3];
		this.iconView.setTag(null);
		this.subtitleText = (TextView) views[4];
		this.subtitleText.setTag(null);
		this.sheet.setTag(null);
		this.container.setTag(null);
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
		// Registers the model as observable slot 0 and stores it in the inherited theme field that
		// executeBindings reads.
		updateRegistration(0, (ThemeSwitcher) variable);
		theme = (ThemeSwitcher) variable;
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
			__dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		final ThemeSwitcher theme = this.theme;
		// Values load only when bit 1 or 2 is set and theme is non-null; a null theme yields color
		// 0 and null drawables.
		final Drawable icon = (__dirtyFlags & 3L) != 0L && theme != null ? theme.loadDrawable(2131165466) : null;
		final int iconTint = (__dirtyFlags & 3L) != 0L && theme != null ? theme.resolveColor(2131034189) : 0;
		final Drawable background = (__dirtyFlags & 3L) != 0L && theme != null ? theme.loadDrawable(2131165358) : null;
		final int textColor = (__dirtyFlags & 3L) != 0L && theme != null ? theme.resolveColor(2131034233) : 0;
		// The sheet tint reads the backgroundColor field directly instead of resolving a color
		// resource.
		final int sheetTint = (__dirtyFlags & 3L) != 0L && theme != null ? theme.backgroundColor : 0;
		if ((__dirtyFlags & 3L) != 0L) {
			this.statusText.setTextColor(textColor);
			this.iconView.setImageDrawable(icon);
			// statusText and subtitleText share the same text color.
			this.subtitleText.setTextColor(textColor);
			ThemeSwitcher.applyBackground(this.sheet, background);
			// Both tint methods need API 21; below it the icon and sheet keep their untinted look.
			if (ViewDataBinding.SDK_INT >= 21) {
				this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
				this.sheet.setBackgroundTintList(ColorStateList.valueOf(sheetTint));
			}
		}
	}
}
