package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetMain;

/**
 * Base of the VPN config sheet binding (sheet_vpn_config): its SheetMain, its root and the theme.
 */
public abstract class SheetListBinding1 extends ViewDataBinding {
  public final SheetMain sheet;
  public final ConstraintLayout container;

  /** The layout's one variable. */
  public ThemeSwitcher themeData;

  public SheetListBinding1(DataBindingComponent component, View root, SheetMain sheet, ConstraintLayout container) {
    super(component, root, 1);
    this.sheet = sheet;
    this.container = container;
  }
}
