/*
 * Holds typed references to twenty views of an editor sheet layout, among them an Editor, a
 * SheetMain and a ConstraintLayout, plus a ThemeSwitcher slot. The constructor only copies each
 * argument into its matching final field. It does no view lookup, tag clearing or binding work.
 * Because the class is abstract, the ViewDataBinding methods that drive binding must come from a
 * subclass.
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

public abstract class EditorSheetBinding2 extends ViewDataBinding
{
	/**
	 * Each view field is final and set once from the constructor, so a null argument stays null
	 * for the life of the binding.
	 */
	public final LinearLayoutCompat toolbar;
	public final LinearLayoutCompat tabBar;
	public final LinearLayoutCompat urlRow;
	public final AppCompatImageView backButton;
	public final LinearLayoutCompat menuRow;
	public final TextView titleText;
	public final LinearLayoutCompat footer;
	public final AppCompatImageView closeButton;
	public final LinearLayoutCompat optionRow;
	public final LinearLayoutCompat shareRow;
	public final LinearLayoutCompat copyRow;
	public final LinearLayoutCompat pinRow;
	public final Editor editor;
	public final SheetMain sheet;
	public final ConstraintLayout sheetLayout;
	public final TextView hintText;
	public final LinearLayoutCompat bookmarkRow;
	public final LinearLayoutCompat historyRow;
	public final AppCompatImageView settingsIcon;
	public final LinearLayoutCompat settingsRow;
	
	/**
	 * Not final and not set by the constructor, so it stays null until assigned from outside.
	 * Nothing in this class reads it.
	 */
	public ThemeSwitcher theme;
	
	public EditorSheetBinding2(DataBindingComponent bindingComponent, View root, LinearLayoutCompat toolbar, LinearLayoutCompat tabBar,
	LinearLayoutCompat urlRow, AppCompatImageView backButton, LinearLayoutCompat menuRow,
	TextView titleText, LinearLayoutCompat footer, AppCompatImageView closeButton,
	LinearLayoutCompat optionRow, LinearLayoutCompat shareRow, LinearLayoutCompat copyRow,
	LinearLayoutCompat pinRow, Editor editor, SheetMain sheet, ConstraintLayout sheetLayout,
	TextView hintText, LinearLayoutCompat bookmarkRow, LinearLayoutCompat historyRow,
	AppCompatImageView settingsIcon, LinearLayoutCompat settingsRow)
	{
		// 1 reserves one observable local field, slot 0, for registrations made by a subclass.
		super(bindingComponent, root, 1);
		this.toolbar = toolbar;
		this.tabBar = tabBar;
		this.urlRow = urlRow;
		this.backButton = backButton;
		this.menuRow = menuRow;
		this.titleText = titleText;
		this.footer = footer;
		this.closeButton = closeButton;
		this.optionRow = optionRow;
		this.shareRow = shareRow;
		this.copyRow = copyRow;
		this.pinRow = pinRow;
		this.editor = editor;
		this.sheet = sheet;
		this.sheetLayout = sheetLayout;
		this.hintText = hintText;
		this.bookmarkRow = bookmarkRow;
		this.historyRow = historyRow;
		this.settingsIcon = settingsIcon;
		this.settingsRow = settingsRow;
	}
}
