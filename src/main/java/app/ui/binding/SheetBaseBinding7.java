/*
 * Abstract base holding the header and footer panels, sheet view, root layout and theme that
 * ColorSheetBinding binds; both constructors assign the same four views and declare one observed
 * local field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding7 extends androidx.databinding.ViewDataBinding {
    public final LinearLayoutCompat footerPanel;
    public final LinearLayoutCompat headerPanel;
    public final ConstraintLayout root;
    public final SheetMain sheet;
    public ThemeSwitcher theme;

    public SheetBaseBinding7(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayoutCompat headerPanel, LinearLayoutCompat footerPanel, SheetMain sheetView, ConstraintLayout root) {
        super(bindingComponent, view, 1);
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.sheet = sheetView;
        this.root = root;
    }

    /**
     * Same assignments with a different parameter order; Java picks between the two constructors
     * by argument types, so calls listing the footer last land here.
     */
    public SheetBaseBinding7(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayoutCompat headerPanel, SheetMain sheetView, ConstraintLayout root, LinearLayoutCompat footerPanel) {
        super(bindingComponent, view, 1);
        this.headerPanel = headerPanel;
        this.sheet = sheetView;
        this.root = root;
        this.footerPanel = footerPanel;
    }
}
