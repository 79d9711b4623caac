/*
 * Binds a theme object to the views of an editor row. The constructor looks up eleven views by
 * tag. Each theme change or full invalidation sets bits in mDirtyFlags and requests a rebind,
 * after which executeBindings takes and clears those bits under the lock and repaints text colors,
 * backgrounds and the two panel tints from the theme. mDirtyFlags is shared between callers and
 * the bind pass, so it is only read or written inside synchronized blocks.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public final class EditorRowBinding extends ViewDataBinding {
    /**
     * Bit 1 marks a theme change and bit 2 a full invalidation; executeBindings acts when either
     * of the two is set.
     */
    public long mDirtyFlags;
    /**
     * Set through setVariable and may be null, in which case a dirty pass clears the themed values
     * instead of applying them.
     */
    public ThemeSwitcher mTheme;
    public final LinearLayoutCompat leftPanel;
    public final LinearLayoutCompat rightPanel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final Editor inputEditor;
    public final Editor searchEditor;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    public EditorRowBinding(View view) {
        // Passing 1 tells the base class this binding observes one local field, slot 0, which
        // holds the theme.
        super(null, view, 1);
        // Collects the layout's 11 tagged views into an array indexed by binding position; each
        // cast below must match the view the layout places at that slot.
        Object[] bindings = mapBindings(null, view, 11, null, null);
        this.titleView = (TextView) bindings[10];
        this.subtitleView = (TextView) bindings[9];
        this.captionView = (TextView) bindings[4];
        this.inputEditor = (Editor) bindings[8];
        this.searchEditor = (Editor) bindings[6];
        // Every bit set so nothing counts as clean before the first pass; invalidateAll at the end
        // replaces this with 2.
        this.mDirtyFlags = -1;
        // Drops the binding tags the layout used to locate these views, now that each view is held
        // in a field.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.leftPanel = (LinearLayoutCompat) bindings[1];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayoutCompat) bindings[2];
        this.rightPanel.setTag(null);
        this.labelOne = (TextView) bindings[3];
        this.labelOne.setTag(null);
        this.labelTwo = (TextView) bindings[5];
        this.labelTwo.setTag(null);
        this.labelThree = (TextView) bindings[7];
        this.labelThree.setTag(null);
        this.inputEditor.setTag(null);
        this.searchEditor.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first pass so the views pick up the theme without waiting for setVariable.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change flagged while views are
        // being updated waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.mTheme;
        // After construction the flags are 2, so 2 & 3 = 2 and everything is applied; a
        // setVariable after a finished pass leaves 1, which also passes.
        long themeDirty = dirtyFlags & 3;
        int titleColor;
        int hintColor;
        Drawable labelBackground;
        int textColor;
        Drawable editorBackground;
        int rightPanelTint;
        int leftPanelTint;
        Drawable panelBackground;
        // Values are read from the theme only when it is set; a dirty pass with no theme falls to
        // the else branch.
        if (themeDirty != 0 && themeSwitcher != null) {
            titleColor = themeSwitcher.resolveColor(2131034234);
            hintColor = themeSwitcher.resolveColor(2131034190);
            labelBackground = themeSwitcher.loadDrawable(2131165346);
            textColor = themeSwitcher.resolveColor(2131034233);
            editorBackground = themeSwitcher.loadDrawable(2131165320);
            rightPanelTint = themeSwitcher.resolveColor(2131034174);
            // The left tint comes from the theme's plain backgroundColor field, not from a
            // resolved color resource.
            leftPanelTint = themeSwitcher.backgroundColor;
            panelBackground = themeSwitcher.loadDrawable(2131165318);
        } else {
            // With no theme, backgrounds become null and colors 0, which is fully transparent in
            // ARGB, so the row drops its themed look rather than keeping stale values.
            labelBackground = null;
            titleColor = 0;
            hintColor = 0;
            textColor = 0;
            rightPanelTint = 0;
            leftPanelTint = 0;
            panelBackground = null;
            editorBackground = null;
        }
        // The setters run only on a dirty pass, so a rebind with neither theme bit set changes
        // nothing.
        if (themeDirty != 0) {
            ThemeSwitcher.applyBackground(this.titleView, labelBackground);
            this.titleView.setTextColor(titleColor);
            ThemeSwitcher.applyBackground(this.subtitleView, labelBackground);
            this.subtitleView.setTextColor(textColor);
            this.captionView.setTextColor(hintColor);
            ThemeSwitcher.applyBackground(this.leftPanel, panelBackground);
            ThemeSwitcher.applyBackground(this.rightPanel, panelBackground);
            this.labelOne.setTextColor(textColor);
            this.labelTwo.setTextColor(textColor);
            this.labelThree.setTextColor(textColor);
            ThemeSwitcher.applyBackground(this.inputEditor, editorBackground);
            this.inputEditor.setTextColor(textColor);
            this.inputEditor.setHintTextColor(hintColor);
            ThemeSwitcher.applyBackground(this.searchEditor, editorBackground);
            this.searchEditor.setTextColor(textColor);
            this.searchEditor.setHintTextColor(hintColor);
            // setBackgroundTintList exists only from API 21, so older devices keep the panel
            // backgrounds untinted.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.leftPanel.setBackgroundTintList(ColorStateList.valueOf(leftPanelTint));
                this.rightPanel.setBackgroundTintList(ColorStateList.valueOf(rightPanelTint));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending theme bit is replaced by the invalidation bit;
            // either one triggers the same full pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher changed = (ThemeSwitcher) obj;
        // Only a notification with property id 0, meaning the whole object changed, marks the
        // theme dirty; any other id returns false and schedules no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * The variable id is not checked: any id stores obj as the theme and returns true, and an obj
     * that is not a ThemeSwitcher throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Moves the change listener from the previous theme to the new one before storing it, so
        // only the current theme reaches onFieldChange.
        updateRegistration(0, (ThemeSwitcher) obj);
        this.mTheme = (ThemeSwitcher) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
