/*
 * Abstract base for menu-style layout bindings. It holds six view references and the theme. Its
 * three constructors take the same views in different parameter orders and widget types, and each
 * stores them into the same fields. A subclass picks the constructor that matches its layout, then
 * casts the View-typed fields back to the concrete widgets it passed in. Every constructor
 * registers one observable local field with ViewDataBinding, which subclasses fill with the theme.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.ExitFullScreen;
import com.dortera.browser.ui.view.Dortera;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseMenuBinding extends ViewDataBinding {
    /**
     * Not final and never set here. Subclasses assign it in setVariable and read it during
     * executeBindings.
     */
    public ThemeSwitcher theme;
    public final View label;
    public final LinearLayoutCompat container;
    public final View subtitle;
    public final View divider;
    public final View panelTop;
    public final View panelBottom;

    /**
     * In this order the subtitle slot takes an ExitFullScreen view, and the final argument is
     * stored as panelBottom.
     */
    public BaseMenuBinding(DataBindingComponent bindingComponent, View root, TextView label, LinearLayoutCompat container, ExitFullScreen subtitle, LinearLayoutCompat divider, FrameLayout panelTop, Dortera dortera) {
        super(bindingComponent, root, 1);
        this.label = label;
        this.container = container;
        this.subtitle = subtitle;
        this.divider = divider;
        this.panelTop = panelTop;
        this.panelBottom = dortera;
    }

    /**
     * Here every view except container arrives as a View or TextView, so subclasses using this
     * form can later cast these fields to TextView.
     */
    public BaseMenuBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat container, View label, TextView subtitle, TextView divider, View panelTop, View panelBottom) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.label = label;
        this.subtitle = subtitle;
        this.divider = divider;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
    }

    public BaseMenuBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat container, LinearLayoutCompat divider, SheetMain panelTop, ConstraintLayout panelBottom, TextView label, TextView subtitle) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.divider = divider;
        this.panelTop = panelTop;
        this.panelBottom = panelBottom;
        this.label = label;
        this.subtitle = subtitle;
    }
}
