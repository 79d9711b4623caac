/*
 * Abstract data-binding base that keeps the card's seven views, each assigned once in the
 * constructor, and a mutable theme field for a subclass's binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base of the VPN country card binding (element_vpn_land): the views the layout names and the theme.
 */
public abstract class CardImageBaseBinding extends ViewDataBinding {
  public final AppCompatImageView primaryIcon;
  public final AppCompatImageView secondaryIcon;
  public final View divider;
  public final TextView label;
  public final AppCompatImageView tertiaryIcon;
  public final AppCompatImageView quaternaryIcon;
  public final LinearLayoutCompat container;

  /** The layout's one variable. */
  public ThemeSwitcher theme;

  /**
   * The four AppCompatImageView parameters share one type, so swapping any two at a call site
   * still compiles and silently binds the wrong view; nothing is null-checked.
   */
  public CardImageBaseBinding(DataBindingComponent component, View root, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, View divider, TextView label, AppCompatImageView tertiaryIcon, AppCompatImageView quaternaryIcon, LinearLayoutCompat container) {
    // The final 1 is ViewDataBinding's count of locally observed fields, giving one observable
    // slot.
    super(component, root, 1);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.divider = divider;
    this.label = label;
    this.tertiaryIcon = tertiaryIcon;
    this.quaternaryIcon = quaternaryIcon;
    this.container = container;
  }
}
