package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * contentView is typed as View because the two constructors store either a ConstraintLayout or an
 * AppCompatImageView. FaviconRowBinding casts it back to ConstraintLayout.
 */
public abstract class BaseIconRowBinding extends p_2 {
    public ThemeSwitcher theme;
    public final LinearLayoutCompat containerLayout;
    public final View contentView;

    public BaseIconRowBinding(final e e, final View view, final ConstraintLayout contentView, final LinearLayoutCompat containerLayout) {
        super(1, view, e);
        this.contentView = contentView;
        this.containerLayout = containerLayout;
    }

    public BaseIconRowBinding(final e e, final View view, final LinearLayoutCompat containerLayout, final AppCompatImageView appCompatImageView) {
        super(1, view, e);
        this.containerLayout = containerLayout;
        this.contentView = appCompatImageView;
    }
}
