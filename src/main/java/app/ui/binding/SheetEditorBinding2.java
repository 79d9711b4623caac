/*
 * Styles a sheet layout holding an Editor, a SheetMain and a set of icon views from a
 * ThemeSwitcher model. The constructor takes 28 slots from mapBindings, passes thirteen views to
 * SheetBindingBase, keeps ten more as fields and clears their lookup tags. Model assignment and
 * observed field changes set dirty bits; executeBindings then loads four colors and eleven
 * drawables and applies them to the rows, icons and editor in one pass, tinting sheetView on API
 * 21 and later.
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

public final class SheetEditorBinding2 extends SheetBindingBase {

    // Maps resource IDs to indexes in the bindings array
    public static final SparseIntArray sIndexMap;

    // Latest update state of this binding class
    public long mDirtyFlags = -1L;

    /**
     * Ten views kept here beside the inherited ones; each is read from a fixed bindings index in
     * the constructor and receives an image or a color in executeBindings.
     */
    public final AppCompatImageView iconBack;
    public final AppCompatImageView iconForward;
    public final AppCompatImageView iconReload;
    public final AppCompatImageView iconHome;
    public final TextView titleText2;
    public final AppCompatImageView iconMenu;
    public final View divider;
    public final AppCompatImageView iconClose;
    public final AppCompatImageView iconAdd;
    public final AppCompatImageView iconSearch;

    // Indexes of views looked up by id
    static {
        // Slots 23 to 27 are filled by view id; the views placed there are held only as
        // constructor locals.
        sIndexMap = new SparseIntArray();
        sIndexMap.put(2131296935, 23);
        sIndexMap.put(2131296531, 24);
        sIndexMap.put(2131296816, 25);
        sIndexMap.put(2131296733, 26);
        sIndexMap.put(2131296640, 27);
    }


    /**
     * Binds the given inflated layout.
     *
     * @param container Base layout view to bind to.
     */
    public SheetEditorBinding2(View container) {
        // 28 slots cover indexes 0 to 27; a new id-mapped view needs a new index and a larger
        // count.
        this(container, ViewDataBinding.mapBindings(null, container, 28, null, sIndexMap));
    }

    /**
     * Private constructor for binding XML layout views.
     *
     * @param container  Base layout view being inspected.
     * @param bindings   Views mapped from the layout, by index.
     */
    private SheetEditorBinding2(View container, Object[] bindings) {
        // Thirteen views in SheetBindingBase's parameter order; the casts must match its
        // constructor's types, with bindings[11] cast to Editor and bindings[1] to SheetMain.
        super(null, container,
                (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[7],
                (LinearLayoutCompat) bindings[5],
                (LinearLayoutCompat) bindings[13],
                (TextView) bindings[15],
                (LinearLayoutCompat) bindings[20],
                (LinearLayoutCompat) bindings[18],
                (LinearLayoutCompat) bindings[16],
                (AppCompatImageView) bindings[17],
                (LinearLayoutCompat) bindings[3],
                (Editor) bindings[11],
                (SheetMain) bindings[1],
                (ConstraintLayout) bindings[0]
        );

        LinearLayoutCompat firstRow = (LinearLayoutCompat) bindings[25];
        LinearLayoutCompat secondRow = (LinearLayoutCompat) bindings[26];
        SheetList sheetList = (SheetList) bindings[27];
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) bindings[23];


        // Views mapped by id but not kept
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[24];

        // Initialize UI elements
        headerRow.setTag(null);
        footerLeft.setTag(null);
        // bindings[10], [12] and [14] feed iconBack, iconForward and iconReload; iconBack and
        // iconReload later get the same octonaryDrawable.
        iconBack = (AppCompatImageView) bindings[10];
        iconBack.setTag(null);
        iconForward = (AppCompatImageView) bindings[12];
        iconForward.setTag(null);
        iconReload = (AppCompatImageView) bindings[14];
        iconReload.setTag(null);
        iconHome = (AppCompatImageView) bindings[19];
        iconHome.setTag(null);
        titleText2= (TextView) bindings[2];
        titleText2.setTag(null);
        iconMenu = (AppCompatImageView) bindings[21];
        iconMenu.setTag(null);
        divider = (View) bindings[22];
        divider.setTag(null);
        iconClose= (AppCompatImageView) bindings[4];
        iconClose.setTag(null);
        iconAdd= (AppCompatImageView) bindings[6];
        iconAdd.setTag(null);
        iconSearch = (AppCompatImageView) bindings[8];
        iconSearch.setTag(null);
        contentRow.setTag(null);
        leftRow.setTag(null);
        titleText.setTag(null);
        rightRow.setTag(null);
        bottomRow.setTag(null);
        actionRow.setTag(null);
        iconView.setTag(null);
        lastRow.setTag(null);
        editor.setTag(null);
        sheetView.setTag(null);
        rootLayout.setTag(null);
        // Finish setup
        setRootTag(container);
        // invalidateAll sets the flags to 2, so the first pass styles all views even while theme
        // is still null.
        invalidateAll();
    }

    // --- Component and Universal Binding Implementation ---

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        ThemeSwitcher model = (ThemeSwitcher) variable;
        // Registers the model as observable local field 0; its later field changes are routed to
        // onFieldChange.
        updateRegistration(0, model);
        // theme is the model field inherited from SheetBindingBase; executeBindings reads it once
        // per pass.
        theme = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int variableId) {
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Only variableId 0 marks the binding dirty; returning true tells the framework to request
        // a rebind.
        switch (variableId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1L counts as pending, so a new binding reports work until its first
            // pass.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 is bit 1, which executeBindings tests with the 0x3 mask together with bit 0 from
            // setVariable.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Executes UI data mapping
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and reset under the lock so concurrent setVariable calls are not lost; bits
            // they set after the reset trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Establish target rendering colors
        int backgroundColor = 0, textColor = 0, separatorColor = 0, hintColor = 0;
        Drawable rootDrawable = null, primaryDrawable = null, secondaryDrawable = null;
        Drawable tertiaryDrawable = null, quaternaryDrawable = null, quinaryDrawable = null;
        Drawable senaryDrawable = null, septenaryDrawable = null, octonaryDrawable = null;
        Drawable nonaryDrawable = null, denaryDrawable = null;
        ThemeSwitcher model = this.theme;

        // Example: if setVariable runs before the first pass, the flags are 2 | 1 = 3 and 3 & 3 =
        // 3, so with a non-null model every color and drawable is loaded; with a null model all
        // stay 0 or null.
        boolean isThemeActive = (dirtyFlags & 0x3L) != 0 && model != null;

        if (isThemeActive) {
            separatorColor = model.resolveColor(2131034209);
            hintColor = model.resolveColor(2131034190);
            rootDrawable = model.loadDrawable(2131165582);
            primaryDrawable = model.loadDrawable(2131165543);
            secondaryDrawable = model.loadDrawable(2131165358);
            textColor = model.resolveColor(2131034233);
            tertiaryDrawable = model.loadDrawable(2131165546);
            backgroundColor = model.backgroundColor;
            quaternaryDrawable = model.loadDrawable(2131165359);
            quinaryDrawable = model.loadDrawable(2131165530);
            senaryDrawable = model.loadDrawable(2131165660);
            septenaryDrawable = model.loadDrawable(2131165578);
            octonaryDrawable = model.loadDrawable(2131165512);
            denaryDrawable = model.loadDrawable(2131165556);
            nonaryDrawable = model.loadDrawable(2131165345);
        }

        // Runs whenever bit 0 or 1 is set, model or not, so a null model writes color 0 and null
        // drawables to every view below.
        if ((dirtyFlags & 0x3L) != 0) {
            // Map colors and assets to UI blocks
            ThemeSwitcher.applyBackground(headerRow, nonaryDrawable);
            ThemeSwitcher.applyBackground(footerLeft, nonaryDrawable);
            iconBack.setImageDrawable(octonaryDrawable);
            iconForward.setImageDrawable(quinaryDrawable);
            iconReload.setImageDrawable(octonaryDrawable);

            iconHome.setImageDrawable(rootDrawable);
            this.titleText2.setTextColor(textColor);
            iconMenu.setImageDrawable(tertiaryDrawable);
            // divider gets separatorColor through ColorBindingAdapter rather than a drawable.
            ColorBindingAdapter.applyColor(divider, separatorColor);
            iconClose.setImageDrawable(senaryDrawable);
            iconAdd.setImageDrawable(septenaryDrawable);
            iconSearch.setImageDrawable(denaryDrawable);
            ThemeSwitcher.applyBackground(contentRow, nonaryDrawable);
            ThemeSwitcher.applyBackground(leftRow, nonaryDrawable);
            titleText.setTextColor(textColor);
            ThemeSwitcher.applyBackground(rightRow, nonaryDrawable);
            ThemeSwitcher.applyBackground(bottomRow, nonaryDrawable);
            ThemeSwitcher.applyBackground(actionRow, nonaryDrawable);
            iconView.setImageDrawable(primaryDrawable);
            ThemeSwitcher.applyBackground(lastRow, nonaryDrawable);
            // The editor is the only view given a hint color; its background, text and hint colors
            // are set together.
            ThemeSwitcher.applyBackground(editor, quaternaryDrawable);
            editor.setTextColor(textColor);
            editor.setHintTextColor(hintColor);
            ThemeSwitcher.applyBackground(sheetView, secondaryDrawable);

            // Enforce colors on Android 5.0+
            if (SDK_INT >= 21) {
                // Only sheetView is tinted, and only on API 21 and later where
                // setBackgroundTintList exists; below that it keeps secondaryDrawable untinted.
                sheetView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

}
