/*
 * Applies theme drawables and colors to a list item whose views are located once by
 * ViewDataBinding.mapBindings. setVariable and change reports from the theme set dirty bit 0,
 * invalidateAll sets bit 1, and each asks for a rebind. executeBindings then takes and clears the
 * bits under the object's lock and, if either bit was set, restyles all five themed views in one
 * pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Favicon;
import com.dortera.browser.ui.view.Hook;

public final class FaviconBinding2 extends BaseListItemBinding
{
    /** The view the layout names favRoot (the merged base holds it too). */
    public final ConstraintLayout favRoot;
    /** The view the layout names panelLayout (the merged base holds it too). */
    public final LinearLayoutCompat panelLayout;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /**
     * mDirtyFlags — bitmask tracking which bindings changed.
     * -1L = all bits set (initial state, rebind all views on first bind).
     */
    public long mDirtyFlags = -1L;

    /**
     * sViewIds — SparseIntArray mapping view IDs to their index in
     * the bound views array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static
    {
        // Each entry places a view found by id into one of slots 5 to 8 of the nine-slot array
        // from mapBindings; those slots are only type-checked.
        sViewIds.put(2131297004, 5);
        sViewIds.put(2131297000, 6);
        sViewIds.put(2131297003, 7);
        sViewIds.put(2131297001, 8);
    }

    public FaviconBinding2(View root)
    {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewIds));
    }

    private FaviconBinding2(View root, Object[] views)
    {
        // The base stores the views it is given, and the three fields below re-expose three of
        // them under this layout's names.
        super(null, root, (ConstraintLayout) views[1], (LinearLayoutCompat) views[2], (View) views[8], (TextView) views[3]);
        this.favRoot = (ConstraintLayout) secondaryView;
        this.panelLayout = (LinearLayoutCompat) contentView;
        this.titleText = primaryText;

        ConstraintLayout fav = (ConstraintLayout) views[1];
        LinearLayoutCompat panel = (LinearLayoutCompat) views[2];
        // Views without a binding of their own, only type-checked here.
        Favicon favicon = (Favicon) views[6];
        View separator = (View) views[8];
        TextView title = (TextView) views[3];
        AppCompatImageView endIcon = (AppCompatImageView) views[7];
        AppCompatImageView startIcon = (AppCompatImageView) views[5];


        Hook hook = (Hook) views[0];
        this.hookView = hook;
        hook.setTag(null);

        View tint = (View) views[4];
        this.tintedView = tint;
        tint.setTag(null);

        this.favRoot.setTag(null);

        this.panelLayout.setTag(null);

        this.titleText.setTag(null);

        // invalidateAll comes after every field is set, since the rebind it requests reads
        // hookView, tintedView and the base views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flag;

        synchronized (this)
        {
            // Copying and zeroing in one locked step means a bit set while the pass runs is kept
            // for the next pass.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ThemeSwitcher data = this.theme;

        /* Bit 0: theme changed, bit 1: full rebind. */
        long dirty = flag & 3;

        // Example: after invalidateAll, flag is 2 and dirty is 2. With no theme these defaults
        // pass through unchanged, so the views get null drawables and color 0, which is fully
        // transparent.
        Drawable icon_bg     = null;
        Drawable panel       = null;
        Drawable background  = null;
        Drawable root        = null;
        int text_color       = 0;
        int accent           = 0;

        if (dirty != 0 && data != null)
        {
            icon_bg     = data.loadDrawable(2131165374);
            panel       = data.loadDrawable(2131165375);
            background  = data.loadDrawable(2131165377);
            root        = data.loadDrawable(2131165379);
            text_color  = data.resolveColor(2131034233);
            accent      = data.backgroundColor;
        }

        // This runs even when theme is null, so clearing the theme resets the views instead of
        // leaving the old colors.
        if (dirty != 0)
        {
            ThemeSwitcher.applyBackground(this.hookView,    icon_bg);
            ThemeSwitcher.applyBackground(this.tintedView,  background);
            ThemeSwitcher.applyBackground(this.favRoot,     panel);
            ThemeSwitcher.applyBackground(this.panelLayout, root);

            this.titleText.setTextColor(text_color);

            // Background tint lists exist only from API 21.
            if (SDK_INT >= 21)
            {
                this.tintedView.setBackgroundTintList(ColorStateList.valueOf(accent));
                this.panelLayout.setBackgroundTintList(ColorStateList.valueOf(accent));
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
            // Assigning drops bit 0, which changes nothing because executeBindings acts on either
            // bit alike.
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
            // Slot 0 is the theme registered in setVariable. A change it reports marks bit 0, and
            // returning true asks for a rebind; other slots return false.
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
        // variableId is not checked, and a value of another type throws ClassCastException here,
        // before any state changes.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Moves observer slot 0 to the new theme so that its later changes reach onFieldChange.
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) { this.mDirtyFlags |= 1; }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    public final Hook        hookView;
    public final View        tintedView;
}
