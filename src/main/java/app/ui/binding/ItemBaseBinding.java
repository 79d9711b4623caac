/*
 * Gives several item layouts one common shape: five view fields plus a ThemeSwitcher model that
 * subclasses set in setVariable and read in executeBindings. Each subclass passes views from its
 * mapBindings array into one of seven constructors, and Java picks the constructor from the static
 * types of those casts, so parameter order, not names, decides which field receives which view.
 * The fields are typed as View, so subclasses cast them back, for example to TextView, before
 * setting text colors.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.Hook;
import com.dortera.browser.ui.view.SheetMain;

// Shared base for several layouts; each constructor maps one layout's views onto the same fields
public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * Every constructor assigns all five final fields, as Java requires; since the overloads
     * differ only in parameter types and order, changing a cast in a subclass can select another
     * constructor or make the call ambiguous.
     */
    public ItemBaseBinding(DataBindingComponent component, View root, View bannerView, TextView labelView, TextView valueView, AppCompatImageView footerView, LinearLayoutCompat optionView) {
        // The 1 is the local field count for ViewDataBinding: one observable slot, which
        // subclasses register at index 0 with updateRegistration.
        super(component, root, 1);

        this.bannerView = bannerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.optionView = optionView;
    }

    /**
     * Not final: subclasses replace it in setVariable and read it once per executeBindings pass;
     * it stays null until a model is set.
     */
    public ThemeSwitcher viewModel;
    public final View optionView;
    public final View bannerView;
    public final View labelView;
    public final View valueView;
    public final View footerView;

    /**
     * Chosen by SettingsBinding3, whose arguments have static types TextView, View, TextView,
     * TextView, TextView; there bindings[5] becomes labelView and bindings[3] becomes optionView.
     */
    public ItemBaseBinding(DataBindingComponent component, View root, TextView labelView, View bannerView, TextView valueView, TextView footerView, TextView optionView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.bannerView = bannerView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.optionView = optionView;
    }

    public ItemBaseBinding(DataBindingComponent component, View root, TextView labelView, TextView valueView, TextView footerView, View bannerView, LinearLayoutCompat optionView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;

        this.bannerView = bannerView;
        this.optionView = optionView;

    }
    /**
     * Chosen by ListItemBinding5, whose casts are TextView, TextView, LinearLayoutCompat,
     * TextView, ConstraintLayout, so its bindings[1] ConstraintLayout ends up in bannerView.
     */
    public ItemBaseBinding(DataBindingComponent component, View root, TextView labelView, TextView valueView, LinearLayoutCompat optionView, TextView footerView, ConstraintLayout bannerView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.valueView = valueView;
        this.optionView = optionView;
        this.footerView = footerView;
        this.bannerView = bannerView;
    }
    public ItemBaseBinding(DataBindingComponent component, View root, TextView labelView, Hook optionView, LinearLayoutCompat bannerView, TextView valueView, TextView footerView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.optionView = optionView;
        this.bannerView = bannerView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    public ItemBaseBinding(DataBindingComponent component, View root, TextView labelView, SheetMain footerView, ConstraintLayout optionView, LinearLayoutCompat bannerView, TextView valueView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.footerView = footerView;
        this.optionView = optionView;
        this.bannerView = bannerView;
        this.valueView = valueView;
    }

    public ItemBaseBinding(DataBindingComponent component, View root, LinearLayoutCompat labelView, LinearLayoutCompat valueView, Editor footerView, SheetMain optionView, ConstraintLayout bannerView) {
        super(component, root, 1);

        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.optionView = optionView;

        this.bannerView = bannerView;

    }
}
