package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the bindings with three named views (dialog_external, sheet_bpp) and the theme.
 */
public abstract class PictureBindingBase extends ViewDataBinding {
  public final View firstView;
  public final View secondView;
  public final View thirdView;

  /** The layout's one variable. */
  public ThemeSwitcher theme;

  public PictureBindingBase(DataBindingComponent component, View root, View firstView, View secondView, View thirdView) {
    super(component, root, 1);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }
}
