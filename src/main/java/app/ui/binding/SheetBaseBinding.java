/*
 * Abstract base binding for a sheet layout that keeps final references to its fourteen views,
 * among them the Editor, the SheetMain and the root ConstraintLayout, plus a mutable ThemeSwitcher
 * model. It declares no binding logic of its own: a subclass passes in the mapped views through
 * the constructor and supplies executeBindings and the dirty flag handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding extends ViewDataBinding {
	
	public final LinearLayoutCompat navRow;
	public final LinearLayoutCompat tabRow;
	public final TextView titleText;
	public final LinearLayoutCompat buttonRow;
	public final LinearLayoutCompat dividerRow;
	public final LinearLayoutCompat optionRow;
	public final LinearLayoutCompat closeRow;
	public final AppCompatImageView backIcon;
	public final LinearLayoutCompat shareRow;
	public final Editor editor;
	public final SheetMain sheet;
	public final ConstraintLayout rootLayout;
	public final TextView urlText;
	public final LinearLayoutCompat menuRow;
	/**
	 * Left null by the constructor and assigned afterwards, so styling code must allow for a
	 * missing model.
	 */
	public ThemeSwitcher model;
	
	public SheetBaseBinding(DataBindingComponent component, View rootview, LinearLayoutCompat navRow1, LinearLayoutCompat tabRow1, TextView titleText1, LinearLayoutCompat buttonRow1, LinearLayoutCompat dividerRow1, LinearLayoutCompat optionRow1, LinearLayoutCompat closeRow1, AppCompatImageView backIcon1, LinearLayoutCompat shareRow1, Editor editor1, SheetMain sheet1, ConstraintLayout rootLayout1, TextView urlText1, LinearLayoutCompat menuRow1) {
		// The 1 gives the base ViewDataBinding one observable slot, used for the model.
		super(component, rootview, 1);
		this.navRow = navRow1;
		this.tabRow = tabRow1;
		this.titleText = titleText1;
		this.buttonRow = buttonRow1;
		this.dividerRow = dividerRow1;
		this.optionRow = optionRow1;
		this.closeRow = closeRow1;
		this.backIcon = backIcon1;
		this.shareRow = shareRow1;
		this.editor = editor1;
		this.sheet = sheet1;
		this.rootLayout = rootLayout1;
		this.urlText = urlText1;
		this.menuRow = menuRow1;
	}
	
}
