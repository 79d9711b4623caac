/*
 * Abstract base for a sheet layout's binding with one observable slot. It keeps a title text, the
 * sheet view and the sheet's container, and leaves the theme for a subclass to set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseSheetBinding4 extends ViewDataBinding {
    /** The container under the name the generated mapper reads. */
    public final ConstraintLayout container;
    public ThemeSwitcher theme;
    public final TextView titleText;
    public final SheetMain sheet;
    public final ConstraintLayout sheetContainer;

    public BaseSheetBinding4(final DataBindingComponent e, final View view, final TextView titleText, final SheetMain sheet, final ConstraintLayout sheetContainer) {
        super(e, view, 1);
        this.titleText = titleText;
        this.sheet = sheet;
        this.sheetContainer = sheetContainer;
        // container and sheetContainer are the same ConstraintLayout, so either name reaches one
        // view.
        this.container = sheetContainer;
    }
}
