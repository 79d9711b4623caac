/*
 * Binds a row layout to a ThemeSwitcher. The public constructor maps the views, clears their
 * binding tags and marks everything dirty. setVariable, or a change on the registered theme, sets
 * the theme bit and schedules a rebind. executeBindings then reads colors and drawables from the
 * theme and applies them to the editor, both rows and the subtitle. The state these methods share
 * is dirtyFlags, guarded by the instance lock.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public final class ItemRowBinding extends EditorBaseBinding {

    /**
     * Maps one view id to slot 5 of the mapped-view array, so that view is collected even without
     * a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296422, 5);
    }

    public long dirtyFlags = -1L;
    public final LinearLayoutCompat leftRow;
    public final LinearLayoutCompat rightRow;
    public final TextView subtitleTextView;

    public ItemRowBinding(View root) {
        // Six slots are mapped: 0 to 4 for tagged views and 5 for the id-mapped one.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ItemRowBinding(View root, Object[] views) {
        super(null, root, (Editor) views[4]);
        // Binding tags are cleared once the views are mapped; setRootTag then links the root back
        // to this binding.
        sheetCloseHintTextView.setTag(null);
        ((LinearLayoutCompat) views[0]).setTag(null);
        leftRow = (LinearLayoutCompat) views[1];
        leftRow.setTag(null);
        rightRow = (LinearLayoutCompat) views[2];
        rightRow.setTag(null);
        subtitleTextView = (TextView) views[3];
        subtitleTextView.setTag(null);
        setRootTag(root);
        // Starting with bit 1 set means the first executeBindings applies theme values even before
        // any theme is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending theme bit, but bit 1 alone still passes
            // the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // Only a third argument of 0 marks the theme bit; localFieldId and value are not
        // consulted.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so every call sets theme, and a value of another type fails the
        // cast with ClassCastException. Registering first lets later changes on the theme reach
        // onFieldChange.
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
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeSwitcher theme = this.theme;
        int autofillColor = 0;
        int focusColor = 0;
        Drawable editorBackground = null;
        int borderColor = 0;
        Drawable field = null;

        // bit 0: theme changed, bit 1: full rebind requested
        if (((dirtyFlags & 0x3L) != 0)) {
            // With a null theme the defaults stand: colors of 0, which is fully transparent, and
            // null drawables.
            if (theme != null) {
                autofillColor = theme.resolveColor(2131034233);
                editorBackground = theme.loadDrawable(2131165320);
                focusColor = theme.resolveColor(2131034174);
                borderColor = theme.backgroundColor;
                field = theme.loadDrawable(2131165318);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeSwitcher.applyBackground(sheetCloseHintTextView, editorBackground);
            sheetCloseHintTextView.setTextColor(autofillColor);
            ThemeSwitcher.applyBackground(leftRow, field);
            ThemeSwitcher.applyBackground(rightRow, field);
            subtitleTextView.setTextColor(autofillColor);
            // View tint lists exist only from API 21, so older devices get just backgrounds and
            // text colors; leftRow is tinted with the theme's backgroundColor and rightRow with
            // focusColor.
            if (ViewDataBinding.SDK_INT >= 21) {
                leftRow.setBackgroundTintList(ColorStateList.valueOf(borderColor));
                rightRow.setBackgroundTintList(ColorStateList.valueOf(focusColor));
            }
        }
    }
}
