package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Shared base for row layouts. The three fields are typed Object, so subclasses must cast them
 * back. Which view lands in which field depends on the constructor used.
 */
public abstract class BaseRowBinding extends p_2 {
    public ThemeSwitcher theme;
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;

    /**
     * This is the only constructor that passes 4 rather than 1 to the superclass.
     */
    public BaseRowBinding(e bindingComponent, View root, IncludedRowBinding panel, IncludedRowBinding image, IncludedRowBinding label) {
        super(4, root, bindingComponent);
        this.firstView = panel;
        this.secondView = image;
        this.thirdView = label;
    }

    public BaseRowBinding(e bindingComponent, View root, View container, View image, View label) {
        super(1, root, bindingComponent);
        this.firstView = container;
        this.secondView = image;
        this.thirdView = label;
    }

    /**
     * The checkbox goes to thirdView and the icon to secondView, which is not the parameter order.
     */
    public BaseRowBinding(e bindingComponent, View root, TextView label, AppCompatCheckBox checkbox, TextView icon) {
        super(1, root, bindingComponent);
        this.firstView = label;
        this.thirdView = checkbox;
        this.secondView = icon;
    }

    /**
     * Here bottom goes to secondView, top to thirdView and container to firstView.
     */
    public BaseRowBinding(e bindingComponent, View root, LinearLayoutCompat bottom, AppCompatImageView top, TextView container) {
        super(1, root, bindingComponent);
        this.secondView = bottom;
        this.thirdView = top;
        this.firstView = container;
    }
}
