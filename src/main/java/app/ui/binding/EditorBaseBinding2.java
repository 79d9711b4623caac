/*
 * Abstract data-binding base that holds a title, a container, a subtitle and a footer view plus a
 * theme variable, which a subclass passes in through this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class EditorBaseBinding2 extends ViewDataBinding {
	public final TextView titleView;
	public final LinearLayoutCompat container;
	public final TextView subtitleView;
	public final TextView footerView;
	public ThemeSwitcher data;

	public EditorBaseBinding2(DataBindingComponent bindingComponent, View root,
			TextView titleView, LinearLayoutCompat container,
			TextView subtitleView, TextView footerView) {
		// The 1 tells ViewDataBinding to track one observable local field, slot 0.
		super(bindingComponent, root, 1);
		this.titleView = titleView;
		this.container = container;
		this.subtitleView = subtitleView;
		this.footerView = footerView;
	}
}
