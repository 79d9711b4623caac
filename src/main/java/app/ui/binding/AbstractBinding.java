/*
 * Data binding base that hands its arguments to ViewDataBinding reordered as component, root view
 * and observed-field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {
	public AbstractBinding(final int i, final View view, final Object o) {
		super(o, view, i);
	}
}
