package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The binding adapters the layouts use with a theme colour (the data-binding base adapters with the
 * int-to-ColorDrawable conversion): a view's background, a row container's divider.
 */
public final class ColorBindingAdapter {
  private ColorBindingAdapter() {
  }

  /** android:background="@{color}": the view is filled with the colour. */
  public static void applyColor(View view, int color) {
    view.setBackground(new ColorDrawable(color));
  }

  /** app:divider="@{color}": the dividers between the layout's children take the colour. */
  public static void applyLayoutColor(int color, LinearLayoutCompat layout) {
    layout.setDividerDrawable(new ColorDrawable(color));
  }
}
