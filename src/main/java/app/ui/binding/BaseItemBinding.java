/*
 * Base for small themed item bindings. It holds the root group and icon views that a subclass
 * constructor passes in, plus the public ThemeSwitcher slot that subclasses fill through bindData.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class BaseItemBinding extends ViewDataBinding {
    public ThemeSwitcher mData;
    public final LinearLayoutCompat rootGroup;
    public final AppCompatImageView iconView;

    public BaseItemBinding(DataBindingComponent component, View root, LinearLayoutCompat rootGroup, AppCompatImageView iconView) {
        // The 1 is the count of observable slots, and subclasses register the theme in slot 0.
        super(component, root, 1);
        this.rootGroup = rootGroup;
        this.iconView = iconView;
    }

    public abstract void bindData(ThemeSwitcher theme);
}
