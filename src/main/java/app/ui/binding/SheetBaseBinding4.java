package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Base for sheet bindings; SheetContentBinding passes its drag view in as contentView.
 */
public abstract class SheetBaseBinding4 extends p_2
{
	public final View contentView;
	
	public final SheetMain sheet;
	public final ConstraintLayout container;
	
	/**
	 * Left null and not final here; subclasses assign it in n(), and d() applies defaults while it
	 * is null.
	 */
	public ThemeSwitcher theme;
	
	public SheetBaseBinding4(e bindingComponent,
	View root, View contentView,
	SheetMain sheet, ConstraintLayout container)
	{
		super(1, root, bindingComponent);
		this.contentView = contentView;
		
		this.sheet = sheet;
		this.container = container;
	}
}
