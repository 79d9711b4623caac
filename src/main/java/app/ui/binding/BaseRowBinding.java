/*
 * Abstract base for row bindings that keeps three views in plain Object fields, so constructors
 * with unrelated widget types can share them. Each constructor maps its arguments onto firstView,
 * secondView and thirdView in its own order. A subclass must therefore cast a field back to the
 * type its chosen constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class BaseRowBinding extends ViewDataBinding {
    public ThemeSwitcher theme;
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;

    /**
     * Takes three nested ThemeIconBinding objects instead of views, and registers four local
     * fields with ViewDataBinding rather than one.
     */
    public BaseRowBinding(DataBindingComponent bindingComponent, View root, ThemeIconBinding panel, ThemeIconBinding image, ThemeIconBinding label) {
        super(bindingComponent, root, 4);
        this.firstView = panel;
        this.secondView = image;
        this.thirdView = label;
    }

    public BaseRowBinding(DataBindingComponent bindingComponent, View root, View container, View image, View label) {
        super(bindingComponent, root, 1);
        this.firstView = container;
        this.secondView = image;
        this.thirdView = label;
    }

    /**
     * The checkbox lands in thirdView and the icon in secondView, so argument order and field
     * order differ here.
     */
    public BaseRowBinding(DataBindingComponent bindingComponent, View root, TextView label, AppCompatCheckBox checkbox, TextView icon) {
        super(bindingComponent, root, 1);
        this.firstView = label;
        this.thirdView = checkbox;
        this.secondView = icon;
    }

    /**
     * The container goes to firstView, the bottom layout to secondView and the top image to
     * thirdView.
     */
    public BaseRowBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat bottom, AppCompatImageView top, TextView container) {
        super(bindingComponent, root, 1);
        this.secondView = bottom;
        this.thirdView = top;
        this.firstView = container;
    }
}
