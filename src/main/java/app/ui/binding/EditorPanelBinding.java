/*
 * Binds an editor panel layout to a ThemeSwitcher and repaints it from that theme. The public
 * constructor maps the inflated views into a fourteen-slot array and keeps the editor, two layouts
 * and two images. It then calls invalidateAll to schedule a first pass. setVariable and
 * onFieldChange mark the theme dirty, and executeBindings later reads the theme to set the
 * editor's text and hint colors, the layout backgrounds, and the icons and their tint. Every pass
 * goes through the bits in mDirtyFlags, which are guarded by this object's lock.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.FindIcon;
import com.dortera.browser.ui.view.Listen;

public final class EditorPanelBinding extends EditorBaseBinding {
    /** The view the layout names editor (the merged base holds it too). */
    public final Editor editor;

    /**
     * Maps each listed view id to its slot in the array that mapBindings fills. Slots 5 to 13 are
     * found by id, and slots 0 to 4 by binding tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a theme change and bit 2 a full invalidation. The starting value sets every bit,
     * but the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat mboundView0;
    public final LinearLayoutCompat mboundView1;
    public final AppCompatImageView mboundView3;
    public final AppCompatImageView mboundView4;

    static {
        viewsWithIds.put(2131296819, 5);
        viewsWithIds.put(2131296534, 6);
        viewsWithIds.put(2131296638, 7);
        viewsWithIds.put(2131296609, 8);
        viewsWithIds.put(2131296611, 9);
        viewsWithIds.put(2131296643, 10);
        viewsWithIds.put(2131296610, 11);
        viewsWithIds.put(2131296608, 12);
        viewsWithIds.put(2131296894, 13);
    }

    public EditorPanelBinding(View view) {
        // Fourteen is the slot count, one for each index from 0 to 13 read below.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewsWithIds));
    }

    private EditorPanelBinding(View view, Object[] os) {
        // Slot 2 is the Editor, which the base stores. The editor field is then read back from the
        // base's field.
        super(null, view, (Editor) os[2]);
        this.editor = sheetCloseHintTextView;
        FindIcon findIcon = (FindIcon) os[6];
        LinearLayoutCompat firstRow = (LinearLayoutCompat) os[12];
        LinearLayoutCompat secondRow = (LinearLayoutCompat) os[8];
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) os[11];
        LinearLayoutCompat fourthRow = (LinearLayoutCompat) os[9];
        AppCompatImageView actionImage = (AppCompatImageView) os[7];
        Listen listen = (Listen) os[10];
        LinearLayoutCompat header = (LinearLayoutCompat) os[5];
        RecyclerView list = (RecyclerView) os[13];
        // Clearing each bound view's tag removes the binding tag the layout left on it.
        editor.setTag(null);
        mboundView0 = (LinearLayoutCompat) os[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayoutCompat) os[1];
        mboundView1.setTag(null);
        mboundView3 = (AppCompatImageView) os[3];
        mboundView3.setTag(null);
        mboundView4 = (AppCompatImageView) os[4];
        mboundView4.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the flags under the lock, so a change marked after this point stays set
        // for the next pass and is not lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher currentTheme = theme;
        // Only bits 1 and 2 count. After setVariable the flags are 1, and 1 & 3 is 1; after
        // invalidateAll they are 2, and 2 & 3 is 2; either way the views are updated.
        long changed = flags & 3L;
        Drawable secondIcon;
        int tintColor;
        int hintColor;
        int textColor;
        int backgroundColor;
        Drawable firstIcon;
        // With no theme, the else branch leaves both icons null and every color 0 (fully
        // transparent). Those values are still applied whenever bit 1 or 2 is set.
        if (changed != 0L && currentTheme != null) {
            secondIcon = currentTheme.loadDrawable(2131165530);
            tintColor = currentTheme.resolveColor(2131034189);
            hintColor = currentTheme.resolveColor(2131034190);
            textColor = currentTheme.resolveColor(2131034233);
            backgroundColor = currentTheme.backgroundColor;
            firstIcon = currentTheme.loadDrawable(2131165654);
        } else {
            secondIcon = null;
            tintColor = 0;
            firstIcon = null;
            hintColor = 0;
            textColor = 0;
            backgroundColor = 0;
        }
        if (changed != 0L) {
            editor.setTextColor(textColor);
            editor.setHintTextColor(hintColor);
            ColorBindingAdapter.applyLayoutColor(backgroundColor, mboundView0);
            ColorBindingAdapter.applyLayoutColor(backgroundColor, mboundView1);
            mboundView3.setImageDrawable(firstIcon);
            mboundView4.setImageDrawable(secondIcon);
            // Image tint lists exist only from API 21, so on older devices the icons stay untinted
            // while the other updates still run.
            if (ViewDataBinding.SDK_INT >= 21) {
                mboundView3.setImageTintList(ColorStateList.valueOf(tintColor));
                mboundView4.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains, including the starting all-bits
            // value.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Only a notification whose last argument is 0 sets bit 1 and returns true, which makes
        // the library schedule a rebind. Any other notification returns false and nothing is
        // redrawn.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registers the new theme in local field slot 0, so its later change notices reach
        // onFieldChange; the previous theme is dropped from that slot.
        updateRegistration(0, value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
