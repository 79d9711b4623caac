/*
 * Binds a sheet layout to a ThemeSwitcher on top of PanelBaseBinding. The public constructor maps
 * twelve view slots, passes six of them to the base, keeps five more in its own fields, clears
 * binding tags and requests a full rebind. setVariable, or a change on the registered theme, sets
 * bit 0 of dirtyFlags and schedules a rebind. executeBindings loads the theme's colors and
 * drawables once and applies them to the panels, the editor, the texts, the action layout and the
 * sheet view, with tints only from API 21. dirtyFlags, guarded by the instance lock, is the state
 * these methods share.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public final class SheetBinding8 extends PanelBaseBinding {
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The single id-mapped view takes slot 11; tagged views fill slots 0 to 10.
        sViewsWithIds.put(2131296583, 11);
    }

    public long dirtyFlags = -1L;
    public final TextView sheetCloseHintTextView;
    public final TextView sheetHeaderTextView;
    public final View view;
    public final LinearLayoutCompat actionLayout;
    public final TextView sheetContentTextView;

    public SheetBinding8(View root) {
        // Twelve slots in all: eleven tagged plus one mapped by id.
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private SheetBinding8(View root, Object[] views) {
        // Slot 0 is the ConstraintLayout and slot 1 the SheetMain; slots 5, 9, 7 and 6 fill the
        // base's other view parameters.
        super(null, root, (LinearLayoutCompat) views[5], (LinearLayoutCompat) views[9],
                (LinearLayoutCompat) views[7], (Editor) views[6], (SheetMain) views[1],
                (ConstraintLayout) views[0]);
        // rootLayout is the base's routingTable view under the layout's own name.
        this.rootLayout = routingTable;
        // topPanel, middlePanel, bottomPanel, editorView and sheetView belong to the base; their
        // tags are cleared here along with this class's own views.
        topPanel.setTag(null);
        middlePanel.setTag(null);
        bottomPanel.setTag(null);
        editorView.setTag(null);
        // Slots 10, 2, 3, 4 and 8 are views only this subclass keeps.
        sheetCloseHintTextView = (TextView) views[10];
        sheetCloseHintTextView.setTag(null);
        sheetHeaderTextView = (TextView) views[2];
        sheetHeaderTextView.setTag(null);
        view = (View) views[3];
        view.setTag(null);
        actionLayout = (LinearLayoutCompat) views[4];
        actionLayout.setTag(null);
        sheetContentTextView = (TextView) views[8];
        sheetContentTextView.setTag(null);
        sheetView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // Starting with bit 1 set makes the first pass apply theme values even with no theme
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending theme bit; bit 1 alone still passes the 0x3 mask.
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change during the pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeSwitcher theme = this.theme;
        int frameColor = 0;
        Drawable viewBackground = null;
        int autofillColor = 0;
        Drawable clearBackground = null;
        Drawable containerBackground = null;
        int defaultColor = 0;
        Drawable backgroundDrawable = null;

        // bit 0: theme changed, bit 1: full rebind requested
        if (((dirtyFlags & 0x3L) != 0)) {
            // With a null theme, colors stay 0, which is transparent, and all four drawables stay
            // null.
            if (theme != null) {
                frameColor = theme.resolveColor(2131034209);
                viewBackground = theme.loadDrawable(2131165346);
                containerBackground = theme.loadDrawable(2131165358);
                autofillColor = theme.resolveColor(2131034233);
                clearBackground = theme.loadDrawable(2131165315);
                defaultColor = theme.backgroundColor;
                backgroundDrawable = theme.loadDrawable(2131165900);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // backgroundDrawable is shared by topPanel and actionLayout, clearBackground by the
            // middle and bottom panels and the editor, viewBackground by the close hint and
            // content texts, and containerBackground goes only to sheetView.
            ThemeSwitcher.applyBackground(topPanel, backgroundDrawable);
            ThemeSwitcher.applyBackground(middlePanel, clearBackground);
            ThemeSwitcher.applyBackground(bottomPanel, clearBackground);
            ThemeSwitcher.applyBackground(editorView, clearBackground);
            // autofillColor is the text color of the editor, the header and the content text.
            editorView.setTextColor(autofillColor);
            ThemeSwitcher.applyBackground(sheetCloseHintTextView, viewBackground);
            sheetHeaderTextView.setTextColor(autofillColor);
            // view takes frameColor through ColorBindingAdapter instead of a drawable.
            ColorBindingAdapter.applyColor(view, frameColor);
            ThemeSwitcher.applyBackground(actionLayout, backgroundDrawable);
            ThemeSwitcher.applyBackground(sheetContentTextView, viewBackground);
            sheetContentTextView.setTextColor(autofillColor);
            ThemeSwitcher.applyBackground(sheetView, containerBackground);
            // From API 21, frameColor tints the bottom panel, editor and action layout, while the
            // theme's backgroundColor tints the top panel and sheet view; middlePanel gets no
            // tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                topPanel.setBackgroundTintList(ColorStateList.valueOf(defaultColor));
                bottomPanel.setBackgroundTintList(ColorStateList.valueOf(frameColor));
                editorView.setBackgroundTintList(ColorStateList.valueOf(frameColor));
                actionLayout.setBackgroundTintList(ColorStateList.valueOf(frameColor));
                sheetView.setBackgroundTintList(ColorStateList.valueOf(defaultColor));
            }
        }
    }
}
