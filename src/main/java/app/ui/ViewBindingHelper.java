/*
 * Inflates a layout for a parent without attaching it. On bind it finds or creates the data
 * binding, sets its theme variable from the owning BrowserActivity, adds the view to the parent
 * and wires the child views of a PluginUI or VpnIcon. The two convenience constructors choose the
 * layout and kind, and pass the container itself as parent. bind does its work at most once per
 * instance.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import common.ViewBindingAdapters;

import com.dortera.browser.BR;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Image;
import com.dortera.browser.ui.view.PluginUI;
import com.dortera.browser.ui.view.VpnIcon;

public final class ViewBindingHelper {

	public int kind;
	public final View root;
	public final ViewGroup parent;
	public final BrowserActivity owner;

	public boolean bound;
	public ViewGroup container;

	public ViewBindingHelper(BrowserActivity owner, ViewGroup parent, int layout) {
		this.owner = owner;
		this.parent = parent;

		// With attachToRoot false the view gets the parent's layout params but is added only
		// later, in bind.
		root = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}

	public ViewBindingHelper(PluginUI ui, BrowserActivity owner, PluginUI parent) {
		this(owner, parent, 2131493076);
		kind = 0;
		this.container = ui;
	}

	public ViewBindingHelper(VpnIcon icon, BrowserActivity owner, VpnIcon parent) {
		this(owner, parent, 2131493079);
		kind = 1;
		this.container = icon;
	}

	public final void bind() {
		synchronized (this) {
			// Checking and setting the flag under the lock stops concurrent calls from both going
			// ahead. The rest of the work runs outside the lock.
			if (bound) {
				return;
			}

			bound = true;
		}

		View root = this.root;
		// Reuse a binding already stored on the view, otherwise create one from the layout tag.
		ViewDataBinding binding;
		if (root != null) {
			binding = (ViewDataBinding) root.getTag(2131296447);
		} else {
			binding = null;
		}
		// Without a stored binding, the root's tag must be a String naming a binding layout. A
		// non-String tag, or a layout id of 0, throws IllegalArgumentException.
		if (binding == null) {
			Object tag = root.getTag();
			if (!(tag instanceof String)) {
				throw new IllegalArgumentException("View is not a binding layout");
			}
			String layoutTag = (String) tag;
			MergedDataBinderMapper mapper = new DataBinderMapperImpl();
			int layoutId = mapper.getLayoutId(layoutTag);
			if (layoutId == 0) {
				throw new IllegalArgumentException(ViewBindingAdapters.concat("View is not a binding layout. Tag: ", tag));
			}
			binding = mapper.getDataBinder(null, root, layoutId);
		}
		if (binding != null) {
			binding.setVariable(BR.theme, owner.themeHelper);
		}

		parent.addView(root);

		// Kind 0 finds the icon, sets it from iconRes and leaves the PluginUI GONE. Any other kind
		// shows the icon and hides the progress bar.
		switch (kind) {
			case 0:

				PluginUI ui = (PluginUI) container;
				ui.icon = (Image) ui.findViewById(2131296583);
				ui.icon.setImageResource(ui.iconRes);
				ui.setVisibility(View.GONE);
				break;
			default:
				VpnIcon icon = (VpnIcon) container;
				icon.icon = (ImageView) icon.findViewById(2131296583);
				icon.progress = (ProgressBar) icon.findViewById(2131296644);
				icon.icon.setVisibility(View.VISIBLE);
				icon.progress.setVisibility(View.GONE);
		}
	}
}
