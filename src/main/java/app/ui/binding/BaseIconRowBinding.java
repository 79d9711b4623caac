/*
 * Abstract base for a data-binding class with one observable slot. It holds a row's container
 * layout and a content view. One constructor fills the content view with a ConstraintLayout and
 * the other with an AppCompatImageView. Setting theme and driving rebinds is left to subclasses
 * such as FaviconRowBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class BaseIconRowBinding extends ViewDataBinding {
    /**
     * Public and left unset here; subclasses assign it when a theme variable arrives.
     */
    public ThemeSwitcher theme;
    public final LinearLayoutCompat containerLayout;
    /**
     * Typed as View so both constructors can store their different widget types; callers cast it
     * back, as FaviconRowBinding does with ConstraintLayout.
     */
    public final View contentView;

    public BaseIconRowBinding(final DataBindingComponent e, final View view, final ConstraintLayout contentView, final LinearLayoutCompat containerLayout) {
        super(e, view, 1);
        this.contentView = contentView;
        this.containerLayout = containerLayout;
    }

    public BaseIconRowBinding(final DataBindingComponent e, final View view, final LinearLayoutCompat containerLayout, final AppCompatImageView appCompatImageView) {
        super(e, view, 1);
        this.containerLayout = containerLayout;
        this.contentView = appCompatImageView;
    }
}
