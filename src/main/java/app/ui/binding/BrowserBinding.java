/*
 * Applies a ThemeSwitcher theme to the browser screen's views and to one included sheet layout,
 * which is held as a SheetBinding6 in surf. The public constructor has the data binding library
 * collect the views into a 14-slot array. The private constructor casts each slot, clears the view
 * tags and schedules a full rebind. setVariable and onFieldChange set bit 0 of pendingFlags and
 * invalidateAll sets bit 1. executeBindings takes and clears those bits under the object lock,
 * writes colors and drawables, and then flushes the sheet, which is invalidated and checked
 * together with this binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.ExitFullScreen;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.Dortera;
import com.dortera.browser.ui.view.Undo;


public final class BrowserBinding extends BaseMenuBinding {
    /** The view the layout names titleView (the merged base holds it too). */
    public final TextView titleView;
    /** The view the layout names menuLayout (the merged base holds it too). */
    public final LinearLayoutCompat menuLayout;
    /** The view the layout names exitFullScreen (the merged base holds it too). */
    public final ExitFullScreen exitFullScreen;
    /** The view the layout names actionsLayout (the merged base holds it too). */
    public final LinearLayoutCompat actionsLayout;
    /** The view the layout names dortera (the merged base holds it too). */
    public final Dortera dortera;

    /**
     * Sized to the 14 slots that mapBindings fills; it carries the single include entry set up in
     * the static block.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(14);
    public static final SparseIntArray viewIndices;
    /**
     * Starts with every bit set, so any dirty check would pass. The constructor's invalidateAll
     * narrows it to 2 before the first binding pass.
     */
    public long pendingFlags = -1L;
    public final SheetBinding6 surf;
    public final View centerGuide;
    public final LinearLayoutCompat parentScroll;
    public final TextView label;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;

    static {
        // The include tagged "surf" inside the view in slot 0 is bound into slot 10 with the given
        // layout id. That is why bindings[10] is a SheetBinding6 rather than a plain view.
        includedLayouts.setIncludes(0, new String[] {"surf"}, new int[] {10}, new int[] {2131493072});
        viewIndices = new SparseIntArray();
        // Keys are view ids and values are array slots, so these views, found by id rather than by
        // a binding tag, land in slots 11, 12 and 13.
        viewIndices.put(2131296721, 11);
        viewIndices.put(2131296954, 12);
        viewIndices.put(2131296726, 13);
    }

    public BrowserBinding(View view) {
        // mapBindings walks the view tree and returns the array that the private constructor casts
        // slot by slot.
        this(view, ViewDataBinding.mapBindings(null, view, 14, includedLayouts, viewIndices));
    }

    private BrowserBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[5], (LinearLayoutCompat) bindings[2], (ExitFullScreen) bindings[6],
                (LinearLayoutCompat) bindings[8], (FrameLayout) bindings[11], (Dortera) bindings[0]);
        // These five fields read back the base fields that super() has just filled and cast them
        // to the concrete view types.
        this.titleView = (TextView) super.label;
        this.menuLayout = container;
        this.exitFullScreen = (ExitFullScreen) subtitle;
        this.actionsLayout = (LinearLayoutCompat) divider;
        this.dortera = (Dortera) panelBottom;
        Passcode passcode = (Passcode) bindings[13];
        Undo undo = (Undo) bindings[12];
        // Each view's tag is cleared once its slot has been read, removing the marker the layout
        // used to locate it.
        this.titleView.setTag(null);
        this.menuLayout.setTag(null);
        this.exitFullScreen.setTag(null);
        this.actionsLayout.setTag(null);
        this.surf = (SheetBinding6) bindings[10];
        // setContainedBinding makes this binding the sheet's container, so rebind requests from
        // the sheet are routed through this binding.
        if (this.surf != null) {
            setContainedBinding(this.surf);
        }
        this.centerGuide = (View) bindings[1];
        this.centerGuide.setTag(null);
        this.parentScroll = (LinearLayoutCompat) bindings[3];
        this.parentScroll.setTag(null);
        this.label = (TextView) bindings[4];
        this.label.setTag(null);
        this.startIcon = (AppCompatImageView) bindings[7];
        this.startIcon.setTag(null);
        this.endIcon = (AppCompatImageView) bindings[9];
        this.endIcon.setTag(null);
        this.dortera.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then sets the flags to 2,
        // so the first pass applies the theme, or null drawables and zero colors if no theme has
        // been set yet.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        Drawable endIconDrawable;
        Drawable startIconDrawable;
        int tint;
        Drawable titleBackground;
        Drawable scrollBackground;
        int labelColor;
        Drawable exitBackground;
        Drawable menuBackground;
        int themeColor;
        // The flags are read and cleared in one locked step. A setVariable or field change
        // arriving during this pass then sets its bit for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        // bit 0: theme changed, bit 1: full rebind
        long themeDirty = flags & 3L;
        // themeDirty is 2 after construction and 1 after setVariable, so either passes. A null
        // theme still takes the else branch, which resets the views to null drawables and color 0
        // rather than leaving them unchanged.
        if (themeDirty != 0L && themeSwitcher != null) {
            endIconDrawable = themeSwitcher.getDrawable(2131165468);
            startIconDrawable = themeSwitcher.getDrawable(2131165658);
            tint = themeSwitcher.getColor(2131034209);
            titleBackground = themeSwitcher.getDrawable(2131165306);
            scrollBackground = themeSwitcher.getDrawable(2131165346);
            labelColor = themeSwitcher.getColor(2131034233);
            exitBackground = themeSwitcher.getDrawable(2131165326);
            menuBackground = themeSwitcher.getDrawable(2131165316);
            themeColor = themeSwitcher.backgroundColor;
        } else {
            tint = 0;
            endIconDrawable = null;
            startIconDrawable = null;
            titleBackground = null;
            scrollBackground = null;
            exitBackground = null;
            menuBackground = null;
            labelColor = 0;
            themeColor = 0;
        }
        // The views are written whenever either bit is set, even with a null theme. The included
        // sheet receives the same possibly null theme through bindState.
        if (themeDirty != 0L) {
            ThemeSwitcher.applyBackground(this.titleView, titleBackground);
            this.titleView.setTextColor(themeColor);
            ThemeSwitcher.applyBackground(this.menuLayout, menuBackground);
            ThemeSwitcher.applyBackground(this.exitFullScreen, exitBackground);
            ColorBindingAdapter.applyLayoutColor(themeColor, this.actionsLayout);
            this.surf.bindState(themeSwitcher);
            ColorBindingAdapter.applyColor(this.centerGuide, themeColor);
            ThemeSwitcher.applyBackground(this.parentScroll, scrollBackground);
            this.label.setTextColor(labelColor);
            this.startIcon.setImageDrawable(startIconDrawable);
            this.endIcon.setImageDrawable(endIconDrawable);
            // setBackgroundTintList exists only from API level 21, so older devices keep untinted
            // backgrounds. The menu is tinted with the tint color and the exit control with the
            // theme's backgroundColor.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.menuLayout.setBackgroundTintList(ColorStateList.valueOf(tint));
                this.exitFullScreen.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            }
        }
        // This call sits outside the dirty check, so the sheet flushes its own pending changes on
        // every pass, even when this binding's flags were clear.
        executeBindingsOn(this.surf);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if this binding has any flag set or the included sheet reports some.
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.surf.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs, so a pending bit 0 becomes bit 1. Both count as dirty in
        // executeBindings, so no update is lost. The sheet is invalidated as well before a pass is
        // scheduled.
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.surf.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        // Only notifications with id 0 mark the theme dirty and return true, which makes the
        // library schedule a rebind. Any other id returns false and nothing is rebound.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        return true;
    }

    /**
     * Accepts any variableId and casts obj to ThemeSwitcher, so an object of another type throws
     * ClassCastException. updateRegistration moves observer slot 0 to the new theme so that its
     * later changes reach onFieldChange.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        ThemeSwitcher themeSwitcher = (ThemeSwitcher) obj;
        updateRegistration(0, themeSwitcher);
        this.theme = themeSwitcher;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        // Notifies listeners of property id 1, then schedules a pass that will find bit 0 set.
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
