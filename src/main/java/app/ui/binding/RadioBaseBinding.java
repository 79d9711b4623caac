/*
 * Abstract holder for a layout with two text labels and one AppCompatRadioButton, plus a public
 * ThemeSwitcher field. It has no binding logic of its own, so a concrete subclass must supply it.
 * The super call reserves a single observable local field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class RadioBaseBinding extends ViewDataBinding {
   public ThemeSwitcher viewModel;
   public final TextView firstLabel;
   public final TextView secondLabel;
   public final AppCompatRadioButton choiceButton;

   public RadioBaseBinding(final DataBindingComponent bindingComponent, final View viewArg, final TextView firstLabel, final TextView secondLabel, final AppCompatRadioButton choiceButton) {
      super(bindingComponent, viewArg, 1);
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.choiceButton = choiceButton;
   }
}
