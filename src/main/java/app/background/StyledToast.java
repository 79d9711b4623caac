/*
 * Builds a Toast whose view is inflated from the toast layout with data binding, with the given
 * ThemeSwitcher bound as its theme variable. Both setText overloads write to that layout's text
 * view instead of the default toast view.
 */
package app.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class StyledToast extends Toast {

  public final TextView textView;

  public StyledToast(Context context, ThemeSwitcher ui) {
    super(context);
    ViewDataBinding clazz = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toast, (ViewGroup) null,
        false);
    clazz.setVariable(com.dortera.browser.BR.theme, ui);
    View entryModel = clazz.getRoot();
    textView = (TextView) entryModel.findViewById(R.id.toast_text);
    setView(entryModel);
  }

  /**
   * The int overload hands a string resource id straight to TextView.setText.
   */
  @Override
  public void setText(int text) {
    textView.setText(text);
  }

  @Override
  public void setText(CharSequence newText) {
    textView.setText(newText);
  }

}
