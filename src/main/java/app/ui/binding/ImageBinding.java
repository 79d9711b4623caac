/*
 * Themes an image row. The constructor finds six views through ViewDataBinding.mapBindings. When
 * executeBindings finds bit 0 (theme set or changed) or bit 1 (invalidateAll) under the lock, it
 * gives three layouts theme backgrounds, the title a text color and one layout a tint.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Image;

public final class ImageBinding extends ThemedBaseBinding
{
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final ConstraintLayout rootLayout;
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /**
     * mDirtyFlags — bitmask tracking which bindings changed.
     * -1L = all bits set (initial state, rebind all views on first bind).
     */
    public long mDirtyFlags = -1L;

    /**
     * sViewIds — SparseIntArray mapping view IDs to their index in
     * the bound views array.
     */
    public static final SparseIntArray sViewIds;

    static
    {
        sViewIds = new SparseIntArray();
        // The one id-mapped view lands in slot 5 of the six-slot array and is only type-checked.
        sViewIds.put(2131296583, 5);
    }

    public ImageBinding(View root)
    {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewIds));
    }

    private ImageBinding(View root, Object[] views)
    {
        super(null, root, (ConstraintLayout) views[1], (TextView) views[4]);
        // layout and textView are base fields filled by super, and these two fields re-expose them
        // under this layout's names.
        this.rootLayout = layout;
        this.titleView = textView;

        ConstraintLayout layout1 = (ConstraintLayout) views[1];
        // Only type-checked here, it has no binding of its own.
        Image image = (Image) views[5];


        // Each styled view's tag is cleared after mapping. Slot 0 is cleared too but kept in no
        // field, so executeBindings never styles it.
        this.rootLayout.setTag(null);

        ((LinearLayoutCompat) views[0]).setTag(null);

        LinearLayoutCompat layout2 = (LinearLayoutCompat) views[2];
        this.iconLayout = layout2;
        layout2.setTag(null);

        LinearLayoutCompat layout3 = (LinearLayoutCompat) views[3];
        this.rowLayout = layout3;
        layout3.setTag(null);

        this.titleView.setTag(null);

        // invalidateAll comes last so that the requested rebind finds iconLayout and rowLayout
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flag;

        synchronized (this)
        {
            // One locked copy-and-clear keeps any bit set during the pass for the next one.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ThemeSwitcher data = this.theme;

        Drawable icon         = null;
        Drawable layout       = null;

        int text_color       = 0;
        int tint_value      = 0;

        /* Bit 0: theme changed, bit 1: full rebind. */
        long dirty = flag & 3;

        // Example: flag 1 after setVariable gives dirty 1, so with a theme set both drawables and
        // both colors are read. With theme null the views get null drawables and color 0.
        if (dirty != 0 && data != null)
        {
            icon           = data.loadDrawable(2131165347);
            layout         = data.loadDrawable(2131165900);

            text_color     = data.resolveColor(2131034233);
            tint_value     = data.resolveColor(2131034209);
        }

        if (dirty != 0)
        {
            // The second drawable goes to two views, and the first goes only to rowLayout.
            ThemeSwitcher.applyBackground(this.rootLayout,    layout);
            ThemeSwitcher.applyBackground(this.iconLayout, layout);
            ThemeSwitcher.applyBackground(this.rowLayout,  icon);

            this.titleView.setTextColor(text_color);

            // Tinting needs API 21; below that iconLayout keeps an untinted background.
            if (SDK_INT >= 21)
            {
                this.iconLayout.setBackgroundTintList(ColorStateList.valueOf(tint_value));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0) return true;
        }

        return false;
    }

    /**
     * invalidateAll()
     * - Forces a complete rebind.
     *
     * - Sets mDirtyFlags = 2 (bit 1).
     */
    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Replacing the bits drops bit 0, which executeBindings treats like bit 1.
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        ThemeSwitcher value = (ThemeSwitcher) object;

        switch (localFieldId)
        {
            // Slot 0 is the theme registered in setVariable. Its change reports set bit 0 and
            // return true to request a rebind.
            case 0:
                synchronized (this)
                {
                    this.mDirtyFlags |= 1;
                    return true;
                }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        // Any variableId is taken as the theme, and a value of another type throws
        // ClassCastException before any state changes.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) { this.mDirtyFlags |= 1; }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    public final LinearLayoutCompat iconLayout;
    public final LinearLayoutCompat rowLayout;

}
