/*
 * Holds a content view, a SheetMain, its ConstraintLayout container and a ThemeSwitcher slot. The
 * constructor stores its arguments and reserves one observable field. Subclasses such as
 * SheetContentBinding supply the binding behavior.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding4 extends ViewDataBinding
{
	public final View contentView;
	
	public final SheetMain sheet;
	public final ConstraintLayout container;
	
	public ThemeSwitcher theme;
	
	public SheetBaseBinding4(DataBindingComponent bindingComponent,
	View root, View contentView,
	SheetMain sheet, ConstraintLayout container)
	{
		super(bindingComponent, root, 1);
		this.contentView = contentView;
		
		this.sheet = sheet;
		this.container = container;
	}
}
