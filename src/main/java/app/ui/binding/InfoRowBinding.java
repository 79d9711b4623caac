/*
 * Binds an info row layout to a ThemeSwitcher, so its banner, container, two text views and footer
 * icon take the theme's colors and drawable. The constructor pulls the views out of the inflated
 * layout by slot, clears their tags and invalidates everything. setVariable and onFieldChange only
 * set bit 0 of dirtyFlags and ask for a rebind. executeBindings later takes and clears the flags,
 * reads every value from the theme, then pushes them onto the views. Outside the constructor,
 * dirtyFlags is read and written only inside synchronized(this).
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

public final class InfoRowBinding extends ItemBaseBinding {
    /** The view the layout names rowLayout (the merged base holds it too). */
    public final LinearLayoutCompat rowLayout;
	/**
	 * Maps one layout view id to binding slot 6, so mapBindings finds that view by id.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	public final LinearLayoutCompat infoContainer;
	// bit 0: theme changed, bit 1: full rebind requested
	public long dirtyFlags;

	static {
		viewIds.put(2131296583, 6);
	}

	public InfoRowBinding(final View root) {
		// Collects the 7-slot view array that the private constructor casts by index.
		this(root, ViewDataBinding.mapBindings(null, 
				root,
				7,
				null,
				InfoRowBinding.viewIds
		));
	}

	private InfoRowBinding(final View root, final Object[] bindings) {
		super(
				null, root, (View) bindings[5], (TextView) bindings[2],
				(TextView) bindings[3], (AppCompatImageView) bindings[4],
				(LinearLayoutCompat) bindings[0]
		);
		this.rowLayout = (LinearLayoutCompat) optionView;

		final AppCompatImageView leadingIcon = (AppCompatImageView) bindings[6];

		// Each bound view's tag is cleared once mapBindings has used it.
		this.bannerView.setTag(null);

		this.infoContainer = (LinearLayoutCompat) bindings[1];
		this.infoContainer.setTag(null);

		((TextView) this.labelView).setTag(null);
		((TextView) this.valueView).setTag(null);
		((AppCompatImageView) this.footerView).setTag(null);
		this.rowLayout.setTag(null);

		this.dirtyFlags = -1L;
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {

		final long localDirtyFlags;

		// Reading and zeroing in one locked step means a change marked while the views are being
		// set keeps its bit for the next pass.
		synchronized (this) {
			localDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		final ThemeSwitcher viewModel
				= this.viewModel;

		int colorBanner = 0;
		int colorButtonText = 0;
		Drawable themeInfoContainer = null;
		int colorTextSecondary = 0;
		int colorTextPrimary = 0;

		// Mask 3 covers bit 0 and bit 1. After invalidateAll the flags are 2, and 2 & 3 = 2, so
		// the theme is read. With no theme the views still get color 0 and a null drawable.
		if ((localDirtyFlags & 3L) != 0L
				&& viewModel != null) {
			colorBanner = viewModel.resolveColor(
					2131034209);

			colorButtonText = viewModel.resolveColor(
					2131034189);

			colorTextSecondary = viewModel.resolveColor(
					2131034233);

			colorTextPrimary = viewModel.resolveColor(
					2131034190);

			themeInfoContainer = viewModel.loadDrawable(
					2131165346);
		}

		if ((localDirtyFlags & 3L) != 0L) {

			ColorBindingAdapter.applyColor(
					this.bannerView,
					colorBanner
			);

			ThemeSwitcher.applyBackground(
					this.infoContainer,
					themeInfoContainer
			);

			((TextView) this.labelView).setTextColor(colorTextSecondary);
			((TextView) this.valueView).setTextColor(colorTextPrimary);

			// Image tint lists need API 21, so on older devices the icon stays untinted.
			if (SDK_INT >= 21) {
				((AppCompatImageView) this.footerView).setImageTintList(
						ColorStateList.valueOf(colorButtonText)
				);
			}
		}
	}

	@Override
	public final boolean hasPendingBindings() {

		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {

		synchronized (this) {
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(
			final int localFieldId,
			final Object object, final int fieldId
	) {

		final ThemeSwitcher theme = (ThemeSwitcher) object;

		// Only field 0, the theme registered in setVariable, marks the views dirty; returning true
		// lets the base schedule a rebind.
		if (localFieldId != 0) return false;

		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		return true;
	}

	@Override
	public final boolean setVariable(int variableId, final Object value) {

		final ThemeSwitcher theme = (ThemeSwitcher) value;

		// Every variable id is taken as the theme, and registering it under field 0 routes its
		// later changes into onFieldChange.
		this.updateRegistration(0, theme);
		this.viewModel = theme;

		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(1);
		this.requestRebind();
		return true;
	}
}
