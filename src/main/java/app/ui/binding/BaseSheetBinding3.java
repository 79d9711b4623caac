/*
 * Abstract base for sheet bindings that holds the sheet view, its ConstraintLayout and the theme.
 * The one constructor registers a single observable local field for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseSheetBinding3 extends ViewDataBinding {
    /** The container under the name the generated mapper reads. */
    public final ConstraintLayout container;
    public ThemeSwitcher theme;
    public final SheetMain sheet;
    public final ConstraintLayout sheetContainer;

    public BaseSheetBinding3(DataBindingComponent bindingComponent, View root, SheetMain sheet, ConstraintLayout sheetContainer) {
        super(bindingComponent, root, 1);
        this.sheet = sheet;
        this.sheetContainer = sheetContainer;
        // Both container and sheetContainer point at the same layout object, so either name
        // reaches one view.
        this.container = sheetContainer;
    }
}
