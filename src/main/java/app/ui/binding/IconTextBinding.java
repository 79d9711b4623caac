/*
 * Themes a layout made of a container and one text view. The constructor maps three slots, keeps
 * the container here and hands the text view to TextBaseBinding, then invalidates. executeBindings
 * paints the container background and the text colour from the data theme whenever bit 0x1 or 0x2
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public final class IconTextBinding extends TextBaseBinding {

	public static final SparseIntArray sViewIds = new SparseIntArray();

	static {
		sViewIds.put(2131296583, 2);
	}
	public final LinearLayoutCompat container;

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		int RdynClr0 = 0;
		android.graphics.drawable.Drawable dynamicRef = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.dortera.browser.core.ThemeSwitcher dynamic = data;
		// With data null, the text gets colour 0, fully transparent, and the container a null
		// background; a later setVariable with a real theme sets bit 0x1 and the next pass
		// repaints.
		if ((dirtyFlags & 3) != 0) {
			if(dynamic != null) {
				RdynClr0 = dynamic.resolveColor(2131034233);
				dynamicRef = dynamic.loadDrawable(2131165320);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			com.dortera.browser.core.ThemeSwitcher.applyBackground(this.container, dynamicRef);
			this.titleView.setTextColor(RdynClr0);
		}
	}
	// bit 0x1: data changed, bit 0x2: rebind everything
	public long dirtyFlags = -1;

	public IconTextBinding(View root) {
		// Three slots are filled: 0 for the container, 1 for the text view, 2 for the id listed in
		// sViewIds.
		this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewIds));
	}

	private IconTextBinding(View root, Object[] bindings) {
		super(null, root,
				(TextView) bindings[1]
						);
		this.container = (LinearLayoutCompat) bindings[0];
		this.container.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0) {
				return true;
			}
		} return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, int fieldId) {
		com.dortera.browser.core.ThemeSwitcher changed = (com.dortera.browser.core.ThemeSwitcher) object;
		if (localFieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	@Override
	public final boolean setVariable(int variableId, final Object variable) {
		com.dortera.browser.core.ThemeSwitcher Rdata = (com.dortera.browser.core.ThemeSwitcher) variable;
		// Observes the new theme as field 0, the single field the base's count of 1 provides, and
		// stops observing the previous one.
		this.updateRegistration(0, Rdata);
		this.data = Rdata;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		requestRebind();
		return true;
	}
}
