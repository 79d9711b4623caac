/*
 * Shared base that holds a theme, a ConstraintLayout and a TextView. It tells ViewDataBinding that
 * it watches one observable, so a subclass can register the theme in local field slot 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class ThemedBaseBinding extends ViewDataBinding {

    public ThemeSwitcher theme;
    public final ConstraintLayout layout;
    public final TextView textView;

    public ThemedBaseBinding(DataBindingComponent component, View root, ConstraintLayout layout, TextView textView) {
        super(component, root, 1);
        this.layout = layout;
        this.textView = textView;
    }
}
