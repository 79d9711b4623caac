/*
 * Holds the VPN dashboard's nine views as public final fields set once by the constructor, plus a
 * theme variable that is assigned later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the VPN dashboard binding (element_vpn_dash): the views the layout names and the theme.
 */
public abstract class TabItemBinding1 extends ViewDataBinding {
  public final TextView headerSubtitle;
  public final TextView middleTitle;
  public final View middleSummary;
  public final View headerLayout;
  public final View headerIcon;
  public final View headerLabel;
  public final View upperTitle;
  public final View lowerTitle;
  public final View lowerSummary;

  /** The layout's one variable. */
  public ThemeSwitcher themeData;

  /**
   * Only headerSubtitle and middleTitle arrive as TextView; the other seven are plain View, so
   * text calls on them need a cast, and swapping two of them still compiles.
   */
  public TabItemBinding1(DataBindingComponent component, View root, TextView headerSubtitle, TextView middleTitle, View middleSummary, View headerLayout, View headerIcon, View headerLabel, View upperTitle, View lowerTitle, View lowerSummary) {
    // The 1 is ViewDataBinding's count of observable local fields; themeData is not assigned here
    // and starts out null.
    super(component, root, 1);
    this.headerSubtitle = headerSubtitle;
    this.middleTitle = middleTitle;
    this.middleSummary = middleSummary;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.headerLabel = headerLabel;
    this.upperTitle = upperTitle;
    this.lowerTitle = lowerTitle;
    this.lowerSummary = lowerSummary;
  }
}
