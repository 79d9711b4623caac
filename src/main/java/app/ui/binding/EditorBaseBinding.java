package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

/**
 * Base that holds the theme and the single Editor its subclasses bind.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {

    public ThemeSwitcher theme;
    public final Editor sheetCloseHintTextView;

    public EditorBaseBinding(androidx.databinding.e _bindingComponent, View _root, Editor sheetCloseHintTextView) {
        super(1, _root, _bindingComponent);
        this.sheetCloseHintTextView = sheetCloseHintTextView;
    }
}
