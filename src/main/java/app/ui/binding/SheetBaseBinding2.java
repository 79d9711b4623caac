/*
 * Abstract holder for the views of a sheet layout plus a public ThemeSwitcher field, with one
 * constructor per layout shape. The first constructor takes plain views. The second takes four
 * nested BaseItemBinding objects where the first had an image view, two text views and a
 * SheetMain. Those four land in the fields typed Object, so code reading them must know which
 * constructor built the instance before casting.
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
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding2 extends ViewDataBinding {
   public ThemeSwitcher viewModel;
   public final LinearLayoutCompat leftContainer;
   public final View divider;
   /**
    * Holds an AppCompatImageView from the first constructor or a BaseItemBinding from the second;
    * subtitleItem, startItem and endItem split the same way.
    */
   public final Object iconItem;
   public final TextView titleText;
   public final Object subtitleItem;
   public final Object startItem;
   public final Object endItem;
   public final ConstraintLayout rootLayout;

   public SheetBaseBinding2(final DataBindingComponent bindingComponent, final View viewArg, final LinearLayoutCompat leftContainer, final LinearLayoutCompat divider, final AppCompatImageView iconItem, final TextView titleText, final TextView subtitleItem, final TextView startItem, final SheetMain endItem, final ConstraintLayout rootLayout) {
      super(bindingComponent, viewArg, 1);
      this.leftContainer = leftContainer;
      this.divider = divider;
      this.iconItem = iconItem;
      this.titleText = titleText;
      this.subtitleItem = subtitleItem;
      this.startItem = startItem;
      this.endItem = endItem;
      this.rootLayout = rootLayout;
   }

   public SheetBaseBinding2(final DataBindingComponent bindingComponent, final View viewArg, final ConstraintLayout splitView, final LinearLayoutCompat panelContainer, final View barView, final TextView editorPanel, final BaseItemBinding mainPanel, final BaseItemBinding auxiliaryPanel, final BaseItemBinding scrimView, final BaseItemBinding containerView) {
      // Reserves five observable local fields, against one in the first constructor. The
      // parameters are assigned by meaning, not by position, so splitView fills rootLayout and
      // editorPanel fills titleText.
      super(bindingComponent, viewArg, 5);
      this.rootLayout = splitView;
      this.leftContainer = panelContainer;
      this.divider = barView;
      this.titleText = editorPanel;
      this.iconItem = mainPanel;
      this.subtitleItem = auxiliaryPanel;
      this.startItem = scrimView;
      this.endItem = containerView;
   }
}
