/*
 * Abstract data-binding base that holds one Editor view and a public, replaceable theme field;
 * subclasses supply the binding logic.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public abstract class EditorBaseBinding extends ViewDataBinding {

    public ThemeSwitcher theme;
    public final Editor sheetCloseHintTextView;

    public EditorBaseBinding(DataBindingComponent _bindingComponent, View _root, Editor sheetCloseHintTextView) {
        // The 1 passed up is the number of observable fields this binding tracks.
        super(_bindingComponent, _root, 1);
        this.sheetCloseHintTextView = sheetCloseHintTextView;
    }
}
