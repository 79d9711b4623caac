package app.ui.binding;

import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Holds only the status bar background; themeState is never assigned in this class.
 */
public abstract class ThemedBinding extends androidx.databinding.p_2 {

    public ThemeSwitcher themeState;
    public final View statusBarBackground;

    public ThemedBinding(androidx.databinding.e component, View view, View statusBarBackground) {
        super(1, view, component);
        this.statusBarBackground = statusBarBackground;
    }
}
