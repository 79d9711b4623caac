package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseSheetBinding4 extends p_2 {
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public ThemeSwitcher theme;
    public final TextView titleText;
    public final SheetMain sheet;
    public final ConstraintLayout sheetContainer;

    /**
     * All three views are stored exactly as passed.
     */
    public BaseSheetBinding4(final e e, final View view, final TextView titleText, final SheetMain sheet, final ConstraintLayout sheetContainer) {
        super(1, view, e);
        this.titleText = titleText;
        this.sheet = sheet;
        this.sheetContainer = sheetContainer;
    }
}
