/*
 * Data-binding class for a list row that colours its container, icon and three text views from a
 * theme. setVariable or a theme change sets dirty bits, and executeBindings clears them and, when
 * mask 3 matches, applies the resolved colours and drawables.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ListItemBinding extends BaseIconRowBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    static {
        // Two views found by id fill slots 6 and 7 of the eight-slot array; the constructor reads
        // slots 0 to 5.
        sViewsWithIds.put(2131296565, 6);
        sViewsWithIds.put(2131296544, 7);
    }

    public ListItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private ListItemBinding(View view, Object[] objArr) {
        super(null, view, (LinearLayoutCompat) objArr[3], (AppCompatImageView) objArr[2]);
        // All bits set, then replaced by 2 in invalidateAll so the first pass applies the theme.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        ((AppCompatImageView) this.contentView).setTag(null);
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.titleView = (TextView) objArr[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) objArr[4];
        this.subtitleView.setTag(null);
        this.detailView = (TextView) objArr[5];
        this.detailView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        int i2;
        Drawable drawable;
        Drawable drawable2;
        // Taking and clearing the bits under the lock keeps marks made during the update for the
        // next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // Without a theme, text colours become 0, fully transparent, and drawables become null.
        if ((j & 3) == 0 || themeSwitcher == null) {
            drawable = null;
            i = 0;
            i2 = 0;
            drawable2 = null;
        } else {
            drawable2 = themeSwitcher.loadDrawable(2131165644);
            int resolveColor = themeSwitcher.resolveColor(2131034233);
            i = themeSwitcher.resolveColor(2131034190);
            drawable = themeSwitcher.loadDrawable(2131165307);
            i2 = resolveColor;
        }
        if ((j & 3) != 0) {
            ThemeSwitcher.applyBackground(this.containerLayout, drawable);
            ((AppCompatImageView) this.contentView).setImageDrawable(drawable2);
            this.titleView.setTextColor(i);
            // The subtitle and detail text share one colour.
            this.subtitleView.setTextColor(i2);
            this.detailView.setTextColor(i2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only field id 0 counts as a theme change; any other id returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // variableId is not checked, and any value is cast to ThemeSwitcher.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.theme = themeSwitcher;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
