package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the history row binding (element_history_item): the views the layout names and the theme.
 */
public abstract class PictureItemBinding1 extends ViewDataBinding {
  public final TextView detailText;
  public final LinearLayoutCompat footerLayout;
  public final TextView titleText;
  public final TextView summaryText;

  /** The layout's one variable. */
  public ThemeSwitcher themeData;

  public PictureItemBinding1(DataBindingComponent component, View root, TextView detailText, LinearLayoutCompat footerLayout, TextView titleText, TextView summaryText) {
    super(component, root, 1);
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }
}
