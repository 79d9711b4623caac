package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Holds the views and ThemeSwitcher shared by sheet bindings; subclasses keep their own flags and
 * rebinding.
 */
public abstract class BaseSheetBinding2 extends p_2 {

	public final TextView titleView;
	public final TextView subtitleView;
	public final SheetMain sheetMain;
	public final ConstraintLayout rootLayout;

	public ThemeSwitcher model;

	/**
	 * The two constructors take the same types in a different order. Argument order alone picks
	 * one, and both assign all four fields.
	 */
	public BaseSheetBinding2(e component, View root,
								TextView titleView, TextView subtitleView,
								SheetMain sheetMain, ConstraintLayout rootLayout) {
		super(1, root, component);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.sheetMain = sheetMain;
		this.rootLayout = rootLayout;
	}

	public BaseSheetBinding2(e component, View root,
								TextView titleView, SheetMain sheetMain,
								ConstraintLayout rootLayout, TextView subtitleView) {
		super(1, root, component);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.sheetMain = sheetMain;
		this.rootLayout = rootLayout;
	}

}
