/*
 * Base for row bindings that hold a label TextView, a value TextView and a theme variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class RowBindingBase extends ViewDataBinding {

    public ThemeSwitcher theme;
    public final TextView labelView;
    public final TextView valueView;

    public RowBindingBase(DataBindingComponent bindingComponent, View view, TextView label, TextView value) {
        // Reserves one local observable slot, which subclasses fill with the theme as slot 0.
        super(bindingComponent, view, 1);
        labelView = label;
        valueView = value;
    }
}
