/*
 * Abstract data-binding base for a sheet layout that exposes a title, a subtitle, a SheetMain
 * container and a root ConstraintLayout, plus a theme model that stays null until set. Both
 * constructors reserve one observable slot in ViewDataBinding and store the same four fields; they
 * differ only in where the subtitle argument sits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseSheetBinding2 extends ViewDataBinding {

	public final TextView titleView;
	public final TextView subtitleView;
	public final SheetMain sheetMain;
	public final ConstraintLayout rootLayout;

	public ThemeSwitcher model;

	public BaseSheetBinding2(DataBindingComponent component, View root,
								TextView titleView, TextView subtitleView,
								SheetMain sheetMain, ConstraintLayout rootLayout) {
		super(component, root, 1);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.sheetMain = sheetMain;
		this.rootLayout = rootLayout;
	}

	/**
	 * The subtitle comes last here, so callers must follow this order; swapping the two TextView
	 * arguments still compiles but binds each view to the other's field.
	 */
	public BaseSheetBinding2(DataBindingComponent component, View root,
								TextView titleView, SheetMain sheetMain,
								ConstraintLayout rootLayout, TextView subtitleView) {
		super(component, root, 1);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.sheetMain = sheetMain;
		this.rootLayout = rootLayout;
	}

}
