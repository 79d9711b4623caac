/*
 * Data-binding class for a download row layout that paints its views from a theme object. The view
 * tree is mapped into slots once, in the constructor. setVariable stores the theme and registers
 * for its changes, and either that call or onFieldChange sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and, when any are set, resolves
 * colours and drawables from the theme and applies them.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class DownloadItemBinding extends SheetBaseBinding5 {
    /**
     * Maps one view id to slot 14, so mapBindings finds that view by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a theme change and bit 2 a full invalidation; executeBindings acts only when
     * mask 3 matches. Guarded by this object's lock.
     */
    public long mDirtyFlags;
    public final LinearLayoutCompat firstLayout;
    public final LinearLayoutCompat secondLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;

    static {
        sViewsWithIds.put(2131296582, 14);
    }

    public DownloadItemBinding(View view) {
        // 15 is the size of the slot array; the constructor casts slots 0 to 13 to the view types
        // it expects.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private DownloadItemBinding(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[3], (LinearLayoutCompat) objArr[6], (AppCompatImageView) objArr[11], (ProgressBar) objArr[12], (LinearLayoutCompat) objArr[10], (TextView) objArr[2], (LinearLayoutCompat) objArr[4], (LinearLayoutCompat) objArr[8], (TextView) objArr[13]);
        // Set to all ones first, then replaced by 2 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        ((LinearLayoutCompat) this.headerView).setTag(null);
        ((AppCompatImageView) this.contentView).setTag(null);
        ((ProgressBar) this.progressView).setTag(null);
        ((LinearLayoutCompat) this.footerView).setTag(null);
        this.subtitleView.setTag(null);
        this.firstLayout = (LinearLayoutCompat) objArr[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayoutCompat) objArr[1];
        this.secondLayout.setTag(null);
        this.firstIcon = (AppCompatImageView) objArr[5];
        this.firstIcon.setTag(null);
        this.secondIcon = (AppCompatImageView) objArr[7];
        this.secondIcon.setTag(null);
        this.thirdIcon = (AppCompatImageView) objArr[9];
        this.thirdIcon.setTag(null);
        ((LinearLayoutCompat) this.actionView).setTag(null);
        ((LinearLayoutCompat) this.closeView).setTag(null);
        ((TextView) this.dividerView).setTag(null);
        // Tags the root view with this binding; invalidateAll then schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        int i3;
        int i4;
        int i5;
        Drawable drawable;
        Drawable drawable2;
        Drawable drawable3;
        Drawable drawable4;
        Drawable drawable5;
        Drawable drawable6;
        // Snapshot and clear in one locked step, so a change marked while the views are being
        // updated is kept for the next pass rather than lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // With no theme, colours fall back to 0, which is fully transparent, and drawables to
        // null; these are still applied below when the mask matches.
        if ((j & 3) == 0 || themeSwitcher == null) {
            drawable = null;
            drawable2 = null;
            i = 0;
            i3 = 0;
            drawable3 = null;
            i4 = 0;
            i5 = 0;
            drawable4 = null;
            drawable5 = null;
            drawable6 = null;
        } else {
            i4 = themeSwitcher.resolveColor(2131034209);
            i5 = themeSwitcher.resolveColor(2131034189);
            i = themeSwitcher.resolveColor(2131034190);
            drawable = themeSwitcher.loadDrawable(2131165346);
            drawable3 = themeSwitcher.loadDrawable(2131165560);
            drawable6 = themeSwitcher.loadDrawable(2131165666);
            drawable5 = themeSwitcher.loadDrawable(2131165534);
            drawable2 = themeSwitcher.loadDrawable(2131165636);
            i3 = themeSwitcher.resolveColor(2131034233);
            drawable4 = themeSwitcher.loadDrawable(2131165345);
        }
        if ((j & 3) != 0) {
            this.titleView.setTextColor(i);
            // The header, footer, action and close views share one background drawable, and the
            // subtitle and divider share one text colour.
            ThemeSwitcher.applyBackground((LinearLayoutCompat) this.headerView, drawable4);
            ((AppCompatImageView) this.contentView).setImageDrawable(drawable3);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) this.footerView, drawable4);
            this.subtitleView.setTextColor(i3);
            ThemeSwitcher.applyBackground(this.secondLayout, drawable);
            this.firstIcon.setImageDrawable(drawable2);
            this.secondIcon.setImageDrawable(drawable5);
            this.thirdIcon.setImageDrawable(drawable6);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) this.actionView, drawable4);
            ThemeSwitcher.applyBackground((LinearLayoutCompat) this.closeView, drawable4);
            ((TextView) this.dividerView).setTextColor(i3);
            // Tint lists are set only on API 21 and later, where setIndeterminateTintList and
            // setBackgroundTintList exist.
            if (ViewDataBinding.SDK_INT >= 21) {
                ((ProgressBar) this.progressView).setIndeterminateTintList(ColorStateList.valueOf(i5));
                this.firstLayout.setBackgroundTintList(ColorStateList.valueOf(i4));
            }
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
            // Replaces any pending bits rather than adding to them; bit 2 alone is enough to pass
            // the mask in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only field id 0 marks the theme dirty; any other id returns false and triggers no
        // rebind.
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
        // variableId is ignored, so any id is treated as the theme; a value of another type fails
        // the cast.
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Registers the theme in slot 0 so its change notifications reach onFieldChange.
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
