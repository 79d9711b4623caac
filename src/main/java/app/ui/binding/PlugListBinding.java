package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Row holding three ThemeIconBinding children and passing its theme down to them. Bit 0 marks a
 * theme change and bit 4 (0x10) a full rebind.
 */
public final class PlugListBinding extends BaseRowBinding {

    public static final com.google.android.gms.internal.appset.d_2 sIncludes =
            new com.google.android.gms.internal.appset.d_2(5);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 all include the same layout under the same layout id.
        sIncludes.S(0, new String[]{"element_plug_item", "element_plug_item", "element_plug_item"},
                new int[]{1, 2, 3}, new int[]{2131492957, 2131492957, 2131492957});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296640, 4);
    }

    /**
     * Starts at 0, and the constructor does not call h(). Only h() sets the full-rebind bit 0x10.
     */
    public long dirtyFlags;

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The row counts as dirty when any child is dirty, so a pending child change also reaches
        // this binding.
        if (((ThemeIconBinding) firstChild).g()) {
            return true;
        }
        if (((ThemeIconBinding) secondChild).g()) {
            return true;
        }
        if (((ThemeIconBinding) thirdChild).g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Besides setting the full-rebind bit, each child gets its own h() call before l()
            // runs.
            dirtyFlags = 0x10L;
        }
        ((ThemeIconBinding) firstChild).h();
        ((ThemeIconBinding) secondChild).h();
        ((ThemeIconBinding) thirdChild).h();
        l();
    }

    @Override
    public final boolean n(Object variable) {
        o((ThemeSwitcher) variable);
        this.theme = (ThemeSwitcher) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        b(1);
        l();
        return true;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Children receive the theme only when bit 0 or bit 4 is set. However, e() runs on every
        // child on every pass.
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 4: full rebind requested
        if ((dirtyFlags & 0x11L) != 0) {
            ((ThemeIconBinding) thirdChild).setTheme(theme);
            ((ThemeIconBinding) firstChild).setTheme(theme);
            ((ThemeIconBinding) secondChild).setTheme(theme);
        }
        ((ThemeIconBinding) firstChild).e();
        ((ThemeIconBinding) secondChild).e();
        ((ThemeIconBinding) thirdChild).e();
    }

    @Override
    public final boolean k(int index, Object value) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public PlugListBinding(androidx.databinding.e bindingComponent, View root, ThemeIconBinding firstChild,
            ThemeIconBinding secondChild, ThemeIconBinding thirdChild) {
        super(bindingComponent, root, firstChild, secondChild, thirdChild);
    }
}
