/*
 * Binds a settings sheet to a ThemeSwitcher. The public constructor maps thirteen view slots,
 * passes nine of them to SheetBaseBinding5, copies the base's views into named public fields,
 * clears binding tags and requests a full rebind. setVariable, or a change on the registered
 * theme, sets bit 0 of dirtyFlags and schedules a rebind. executeBindings then resolves the
 * theme's colors and drawables once and spreads them over the title, both buttons, the editor, the
 * message and note texts and two panels. dirtyFlags, guarded by the instance lock, is the state
 * these methods share.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public final class SettingsBinding2 extends SheetBaseBinding5 {
    /** The view the layout names bodyLayout (the merged base holds it too). */
    public final View bodyLayout;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names scrollView (the merged base holds it too). */
    public final View scrollView;
    /** The view the layout names primaryButton (the merged base holds it too). */
    public final TextView primaryButton;
    /** The view the layout names secondaryButton (the merged base holds it too). */
    public final View secondaryButton;
    /** The view the layout names editor (the merged base holds it too). */
    public final View editor;
    /** The view the layout names messageText (the merged base holds it too). */
    public final View messageText;
    /** The view the layout names noteText (the merged base holds it too). */
    public final View noteText;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two views without binding tags are mapped by id to slots 11 and 12; slot 11 is one of
        // the views handed to the base.
        sViewsWithIds.put(2131296379, 11);
        sViewsWithIds.put(2131296926, 12);
    }

    public long dirtyFlags = -1L;
    public final LinearLayoutCompat firstPanel;
    public final LinearLayoutCompat secondPanel;

    public SettingsBinding2(View root) {
        // Thirteen slots: 0 to 10 for tagged views plus the two id-mapped ones.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private SettingsBinding2(View root, Object[] views) {
        // Arguments follow the base constructor's order, not slot order: slot 7 is the first
        // argument, slot 5 the second, slot 4 the third and slot 3 the eighth.
        super(null, root, (LinearLayoutCompat) views[7], (TextView) views[5],
                (ScrollView) views[4], (View) views[11], (TextView) views[10], (TextView) views[9],
                (Editor) views[6], (TextView) views[3], (TextView) views[8]);
        // Each public field takes a base view under a layout name; bodyLayout, for example, is the
        // base's headerView and noteText its progressView. Several fields are typed View, so later
        // code casts them back to their concrete classes, and those casts must match the views the
        // base stored.
        this.bodyLayout = headerView;
        this.titleText = titleView;
        this.scrollView = footerView;
        this.primaryButton = subtitleView;
        this.secondaryButton = dividerView;
        this.editor = closeView;
        this.messageText = contentView;
        this.noteText = progressView;
        ((LinearLayoutCompat) bodyLayout).setTag(null);
        titleText.setTag(null);
        ((ScrollView) scrollView).setTag(null);
        primaryButton.setTag(null);
        ((TextView) secondaryButton).setTag(null);
        ((Editor) editor).setTag(null);
        ((TextView) messageText).setTag(null);
        ((LinearLayoutCompat) views[0]).setTag(null);
        // Slots 1 and 2 are the two panels that share the header drawable but get different tints.
        firstPanel = (LinearLayoutCompat) views[1];
        firstPanel.setTag(null);
        secondPanel = (LinearLayoutCompat) views[2];
        secondPanel.setTag(null);
        ((TextView) noteText).setTag(null);
        setRootTag(root);
        // Starting with bit 1 set makes the first pass apply theme values even with no theme
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending theme bit; bit 1 alone still passes the 0x3 mask in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // Only a third argument of 0 marks the theme bit; localFieldId and value are ignored.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any call sets theme, and a value of another type fails the
        // cast with ClassCastException. Registering first lets later theme changes reach
        // onFieldChange.
        updateRegistration(0, (ThemeSwitcher) variable);
        this.theme = (ThemeSwitcher) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change during the pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeSwitcher theme = this.theme;
        int anchorColor = 0;
        int outlineColor = 0;
        int buttonColor = 0;
        Drawable buttonBackground = null;
        Drawable editorBackground = null;
        int subtitleColor = 0;
        Drawable headerBackground = null;
        int sheetBackground = 0;

        // bit 0: theme changed, bit 1: full rebind requested
        if (((dirtyFlags & 0x3L) != 0)) {
            // With a null theme, each color stays 0, which is transparent, and each drawable stays
            // null, so the views are bound with those values.
            if (theme != null) {
                outlineColor = theme.resolveColor(2131034209);
                anchorColor = theme.resolveColor(2131034190);
                theme.loadDrawable(2131165351);
                // buttonColor is the text color of the title, both buttons, the editor, the
                // message and the note.
                buttonColor = theme.resolveColor(2131034233);
                editorBackground = theme.loadDrawable(2131165320);
                subtitleColor = theme.resolveColor(2131034174);
                sheetBackground = theme.backgroundColor;
                headerBackground = theme.loadDrawable(2131165318);
                buttonBackground = theme.loadDrawable(2131165345);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bodyLayout takes outlineColor through ColorBindingAdapter rather than a drawable.
            ColorBindingAdapter.applyLayoutColor(outlineColor, (LinearLayoutCompat) bodyLayout);
            titleText.setTextColor(buttonColor);
            // Both buttons share buttonBackground and buttonColor.
            ThemeSwitcher.applyBackground(primaryButton, buttonBackground);
            primaryButton.setTextColor(buttonColor);
            ThemeSwitcher.applyBackground((TextView) secondaryButton, buttonBackground);
            ((TextView) secondaryButton).setTextColor(buttonColor);
            // Only the editor takes editorBackground; its hint uses anchorColor while its text
            // uses buttonColor.
            ThemeSwitcher.applyBackground((Editor) editor, editorBackground);
            ((Editor) editor).setTextColor(buttonColor);
            ((Editor) editor).setHintTextColor(anchorColor);
            ((TextView) messageText).setTextColor(buttonColor);
            ThemeSwitcher.applyBackground(firstPanel, headerBackground);
            ThemeSwitcher.applyBackground(secondPanel, headerBackground);
            ((TextView) noteText).setTextColor(buttonColor);
            // Background tint lists need API 21: firstPanel is tinted with the theme's
            // backgroundColor and secondPanel with subtitleColor, and older devices keep just the
            // header drawable.
            if (ViewDataBinding.SDK_INT >= 21) {
                firstPanel.setBackgroundTintList(ColorStateList.valueOf(sheetBackground));
                secondPanel.setBackgroundTintList(ColorStateList.valueOf(subtitleColor));
            }
        }
    }
}
