package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the VPN sheet binding (sheet_vpn): the views the layout names and the theme.
 */
public abstract class ReadyTask extends ViewDataBinding {
  public final View labelView;
  public final View footerView;
  public final View optionView;
  public final View bannerView;
  public final View valueView;

  /** The layout's one variable. */
  public ThemeSwitcher viewModel;

  public ReadyTask(DataBindingComponent component, View root, View labelView, View footerView, View optionView, View bannerView, View valueView) {
    super(component, root, 1);
    this.labelView = labelView;
    this.footerView = footerView;
    this.optionView = optionView;
    this.bannerView = bannerView;
    this.valueView = valueView;
  }
}
