/*
 * Binds a sheet layout of button rows, image views, two labels and an Editor to a ThemeSwitcher.
 * The constructor locates the views with mapBindings, keeps each reference, clears the binding
 * tags and invalidates. setVariable and onFieldChange set dirty bits and request rebinds. When bit
 * 0 or 1 is set, executeBindings takes and clears those bits under the lock, fetches each color
 * and drawable once, and writes them to the views. Without a theme the same writes happen with
 * zero colors and null drawables.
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
import com.dortera.browser.ui.view.SheetMain;


public final class SheetMainBinding extends SheetBaseBinding {
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
    /** The view the layout names button7 (the merged base holds it too). */
    public final LinearLayoutCompat button7;
    /** The view the layout names button11 (the merged base holds it too). */
    public final LinearLayoutCompat button11;
    /** The view the layout names label13 (the merged base holds it too). */
    public final TextView label13;
    /** The view the layout names button20 (the merged base holds it too). */
    public final LinearLayoutCompat button20;
    /** The view the layout names button18 (the merged base holds it too). */
    public final LinearLayoutCompat button18;
    /** The view the layout names button16 (the merged base holds it too). */
    public final LinearLayoutCompat button16;
    /** The view the layout names button14 (the merged base holds it too). */
    public final LinearLayoutCompat button14;
    /** The view the layout names icon15 (the merged base holds it too). */
    public final AppCompatImageView icon15;
    /** The view the layout names button3 (the merged base holds it too). */
    public final LinearLayoutCompat button3;
    /** The view the layout names container (the merged base holds it too). */
    public final ConstraintLayout container;
    /** The view the layout names label2 (the merged base holds it too). */
    public final TextView label2;
    /** The view the layout names button5 (the merged base holds it too). */
    public final LinearLayoutCompat button5;

    /**
     * Five view ids map to slots 23 to 27 of the 28 that mapBindings fills; the lower slots come
     * from binding tags.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * All bits start set, so bindings count as pending until the constructor's invalidateAll
     * stores 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * The numeric suffixes are not slot indexes. mboundView11 reads slot 12, mboundView13 slot 17
     * and mboundView18 slot 4, so go by the constructor's assignments when matching fields to the
     * layout.
     */
    public final AppCompatImageView mboundView10;
    public final AppCompatImageView mboundView11;
    public final AppCompatImageView mboundView13;
    public final AppCompatImageView mboundView15;
    public final AppCompatImageView mboundView16;
    public final View mboundView17;
    public final AppCompatImageView mboundView18;
    public final AppCompatImageView mboundView19;
    public final AppCompatImageView mboundView20;

    static {
        sViewIds.put(2131296935, 23);
        sViewIds.put(2131296531, 24);
        sViewIds.put(2131296816, 25);
        sViewIds.put(2131296733, 26);
        sViewIds.put(2131296640, 27);
    }

    public SheetMainBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 28, null, sViewIds));
    }

    private SheetMainBinding(View view, Object[] views) {
        super(null, view, (LinearLayoutCompat) views[7], (LinearLayoutCompat) views[11], (TextView) views[13],
                (LinearLayoutCompat) views[20], (LinearLayoutCompat) views[18], (LinearLayoutCompat) views[16],
                (LinearLayoutCompat) views[14], (AppCompatImageView) views[15], (LinearLayoutCompat) views[3],
                (Editor) views[9], (SheetMain) views[1], (ConstraintLayout) views[0], (TextView) views[2],
                (LinearLayoutCompat) views[5]);
        // These read the base class's fields after super returns and copy them into fields
        // declared here.
        this.button7 = navRow;
        this.button11 = tabRow;
        this.label13 = titleText;
        this.button20 = buttonRow;
        this.button18 = dividerRow;
        this.button16 = optionRow;
        this.button14 = closeRow;
        this.icon15 = backIcon;
        this.button3 = shareRow;
        this.container = rootLayout;
        this.label2 = urlText;
        this.button5 = menuRow;
        button7.setTag(null);
        // Each setTag(null) drops the binding tag that mapBindings used to locate the view.
        mboundView10 = (AppCompatImageView) views[10];
        mboundView10.setTag(null);
        mboundView11 = (AppCompatImageView) views[12];
        mboundView11.setTag(null);
        mboundView13 = (AppCompatImageView) views[17];
        mboundView13.setTag(null);
        mboundView15 = (AppCompatImageView) views[19];
        mboundView15.setTag(null);
        mboundView16 = (AppCompatImageView) views[21];
        mboundView16.setTag(null);
        mboundView17 = (View) views[22];
        mboundView17.setTag(null);
        mboundView18 = (AppCompatImageView) views[4];
        mboundView18.setTag(null);
        mboundView19 = (AppCompatImageView) views[6];
        mboundView19.setTag(null);
        mboundView20 = (AppCompatImageView) views[8];
        mboundView20.setTag(null);
        button11.setTag(null);
        label13.setTag(null);
        button20.setTag(null);
        button18.setTag(null);
        button16.setTag(null);
        button14.setTag(null);
        icon15.setTag(null);
        button3.setTag(null);
        // editor and sheet are inherited fields, not declared in this class, and have their tags
        // cleared with the rest.
        editor.setTag(null);
        sheet.setTag(null);
        container.setTag(null);
        label2.setTag(null);
        button5.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then sets flag 2 and
        // schedules the first executeBindings.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one lock keeps a change that arrives during the
            // writes below for the next pass.
            mDirtyFlags = 0L;
        }
        ThemeSwitcher theme = this.theme;
        // bit 0: theme changed, bit 1: full rebind requested
        long changed = dirtyFlags & 3L;
        // changed is masked to the range 0 to 3, so it is never negative and comparison is simply
        // 1 when changed is non-zero. For example, flags 2 give changed 2 and comparison 1, while
        // flags 4 give changed 0 and comparison 0.
        int comparison = changed < 0L ? -1 : changed == 0L ? 0 : 1;
        int tintColor;
        int hintColor;
        Drawable icon15Image;
        Drawable view13Image;
        Drawable sheetBackground;
        int textColor;
        Drawable view15Image;
        Drawable view16Image;
        Drawable view19Image;
        Drawable editorBackground;
        Drawable view10Image;
        Drawable view18Image;
        Drawable buttonBackground;
        Drawable sharedImage;
        int backgroundColor;
        // Each color and drawable is looked up once per pass, even when several views receive it.
        if (comparison != 0 && theme != null) {
            tintColor = theme.getColor(2131034209);
            hintColor = theme.getColor(2131034190);
            icon15Image = theme.getDrawable(2131165543);
            view13Image = theme.getDrawable(2131165636);
            sheetBackground = theme.getDrawable(2131165358);
            textColor = theme.getColor(2131034233);
            view15Image = theme.getDrawable(2131165628);
            view16Image = theme.getDrawable(2131165546);
            backgroundColor = theme.backgroundColor;
            view19Image = theme.getDrawable(2131165676);
            editorBackground = theme.getDrawable(2131165359);
            view10Image = theme.getDrawable(2131165530);
            view18Image = theme.getDrawable(2131165660);
            // sharedImage is a single drawable object that is set on both mboundView11 and
            // mboundView20.
            sharedImage = theme.getDrawable(2131165512);
            // buttonBackground is also applied to all eight button rows.
            buttonBackground = theme.getDrawable(2131165345);
        } else {
            // A null theme still reaches the writes below with zero colors and null drawables, so
            // the views are overwritten rather than left as they were.
            tintColor = 0;
            icon15Image = null;
            hintColor = 0;
            textColor = 0;
            backgroundColor = 0;
            buttonBackground = null;
            sharedImage = null;
            view13Image = null;
            sheetBackground = null;
            view15Image = null;
            view16Image = null;
            view19Image = null;
            editorBackground = null;
            view10Image = null;
            view18Image = null;
        }
        if (comparison != 0) {
            ThemeSwitcher.setBackground(button7, buttonBackground);
            mboundView10.setImageDrawable(view10Image);
            mboundView11.setImageDrawable(sharedImage);
            mboundView13.setImageDrawable(view13Image);
            mboundView15.setImageDrawable(view15Image);
            mboundView16.setImageDrawable(view16Image);
            // The tint color goes to mboundView17 through ColorBindingAdapter, while the editor's
            // text and hint use the text and hint colors.
            ColorBindingAdapter.applyColor(mboundView17, tintColor);
            mboundView18.setImageDrawable(view18Image);
            mboundView19.setImageDrawable(view19Image);
            mboundView20.setImageDrawable(sharedImage);
            ThemeSwitcher.setBackground(button11, buttonBackground);
            label13.setTextColor(textColor);
            ThemeSwitcher.setBackground(button20, buttonBackground);
            ThemeSwitcher.setBackground(button18, buttonBackground);
            ThemeSwitcher.setBackground(button16, buttonBackground);
            ThemeSwitcher.setBackground(button14, buttonBackground);
            icon15.setImageDrawable(icon15Image);
            ThemeSwitcher.setBackground(button3, buttonBackground);
            ThemeSwitcher.setBackground(editor, editorBackground);
            editor.setTextColor(textColor);
            editor.setHintTextColor(hintColor);
            ThemeSwitcher.setBackground(sheet, sheetBackground);
            label2.setTextColor(textColor);
            ThemeSwitcher.setBackground(button5, buttonBackground);
            // Only the sheet gets a tint list here, taken from the theme's backgroundColor field.
            // Tint lists need API 21.
            if (ViewDataBinding.SDK_INT >= 21) {
                sheet.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. executeBindings only checks whether the masked value is
            // non-zero, so bit 1 alone forces every write.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ThemeSwitcher source = (ThemeSwitcher) object;
        // Slot 0 is the theme registered in setVariable. Any of its property changes, whatever the
        // fieldId, sets bit 0 and returns true so a rebind follows.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any value is taken as the theme, and a value of another type
        // fails this cast with ClassCastException before any state changes.
        ThemeSwitcher theme = (ThemeSwitcher) variable;
        updateRegistration(0, theme);
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
