/*
 * Binds a detail panel layout to a ThemeSwitcher, repainting its texts, icons, divider and header
 * and footer backgrounds when the theme changes. The public constructor maps the inflated tree
 * into 22 slots, hands nine of them to the base constructor and keeps the others in its own
 * fields. setVariable and theme change notices set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and, if bit 0 or 1 was set,
 * reads the colors and drawables from the theme and applies them all in one pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;


import com.dortera.browser.core.ThemeSwitcher;

public final class DetailPanelBinding extends SheetBaseBinding5 {
    /**
     * Supplies the view-id-to-slot pairs for slots 17 to 21 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: theme changed; bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat headerLayout;
    public final LinearLayoutCompat rowLayout;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final LinearLayoutCompat footerLayout;
    public final AppCompatImageView iconView;
    /**
     * This layout's views under the names it uses; the merged base's constructor keeps them under
     * other names (its actionView, footerView and progressView hold the two scroll views and the
     * last text).
     */
    public final ScrollView contentScroll;
    public final ScrollView detailScroll;
    public final TextView actionView;
    public final TextView footerView;
    public final TextView progressView;

    public DetailPanelBinding(final View root) {
        // 22 is the length of the returned array, so valid slot indexes run from 0 to 21.
        this(root, ViewDataBinding.mapBindings(null, root, 22, null, DetailPanelBinding.sViewsWithIds));
    }

    private DetailPanelBinding(final View root, Object[] mapBindings) {
        super(null, root, (AppCompatImageView) mapBindings[4], (TextView) mapBindings[3], (ScrollView) mapBindings[5], (TextView) mapBindings[6], (TextView) mapBindings[10], (ScrollView) mapBindings[7], (TextView) mapBindings[8], (TextView) mapBindings[16], (TextView) mapBindings[13]);
        final LinearLayoutCompat bottomBlockLayout = (LinearLayoutCompat) mapBindings[17];
        final AppCompatImageView headerImage = (AppCompatImageView) mapBindings[4];
        final TextView headerText = (TextView) mapBindings[3];
        final ScrollView contentScroll = (ScrollView) mapBindings[5];
        final TextView actionText = (TextView) mapBindings[6];
        final LinearLayoutCompat optionsLayout = (LinearLayoutCompat) mapBindings[19];
        final TextView dividerText = (TextView) mapBindings[10];
        final LinearLayoutCompat optionsRowLayout = (LinearLayoutCompat) mapBindings[18];
        final ScrollView detailScroll = (ScrollView) mapBindings[7];
        final TextView contentText = (TextView) mapBindings[8];
        final LinearLayoutCompat extraLayout = (LinearLayoutCompat) mapBindings[21];
        final TextView footerText = (TextView) mapBindings[16];
        final LinearLayoutCompat extraRowLayout = (LinearLayoutCompat) mapBindings[20];
        // These are the same view objects that were just passed to the base constructor, so both
        // classes reach shared views.
        this.contentScroll = contentScroll;
        this.detailScroll = detailScroll;
        this.actionView = actionText;
        this.footerView = footerText;
        this.progressView = (TextView) mapBindings[13];
        ((AppCompatImageView) this.headerView).setTag((Object)null);
        this.titleView.setTag((Object)null);
        final LinearLayoutCompat rootLayout = (LinearLayoutCompat) mapBindings[0];
        rootLayout.setTag((Object)null);
        this.headerLayout = (LinearLayoutCompat) mapBindings[1];
        this.headerLayout.setTag((Object)null);
        this.rowLayout = (LinearLayoutCompat) mapBindings[11];
        this.rowLayout.setTag((Object)null);
        this.titleText = (TextView) mapBindings[12];
        this.titleText.setTag((Object)null);
        this.divider = (View) mapBindings[14];
        this.divider.setTag((Object)null);
        this.subtitleText = (TextView) mapBindings[15];
        this.subtitleText.setTag((Object)null);
        this.footerLayout = (LinearLayoutCompat) mapBindings[2];
        this.footerLayout.setTag((Object)null);
        this.iconView = (AppCompatImageView) mapBindings[9];
        this.iconView.setTag((Object)null);
        this.contentScroll.setTag((Object)null);
        this.actionView.setTag((Object)null);
        ((TextView) this.dividerView).setTag((Object)null);
        this.detailScroll.setTag((Object)null);
        ((TextView) this.contentView).setTag((Object)null);
        this.footerView.setTag((Object)null);
        this.progressView.setTag((Object)null);
        // invalidateAll sets dirtyFlags to 2 and requests a rebind, so the first pass runs even
        // before any theme has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // These defaults survive when theme is null, so such a pass sets text color 0 and gives
        // the images and backgrounds null drawables.
        Drawable drawable = null;
        Drawable drawable2 = null;
        Drawable drawable4 = null;
        long dirtyFlags = 0;
        int resolveColor = 0;
        int resolveColor2 = 0;
        int resolveColor3 = 0;
        int resolveColor4 = 0;
        int backgroundColor = 0;
        // Snapshot and clear happen under one lock, so a setVariable or change notice arriving
        // while views are updated sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ThemeSwitcher theme = this.theme;
        // Example: right after construction dirtyFlags is 2, and 2 & 3 = 2, so values are applied;
        // with flags 0 both checks fail and no view is touched.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null) {
            resolveColor = theme.resolveColor(2131034209);
            resolveColor2 = theme.resolveColor(2131034190);
            theme.loadDrawable(2131165351);
            drawable = theme.loadDrawable(2131165542);
            drawable2 = theme.loadDrawable(2131165704);
            resolveColor3 = theme.resolveColor(2131034233);
            resolveColor4 = theme.resolveColor(2131034174);
            // Read as a field of the theme rather than resolved by id; it tints the header layout
            // below.
            backgroundColor = theme.backgroundColor;
            drawable4 = theme.loadDrawable(2131165318);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ((AppCompatImageView) this.headerView).setImageDrawable(drawable2);
            this.titleView.setTextColor(resolveColor3);
            // The header and footer layouts get the same drawable here, then different tints
            // further down.
            ThemeSwitcher.applyBackground(this.headerLayout, drawable4);
            ColorBindingAdapter.applyLayoutColor(resolveColor, this.rowLayout);
            this.titleText.setTextColor(resolveColor2);
            ColorBindingAdapter.applyColor(this.divider, resolveColor);
            this.subtitleText.setTextColor(resolveColor2);
            ThemeSwitcher.applyBackground(this.footerLayout, drawable4);
            this.iconView.setImageDrawable(drawable);
            this.actionView.setTextColor(resolveColor3);
            ((TextView) this.dividerView).setTextColor(resolveColor3);
            ((TextView) this.contentView).setTextColor(resolveColor3);
            this.footerView.setTextColor(resolveColor3);
            this.progressView.setTextColor(resolveColor3);
            // Tint lists need API 21; on older versions the backgrounds stay untinted, while the
            // text colors and drawables above are still applied.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.headerLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                this.footerLayout.setBackgroundTintList(ColorStateList.valueOf(resolveColor4));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: executeBindings tests bits 0 and 1 together, so bit 1 alone
            // forces the full pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object o) {
        final ThemeSwitcher theme = (ThemeSwitcher) o;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131296566, 17);
        DetailPanelBinding.sViewsWithIds.put(2131296761, 18);
        DetailPanelBinding.sViewsWithIds.put(2131296759, 19);
        DetailPanelBinding.sViewsWithIds.put(2131296948, 20);
        DetailPanelBinding.sViewsWithIds.put(2131296946, 21);
    }
}
