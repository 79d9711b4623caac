/*
 * Binds three included item layouts, each with its own ThemeIconBinding, to one shared
 * ThemeSwitcher. A theme change or a full invalidation is recorded in dirtyFlags. executeBindings
 * then hands the theme to every child and runs each child's bindings, so children update in the
 * same pass as the parent. hasPendingBindings and invalidateAll also reach down into the three
 * children.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.dortera.browser.core.ThemeSwitcher;

public final class PlugListBinding extends BaseRowBinding {
    /** The view the layout names firstChild (the merged base holds it too). */
    public final ThemeIconBinding firstChild;
    /** The view the layout names secondChild (the merged base holds it too). */
    public final ThemeIconBinding secondChild;
    /** The view the layout names thirdChild (the merged base holds it too). */
    public final ThemeIconBinding thirdChild;

    /**
     * Five view slots; slot 0 declares three includes of the same layout, placed at slots 1 to 3.
     */
    public static final IncludedLayouts sIncludes =
            new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"element_plug_item", "element_plug_item", "element_plug_item"},
                new int[]{1, 2, 3}, new int[]{2131492957, 2131492957, 2131492957});
        sViewsWithIds = new SparseIntArray();
        // One id-mapped view goes to slot 4.
        sViewsWithIds.put(2131296640, 4);
    }

    /**
     * There is no initializer, so this starts at 0 and a pass is pending only once invalidateAll
     * or setVariable sets a bit.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked after the parent, so a child with its own pending work still yields
        // true while this binding is clean.
        if (firstChild.hasPendingBindings()) {
            return true;
        }
        if (secondChild.hasPendingBindings()) {
            return true;
        }
        if (thirdChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind; the children are invalidated as well so their own
            // bindings rerun.
            dirtyFlags = 0x10L;
        }
        firstChild.invalidateAll();
        secondChild.invalidateAll();
        thirdChild.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        updateRegistration(0, (ThemeSwitcher) variable);
        this.theme = (ThemeSwitcher) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 4: full rebind requested
        if ((dirtyFlags & 0x11L) != 0) {
            // A null theme is passed on to the children as it is.
            thirdChild.setTheme(theme);
            firstChild.setTheme(theme);
            secondChild.setTheme(theme);
        }
        // Child bindings run on every pass, whether or not this binding's flags were set.
        executeBindingsOn(firstChild);
        executeBindingsOn(secondChild);
        executeBindingsOn(thirdChild);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // Only a third argument of 0 marks the theme bit; the other arguments are ignored.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public PlugListBinding(DataBindingComponent bindingComponent, View root, ThemeIconBinding firstChild,
            ThemeIconBinding secondChild, ThemeIconBinding thirdChild) {
        super(bindingComponent, root, firstChild, secondChild, thirdChild);
        // The fields are read back from the base's firstView, secondView and thirdView after super
        // has stored the arguments, not from the parameters.
        this.firstChild = (ThemeIconBinding) firstView;
        this.secondChild = (ThemeIconBinding) secondView;
        this.thirdChild = (ThemeIconBinding) thirdView;
    }
}
