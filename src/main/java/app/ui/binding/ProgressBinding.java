/*
 * Themes one of two layouts from a single class: a LinearLayoutCompat holding a ProgressBar, or a
 * RecyclerView that the caller supplies. The constructor that is used sets localFieldId to 0 or 1,
 * and the other overrides branch on it; boundView is the ProgressBar in the first form and the
 * RecyclerView in the second. In both forms, setVariable stores the model and registers it at
 * local field 0, and executeBindings consumes dirtyFlags to tint the progress indicator or to set
 * the list's background and tint.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;

public final class ProgressBinding extends ViewDataBinding {
    // selects which of the two layouts this binding serves
    public final int localFieldId;

    public ThemeSwitcher model;
    public final View boundView;
    public long dirtyFlags;

    /**
     * Maps two slots, 0 the LinearLayoutCompat root and 1 the ProgressBar, then ends with
     * invalidateAll so that the first pass is pending.
     */
    public ProgressBinding(View view) {
        super(null, view, 1);
        localFieldId = 0;

        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
        dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag(null);

        boundView = (ProgressBar)bindings[1];
        boundView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Takes the RecyclerView directly and calls neither mapBindings, setRootTag nor invalidateAll.
     * dirtyFlags therefore starts at 0, and hasPendingBindings stays false until setVariable or
     * invalidateAll sets a bit.
     */
    public ProgressBinding(DataBindingComponent bindingComponent, View view, RecyclerView list) {
        super(bindingComponent, view, 1);
        localFieldId = 1;

        boundView = list;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Both branches read the same flag field, so the result is the same in either form.
        switch (localFieldId) {
        case 0: {
            synchronized (this) { return this.dirtyFlags != 0; }
        }
        default: {
            synchronized (this) { return this.dirtyFlags != 0; }
        }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (localFieldId) {
        case 0: {
            synchronized(this) { this.dirtyFlags = 0x2L; }
            requestRebind();
            break;
        }
        default: {
            synchronized(this) { this.dirtyFlags = 0x2L; }
            requestRebind();
            break;
        }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This switch uses the method's own localFieldId parameter, which shadows the field; both
        // branches behave identically, so the outcome is the same.
        switch (localFieldId) {
        case 0: {
            ThemeSwitcher model = (ThemeSwitcher)object;
            boolean isChanged = false;
            // field id 0 means every property changed
            if (fieldId == 0) {
                synchronized (this) {
                    isChanged = true;
                    this.dirtyFlags |= 0x1L;
                }
            }
            return isChanged;
        }
        default: {
            ThemeSwitcher model = (ThemeSwitcher)object;
            boolean isChanged = false;
            if (fieldId == 0) {
                synchronized (this) {
                    isChanged = true;
                    this.dirtyFlags |= 0x1L;
                }
            }
            return isChanged;
        }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean isBoundToField = false;

        // Both forms store the model and register it at local field 0 in the same way; variableId
        // is never checked, so any id is accepted and the result is true.
        switch (localFieldId) {
        case 0: {
            ThemeSwitcher model = (ThemeSwitcher)object;
            updateRegistration(0, model);
            this.model = model;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            this.requestRebind();
            isBoundToField = true;
            break;
        }
        default: {
            ThemeSwitcher model = (ThemeSwitcher)object;
            updateRegistration(0, model);
            this.model = model;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            this.requestRebind();
            isBoundToField = true;
            break;
        }
        }

        return isBoundToField;
    }

    @Override
    public final void executeBindings() {
        switch (localFieldId) {
        // Form 0 tints only the ProgressBar's indeterminate drawable; with no model the color
        // stays 0, which is transparent.
        case 0: {
            final ThemeSwitcher model;
            int ColorPrimaryDark = 0;
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
            }
            model = this.model;

            if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) { ColorPrimaryDark = model.resolveColor(2131034189); }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // setIndeterminateTintList needs API 21 (0x15); below that the bar keeps its own
                // tint.
                if (ViewDataBinding.SDK_INT >= 0x15) { ((ProgressBar)this.boundView).setIndeterminateTintList(ColorStateList.valueOf(ColorPrimaryDark)); }
            }
            break;
        }
        default: {
            // Form 1 sets the list's background drawable and then, on API 21 and up, tints it with
            // the model's backgroundColor field; with no model the background is null and the tint
            // is 0.
            final ThemeSwitcher model;
            int backgroundColor = 0;
            Drawable background = null;
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
            }
            model = this.model;

            if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    background = model.loadDrawable(2131165335);
                    backgroundColor = model.backgroundColor;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                ThemeSwitcher.applyBackground(this.boundView, background);
                if (ViewDataBinding.SDK_INT >= 0x15) { this.boundView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor)); }
            }
            break;
        }
        }
    }
}
