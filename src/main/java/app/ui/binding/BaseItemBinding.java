package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Base for card item bindings. The theme lives in mData, and parent bindings push it through
 * bindData.
 */
public abstract class BaseItemBinding extends p_2 {
    public ThemeSwitcher mData;
    public final LinearLayoutCompat rootGroup;
    public final AppCompatImageView iconView;

    public BaseItemBinding(e component, View root, LinearLayoutCompat rootGroup, AppCompatImageView iconView) {
        super(1, root, component);
        this.rootGroup = rootGroup;
        this.iconView = iconView;
    }

    /**
     * Must store the theme and mark the item for another pass.
     */
    public abstract void bindData(ThemeSwitcher theme);
}
