/*
 * Holds the views of a sheet layout as final references set once by a subclass constructor: the
 * side, top, action and bottom groups, the icon, the title, the Editor, the SheetMain and the root
 * ConstraintLayout. It also keeps a public ThemeSwitcher slot for the theme.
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
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class BaseSheetBinding extends ViewDataBinding {
    public ThemeSwitcher mData;
    public final LinearLayoutCompat leftGroup;
    public final LinearLayoutCompat topGroup;
    public final ConstraintLayout rootLayout;
    public final LinearLayoutCompat actionGroup;
    public final LinearLayoutCompat bottomGroup;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final LinearLayoutCompat rightGroup;
    public final Editor editor;
    public final SheetMain sheetMain;

    public BaseSheetBinding(DataBindingComponent component, View root, LinearLayoutCompat leftGroup, LinearLayoutCompat topGroup, TextView titleView, LinearLayoutCompat actionGroup, LinearLayoutCompat bottomGroup, AppCompatImageView iconView, LinearLayoutCompat rightGroup, Editor editor, SheetMain sheetMain, ConstraintLayout rootLayout) {
        // One observable slot is reserved for the theme. The argument order differs from the field
        // order, so a subclass must pass views by position exactly as this signature lists them.
        super(component, root, 1);
        this.leftGroup = leftGroup;
        this.topGroup = topGroup;
        this.titleView = titleView;
        this.actionGroup = actionGroup;
        this.bottomGroup = bottomGroup;
        this.iconView = iconView;
        this.rightGroup = rightGroup;
        this.editor = editor;
        this.sheetMain = sheetMain;
        this.rootLayout = rootLayout;
    }
}
