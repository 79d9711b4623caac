/*
 * Holds one status-bar background view and a themeState field that no constructor sets, on a
 * ViewDataBinding with one observable local field slot.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class ThemedBinding extends ViewDataBinding {

    public ThemeSwitcher themeState;
    public final View statusBarBackground;

    public ThemedBinding(DataBindingComponent component, View view, View statusBarBackground) {
        super(component, view, 1);
        this.statusBarBackground = statusBarBackground;
    }
}
