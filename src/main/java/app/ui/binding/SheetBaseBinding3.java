/*
 * Holds the views and the theme variable for a sheet layout, with two constructors for two layout
 * shapes: one made of image views, a divider and a title, the other of layouts, an Editor, text
 * views, a SheetMain and a ConstraintLayout. Both reserve one observable local field slot in the
 * base class, and both fill the same eight fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding3 extends ViewDataBinding {

    public final View primaryView;
    public final View secondaryView;
    public final View dividerView;
    public final TextView titleView;
    public final View iconView;
    public ThemeSwitcher themeData;
    public final View rootView;
    public final LinearLayoutCompat headerLayout;

    public SheetBaseBinding3(DataBindingComponent bindingComponent, View rootView, AppCompatImageView primaryView, AppCompatImageView secondaryView, View dividerView, TextView titleView, AppCompatImageView iconView, AppCompatImageView rootView1, LinearLayoutCompat headerLayout) {
        // The third argument reserves one observable slot; the rootView parameter is the layout
        // root and shadows the rootView field, which is set from rootView1.
        super(bindingComponent, rootView, 1);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootView = rootView1;
        this.headerLayout = headerLayout;
    }

        public SheetBaseBinding3(DataBindingComponent bindingComponent, View rootView, LinearLayoutCompat headerLayout, LinearLayoutCompat primaryView, Editor secondaryView, TextView titleView, TextView iconView, SheetMain rootView1, ConstraintLayout dividerView) {
        // This shape stores LinearLayoutCompats, an Editor and TextViews in the same fields the
        // first constructor fills with image views, so a field's runtime type depends on which
        // constructor ran.
        super(bindingComponent, rootView, 1);
        this.headerLayout = headerLayout;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.iconView = iconView;
        // The subclass reads the sheet (SheetMain) as dividerView and the layout root as rootView.
        this.dividerView = rootView1;
        this.rootView = dividerView;
    }
}
