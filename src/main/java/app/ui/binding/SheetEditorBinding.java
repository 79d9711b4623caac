/*
 * Themes a sheet that holds an Editor. It sets the top, middle and bottom panel backgrounds, a
 * text label colour, three image icons, the editor's background, text and hint colours, and a
 * SheetMain background tinted with the theme's background colour. The constructor maps sixteen
 * view slots, hands six of them to the PanelBaseBinding base, keeps five more in its own fields
 * and clears their binding tags. setVariable stores the theme, registers it for change callbacks
 * and schedules a rebind. executeBindings then reads and clears the dirty flags under the lock and
 * reapplies every themed value when the theme or full-invalidation bit is set.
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
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetEditorBinding extends PanelBaseBinding {
    /** The view the layout names editor (the merged base holds it too). */
    public final Editor editor;
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final ConstraintLayout rootLayout;
    /**
     * Views found by id take slots 11 to 15, read below as the extra group, header icon, header
     * layout, action group and SheetList.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags = -1L;
    public final View topIconView;
    public final TextView iconView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView endIcon;

    static {
        SparseIntArray ids = new SparseIntArray();
        VIEWS_WITH_IDS = ids;
        ids.put(2131296935, 11);
        ids.put(2131296528, 12);
        ids.put(2131296531, 13);
        ids.put(2131296816, 14);
        ids.put(2131296640, 15);
    }

    public SheetEditorBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEWS_WITH_IDS));
    }

    private SheetEditorBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[3], (Editor) bindings[8], (SheetMain) bindings[1], (ConstraintLayout) bindings[0]);
        this.editor = editorView;
        this.rootLayout = routingTable;
        LinearLayoutCompat topGroup = (LinearLayoutCompat) bindings[5];
        AppCompatImageView headerIcon = (AppCompatImageView) bindings[12];
        LinearLayoutCompat middleGroup = (LinearLayoutCompat) bindings[6];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[13];
        SheetList list = (SheetList) bindings[15];
        LinearLayoutCompat bottomGroup = (LinearLayoutCompat) bindings[3];
        LinearLayoutCompat actionGroup = (LinearLayoutCompat) bindings[14];
        Editor editorView = (Editor) bindings[8];
        SheetMain main = (SheetMain) bindings[1];
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        LinearLayoutCompat extraGroup = (LinearLayoutCompat) bindings[11];
        this.topPanel.setTag(null);
        this.middlePanel.setTag(null);
        // Slots 10, 2, 4, 7 and 9 are kept in this class's own fields, and each one has its
        // binding tag cleared as it is stored.
        View topIcon = (View) bindings[10];
        this.topIconView = topIcon;
        topIcon.setTag(null);
        TextView text = (TextView) bindings[2];
        this.iconView = text;
        text.setTag(null);
        AppCompatImageView icon = (AppCompatImageView) bindings[4];
        this.leftIcon = icon;
        icon.setTag(null);
        icon = (AppCompatImageView) bindings[7];
        this.rightIcon = icon;
        icon.setTag(null);
        icon = (AppCompatImageView) bindings[9];
        this.endIcon = icon;
        icon.setTag(null);
        this.bottomPanel.setTag(null);
        this.editor.setTag(null);
        this.sheetView.setTag(null);
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then sets the
        // full-refresh bit and schedules the first executeBindings.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        // Bits of the theme variable and of the full invalidation
        long themeChanged = dirtyFlags & 3L;
        Drawable editorBackground;
        Drawable endIconDrawable;
        int topIconColor;
        int hintColor;
        Drawable leftIconDrawable;
        Drawable rightIconDrawable;
        Drawable sheetBackground;
        int textColor;
        int backgroundColor;
        Drawable panelBackground;
        // With no theme, every colour stays 0 and every drawable null, and the branch below still
        // applies them.
        if (themeChanged != 0L && theme != null) {
            editorBackground = theme.loadDrawable(2131165359);
            endIconDrawable = theme.loadDrawable(2131165530);
            topIconColor = theme.resolveColor(2131034209);
            hintColor = theme.resolveColor(2131034190);
            leftIconDrawable = theme.loadDrawable(2131165663);
            rightIconDrawable = theme.loadDrawable(2131165512);
            sheetBackground = theme.loadDrawable(2131165358);
            textColor = theme.resolveColor(2131034233);
            backgroundColor = theme.backgroundColor;
            panelBackground = theme.loadDrawable(2131165345);
        } else {
            topIconColor = 0;
            editorBackground = null;
            endIconDrawable = null;
            panelBackground = null;
            leftIconDrawable = null;
            rightIconDrawable = null;
            sheetBackground = null;
            hintColor = 0;
            textColor = 0;
            backgroundColor = 0;
        }

        if (themeChanged != 0L) {
            // The single panelBackground drawable, loaded once, goes to the top, middle and bottom
            // panels alike.
            ThemeSwitcher.applyBackground(this.topPanel, panelBackground);
            ThemeSwitcher.applyBackground(this.middlePanel, panelBackground);
            ColorBindingAdapter.applyColor(this.topIconView, topIconColor);
            // textColor is shared by the label and the editor text, while the editor hint gets its
            // own hintColor.
            this.iconView.setTextColor(textColor);
            this.leftIcon.setImageDrawable(leftIconDrawable);
            this.rightIcon.setImageDrawable(rightIconDrawable);
            this.endIcon.setImageDrawable(endIconDrawable);
            ThemeSwitcher.applyBackground(this.bottomPanel, panelBackground);
            ThemeSwitcher.applyBackground(this.editor, editorBackground);
            this.editor.setTextColor(textColor);
            this.editor.setHintTextColor(hintColor);
            ThemeSwitcher.applyBackground(this.sheetView, sheetBackground);
            // Only sheetView is tinted, and only from API 21, where setBackgroundTintList exists.
            if (ViewDataBinding.SDK_INT >= 21) {
                ColorStateList tint = ColorStateList.valueOf(backgroundColor);
                this.sheetView.setBackgroundTintList(tint);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 2 replaces the initial all-ones value. Because 2 & 3 is nonzero, the next
            // executeBindings reapplies everything.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Field id 0 sets bit 1 and returns true so that a rebind follows; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // variableId is not checked, and any value that is not a ThemeSwitcher throws
        // ClassCastException at this cast.
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Slot 0 now observes the new theme, so its later field changes reach onFieldChange.
        // Example: flags of 0 become 1 here, and 1 & 3 = 1 makes executeBindings apply the theme.
        this.updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Announces field id 1 to this binding's own listeners before the rebind is scheduled.
        this.notifyPropertyChanged(1);
        this.requestRebind();
        return true;
    }
}
