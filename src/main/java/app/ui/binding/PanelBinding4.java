/*
 * Holds the three views and the ThemeSwitcher model shared by panel bindings; subclasses supply
 * the views once in the constructor and assign viewModel later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class PanelBinding4 extends ViewDataBinding {

    public PanelBinding4(DataBindingComponent bindingComponent, View root, LinearLayoutCompat headerLayout, TextView titleText, TextView subtitleText) {
        // Declares one observable local field, so a subclass registers its model at index 0.
        super(bindingComponent, root, 1);

        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ThemeSwitcher viewModel;
    public final LinearLayoutCompat headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;


}
