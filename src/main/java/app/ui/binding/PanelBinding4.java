package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Holds three header views fixed at construction; viewModel is public and mutable, nothing here
 * assigns it, so it starts null.
 */
public abstract class PanelBinding4 extends p_2 {

    public PanelBinding4(e bindingComponent, View root, LinearLayoutCompat headerLayout, TextView titleText, TextView subtitleText) {
        super(1, root, bindingComponent);

        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses read this field when rebinding, so it must hold a ThemeSwitcher or null.
     */
    public ThemeSwitcher viewModel;
    public final LinearLayoutCompat headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;


}
