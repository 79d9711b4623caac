/*
 * Base for a binding that keeps a LinearLayoutCompat, a TextView and a ThemeSwitcher for
 * subclasses to style. The constructor reserves one observable slot and stores the two views it is
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class PanelBinding extends ViewDataBinding
{
    public ThemeSwitcher theme;

    public PanelBinding(DataBindingComponent component, View view, LinearLayoutCompat linearlayout2, TextView textView2)
    {
        super(component, view, 1);
        this.compatView = linearlayout2;
        this.labelView = textView2;
    }

    public final LinearLayoutCompat compatView;
    public final TextView labelView;
}
