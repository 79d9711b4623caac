/*
 * Abstract base holding one text view and the data theme a subclass binds; the 1 passed up tells
 * ViewDataBinding to track a single observable field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class TextBaseBinding extends ViewDataBinding {
	public final TextView titleView;
	public ThemeSwitcher data;

	public TextBaseBinding(DataBindingComponent bindingComponent, View root,
			TextView titleView) {
		super(bindingComponent, root, 1);
		this.titleView = titleView;
	}
}
