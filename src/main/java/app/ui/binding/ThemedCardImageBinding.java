/*
 * Themes a card made of images and a label from a ThemeSwitcher. The constructor passes the
 * caller's views to the base and reads five of them back under new names. setVariable accepts only
 * variable id 1 as the theme; both it and the theme's change notices set bit 1 for
 * executeBindings. Each pass resolves four colors and three drawables. It applies a background,
 * the container color, the text color and two image drawables, and on API 21 and up it also tints
 * the background image and the tinted image.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.core.ThemeSwitcher;

public final class ThemedCardImageBinding extends CardImageBaseBinding {
    /** The view the layout names backgroundImage (the merged base holds it too). */
    public final AppCompatImageView backgroundImage;
    /** The view the layout names primaryImage (the merged base holds it too). */
    public final AppCompatImageView primaryImage;
    /** The view the layout names secondaryImage (the merged base holds it too). */
    public final AppCompatImageView secondaryImage;
    /** The view the layout names tintedImage (the merged base holds it too). */
    public final AppCompatImageView tintedImage;
    /** The view the layout names textView (the merged base holds it too). */
    public final TextView textView;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor sets no bit, so a pass first needs setVariable, a theme
     * change or invalidateAll.
     */
    public long mDirtyFlags;

    static {
        // Four view ids are mapped to slots 7 to 10.
        viewsWithIds.put(2131296349, 7);
        viewsWithIds.put(2131296731, 8);
        viewsWithIds.put(2131296644, 9);
        viewsWithIds.put(2131296830, 10);
    }

    public ThemedCardImageBinding(DataBindingComponent component, View root, AppCompatImageView view1, AppCompatImageView view2, View view3,
            TextView view4, AppCompatImageView view5, AppCompatImageView view6, LinearLayoutCompat compat) {
        super(component, root, view1, view2, view3, view4, view5, view6, compat);
        // The names shift: the base's primaryIcon is backgroundImage here, secondaryIcon is
        // primaryImage, tertiaryIcon is secondaryImage and quaternaryIcon is tintedImage.
        this.backgroundImage = primaryIcon;
        this.primaryImage = secondaryIcon;
        this.secondaryImage = tertiaryIcon;
        this.tintedImage = quaternaryIcon;
        this.textView = label;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock keeps a change that is marked mid-pass for
        // the next pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeSwitcher currentTheme = theme;
        long changed = flags & 3L;
        int backgroundTint;
        int imageTint;
        Drawable primaryDrawable;
        int textColor;
        Drawable background;
        int containerColor;
        Drawable secondaryDrawable;
        // A null theme leaves every drawable null and every color 0. These values are still
        // applied when bit 1 or 2 is set.
        if (changed != 0L && currentTheme != null) {
            backgroundTint = currentTheme.resolveColor(2131034209);
            imageTint = currentTheme.resolveColor(2131034189);
            primaryDrawable = currentTheme.loadDrawable(2131165574);
            textColor = currentTheme.resolveColor(2131034233);
            background = currentTheme.loadDrawable(2131165348);
            containerColor = currentTheme.resolveColor(2131034179);
            secondaryDrawable = currentTheme.loadDrawable(2131165611);
        } else {
            primaryDrawable = null;
            backgroundTint = 0;
            imageTint = 0;
            textColor = 0;
            containerColor = 0;
            secondaryDrawable = null;
            background = null;
        }
        if (changed != 0L) {
            ThemeSwitcher.applyBackground(backgroundImage, background);
            ColorBindingAdapter.applyColor(container, containerColor);
            textView.setTextColor(textColor);
            primaryImage.setImageDrawable(primaryDrawable);
            secondaryImage.setImageDrawable(secondaryDrawable);
            // Background and image tint lists need API 21, so below it both images stay untinted
            // while the other updates still run.
            if (ViewDataBinding.SDK_INT >= 21) {
                backgroundImage.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
                tintedImage.setImageTintList(ColorStateList.valueOf(imageTint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // Only a last argument of 0 sets bit 1 and returns true, which schedules a rebind.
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
        // Any id other than 1 is refused with false and leaves the theme and the flags unchanged.
        if (variableId != 1) {
            return false;
        }
        ThemeSwitcher value = (ThemeSwitcher) object;
        // Registering in local field slot 0 routes this theme's later change notices to
        // onFieldChange.
        updateRegistration(0, value);
        theme = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    /** The id table under the name the generated mapper uses. */
    public static final SparseIntArray sViewsWithIds = viewsWithIds;
}
