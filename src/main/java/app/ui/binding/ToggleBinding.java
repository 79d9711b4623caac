package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

/**
 * Works like ToggleRadioBinding without the content layout. Slot indices shift down by one, and
 * the root layout takes the drawable the radio variant gives its content layout.
 */
public final class ToggleBinding extends RadioBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEWS_WITH_IDS = ids;
        // Views found by id take slots 4 and 5, so there are 6 slots in all.
        ids.put(2131296583, 4);
        ids.put(2131296675, 5);
    }

    public ToggleBinding(View view) {
        Object[] bindings = p_2.j(view, 6, null, VIEWS_WITH_IDS);
        TextView summary = (TextView) bindings[2];
        TextView title = (TextView) bindings[1];
        AppCompatImageView icon = (AppCompatImageView) bindings[4];
        Toggle toggle = (Toggle) bindings[5];
        super(null, view, summary, title, (AppCompatRadioButton) bindings[3]);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        LinearLayoutCompat layout = (LinearLayoutCompat) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        this.choiceButton.setTag(null);
        this.m(view);
        this.h();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Copy and clear under the lock, so bits set during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher viewModel = this.viewModel;
        // Bits of the theme variable and of the full invalidation
        long themeChanged = dirtyFlags & 3L;
        int titleColor;
        Drawable rootBackground;
        int summaryColor;
        int buttonTint;
        // If the bit is set but there is no theme, colors become 0 and the background null,
        // clearing the previous look.
        if (themeChanged != 0L && viewModel != null) {
            titleColor = viewModel.resolveColor(2131034233);
            summaryColor = viewModel.resolveColor(2131034190);
            rootBackground = viewModel.loadDrawable(2131165346);
            buttonTint = viewModel.resolveColor(2131034157);
        } else {
            titleColor = 0;
            rootBackground = null;
            summaryColor = 0;
            buttonTint = 0;
        }

        if (themeChanged != 0L) {
            this.summaryView.setTextColor(summaryColor);
            this.titleView.setTextColor(titleColor);
            ThemeSwitcher.applyBackground(this.rootLayout, rootBackground);
            // One color covers every button state.
            if (p_2.H >= 21) {
                ColorStateList tint = ColorStateList.valueOf(buttonTint);
                this.choiceButton.setButtonTintList(tint);
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Assigns 2 and drops any earlier bit. 2 still passes the 3 mask in d().
            this.mDirtyFlags = 2L;
        }

        this.l();
    }

    @Override
    public final boolean k(int fieldId, Object value) {
        // The cast runs before fieldId is tested, so value must be a ThemeSwitcher or null for any
        // id.
        ThemeSwitcher viewModel = (ThemeSwitcher) value;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean n(Object value) {
        ThemeSwitcher viewModel = (ThemeSwitcher) value;
        this.o(viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.b(1);
        this.l();
        return true;
    }
}
