/*
 * Keeps the views of the bookmarks sheet as public final fields, each filled once by the
 * constructor, next to a theme variable that is set afterwards; ViewDataBinding supplies the
 * rebinding machinery.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Base of the bookmarks sheet binding (sheet_bookmarks): the views the layout names and the theme.
 */
public abstract class SheetBindingBase extends ViewDataBinding {
  /**
   * Eight of the fields below are LinearLayoutCompat rows; only titleText, iconView, editor,
   * sheetView and rootLayout differ in type.
   */
  public final LinearLayoutCompat headerRow;
  public final LinearLayoutCompat footerLeft;
  public final LinearLayoutCompat contentRow;
  public final LinearLayoutCompat leftRow;
  public final TextView titleText;
  public final LinearLayoutCompat rightRow;
  public final LinearLayoutCompat bottomRow;
  public final LinearLayoutCompat actionRow;
  public final AppCompatImageView iconView;
  public final LinearLayoutCompat lastRow;
  public final Editor editor;
  public final SheetMain sheetView;
  public final ConstraintLayout rootLayout;

  /** The layout's one variable. */
  public ThemeSwitcher theme;

  /**
   * Arguments map one to one onto the fields in declaration order; because eight of them share the
   * LinearLayoutCompat type, a swapped pair still compiles and binds the wrong row.
   */
  public SheetBindingBase(DataBindingComponent component, View root, LinearLayoutCompat headerRow, LinearLayoutCompat footerLeft, LinearLayoutCompat contentRow, LinearLayoutCompat leftRow, TextView titleText, LinearLayoutCompat rightRow, LinearLayoutCompat bottomRow, LinearLayoutCompat actionRow, AppCompatImageView iconView, LinearLayoutCompat lastRow, Editor editor, SheetMain sheetView, ConstraintLayout rootLayout) {
    // The 1 is ViewDataBinding's count of observable local fields; theme is not assigned here and
    // stays null until something sets it.
    super(component, root, 1);
    this.headerRow = headerRow;
    this.footerLeft = footerLeft;
    this.contentRow = contentRow;
    this.leftRow = leftRow;
    this.titleText = titleText;
    this.rightRow = rightRow;
    this.bottomRow = bottomRow;
    this.actionRow = actionRow;
    this.iconView = iconView;
    this.lastRow = lastRow;
    this.editor = editor;
    this.sheetView = sheetView;
    this.rootLayout = rootLayout;
  }
}
