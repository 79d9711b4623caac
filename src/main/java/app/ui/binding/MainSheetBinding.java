/*
 * Holds a sheet layout's views in final fields and offers two constructors that take different
 * view types in a different parameter order. The fields are declared as View, ViewGroup or
 * LinearLayoutCompat so both shapes fit. For example, sheetBody holds a ConstraintLayout from the
 * first constructor and a RecyclerView from the second, so code that needs the concrete type must
 * know which constructor built the binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class MainSheetBinding extends ViewDataBinding {

    /**
     * No constructor sets this field, so it stays null until assigned elsewhere.
     */
    public ThemeSwitcher themeState;
    public final LinearLayoutCompat background;
    public final LinearLayoutCompat sheetContainer;
    public final View additionalContent;
    public final LinearLayoutCompat sheetSubHeader;
    public final LinearLayoutCompat barScroll;
    public final TextView bottomTitle;
    public final View sheetHeaderExtra;
    public final View topTitle;
    public final AppCompatImageView bottomIcon;
    public final View subTitle;
    public final Editor contentBar;
    public final View sheetMain;
    public final ViewGroup sheetBody;

    public MainSheetBinding(DataBindingComponent component, View view, LinearLayoutCompat background,
            LinearLayoutCompat sheetContainer, View additionalContent, LinearLayoutCompat sheetSubHeader,
            LinearLayoutCompat barScroll, TextView bottomTitle, LinearLayoutCompat sheetHeaderExtra,
            LinearLayoutCompat topTitle, AppCompatImageView bottomIcon, LinearLayoutCompat subTitle,
            Editor contentBar, SheetMain sheetMain, ConstraintLayout sheetBody) {
        // The 1 is the number of observable local fields that ViewDataBinding tracks for this
        // binding.
        super(component, view, 1);
        this.background = background;
        this.sheetContainer = sheetContainer;
        this.additionalContent = additionalContent;
        this.sheetSubHeader = sheetSubHeader;
        this.barScroll = barScroll;
        this.bottomTitle = bottomTitle;
        this.sheetHeaderExtra = sheetHeaderExtra;
        this.topTitle = topTitle;
        this.bottomIcon = bottomIcon;
        this.subTitle = subTitle;
        this.contentBar = contentBar;
        this.sheetMain = sheetMain;
        this.sheetBody = sheetBody;
    }

    /**
     * The two overloads are told apart by parameter types; the fourth parameter, for instance, is
     * an Editor here and a LinearLayoutCompat in the first constructor. Fields such as topTitle
     * and sheetHeaderExtra hold LinearLayoutCompat views there but TextView or Editor views here.
     */
    public MainSheetBinding(DataBindingComponent component, View view, LinearLayoutCompat background,
            Editor contentBar, LinearLayoutCompat sheetContainer, TextView bottomTitle, TextView topTitle,
            TextView subTitle, TextView sheetMain, RecyclerView sheetBody, Editor additionalContent,
            LinearLayoutCompat sheetSubHeader, Editor sheetHeaderExtra, AppCompatImageView bottomIcon,
            LinearLayoutCompat barScroll) {
        super(component, view, 1);
        this.background = background;
        this.contentBar = contentBar;
        this.sheetContainer = sheetContainer;
        this.bottomTitle = bottomTitle;
        this.topTitle = topTitle;
        this.subTitle = subTitle;
        this.sheetMain = sheetMain;
        this.sheetBody = sheetBody;
        this.additionalContent = additionalContent;
        this.sheetSubHeader = sheetSubHeader;
        this.sheetHeaderExtra = sheetHeaderExtra;
        this.bottomIcon = bottomIcon;
        this.barScroll = barScroll;
    }
}
