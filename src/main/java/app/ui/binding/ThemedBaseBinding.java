package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Holds the theme and two views for subclasses. The views are fixed at construction, and the theme
 * can be replaced later.
 */
public abstract class ThemedBaseBinding extends p_2 {

    public ThemeSwitcher theme;
    public final ConstraintLayout layout;
    public final TextView textView;

    public ThemedBaseBinding(e component, View root, ConstraintLayout layout, TextView textView) {
        super(1, root, component);
        this.layout = layout;
        this.textView = textView;
    }
}
