package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the vanish option binding (element_vanish_option): its two texts and the theme.
 */
public abstract class BaseToggleBinding extends ViewDataBinding {
  public final TextView valueView;
  public final TextView labelView;

  /** The layout's one variable. */
  public ThemeSwitcher theme;

  public BaseToggleBinding(DataBindingComponent component, View root, TextView valueView, TextView labelView) {
    super(component, root, 1);
    this.valueView = valueView;
    this.labelView = labelView;
  }
}
