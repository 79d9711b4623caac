/*
 * Abstract base for row bindings that keeps six views of a row layout and the ThemeSwitcher model
 * a subclass reads in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class RowBaseBinding extends ViewDataBinding {
	
	public final LinearLayoutCompat headerRow;
	public final TextView titleText;
	public final TextView valueText;
	public final LinearLayoutCompat actionRow;
	public final LinearLayoutCompat footerRow;
	public final TextView hintText;
	public ThemeSwitcher model;
	
	public RowBaseBinding(DataBindingComponent component, View rootview, LinearLayoutCompat headerRow1, TextView titleText1, TextView valueText1, LinearLayoutCompat actionRow1, LinearLayoutCompat footerRow1, TextView hintText1) {
		// The 1 reserves one observable slot, which ToggleRowBinding fills with the model through
		// updateRegistration(0, ...).
		super(component, rootview, 1);
		this.headerRow = headerRow1;
		this.titleText = titleText1;
		this.valueText = valueText1;
		this.actionRow = actionRow1;
		this.footerRow = footerRow1;
		this.hintText = hintText1;
	}
	
	/**
	 * Same fields as above with the views taken in another order, the order ToggleRowBinding
	 * passes; Java picks the overload by parameter types, so swapping two arguments of the same
	 * type silently stores them in the wrong fields.
	 */
	public RowBaseBinding(DataBindingComponent component, View rootview, LinearLayoutCompat headerRow1, TextView titleText1, LinearLayoutCompat actionRow1, TextView valueText1, TextView hintText1, LinearLayoutCompat footerRow1) {
		super(component, rootview, 1);
		this.headerRow = headerRow1;
		this.titleText = titleText1;
		this.actionRow = actionRow1;
		this.valueText = valueText1;
		this.hintText = hintText1;
		this.footerRow = footerRow1;
	}
}
