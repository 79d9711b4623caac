package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Shared base holding the sheet view, its container and the current theme.
 */
public abstract class BaseSheetBinding3 extends p_2 {
    public ThemeSwitcher theme;
    public final SheetMain sheet;
    public final ConstraintLayout sheetContainer;

    public BaseSheetBinding3(e bindingComponent, View root, SheetMain sheet, ConstraintLayout sheetContainer) {
        super(1, root, bindingComponent);
        this.sheet = sheet;
        this.sheetContainer = sheetContainer;
    }
}
