/*
 * Themes a sheet made of image buttons, text labels, an editor and several containers. The
 * constructor maps 22 views with ViewDataBinding.mapBindings, passes ten to the base constructor,
 * keeps seven more in fields and clears each styled view's tag. The theme is set through
 * setVariable with id 1 and read back from the base field mData. Setting it, or a change it
 * reports, sets dirty bit 0, and invalidateAll sets bit 1. executeBindings takes the bits under
 * the lock and, on either bit, reapplies every drawable, text color and tint in one pass.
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


public final class SheetBinding3 extends BaseSheetBinding
{
    /** The view the layout names actionRow (the merged base holds it too). */
    public final LinearLayoutCompat actionRow;
    /** The view the layout names rightActions (the merged base holds it too). */
    public final LinearLayoutCompat rightActions;
    /** The view the layout names urlText (the merged base holds it too). */
    public final TextView urlText;
    /** The view the layout names progressContainer (the merged base holds it too). */
    public final LinearLayoutCompat progressContainer;
    /** The view the layout names progressBar (the merged base holds it too). */
    public final LinearLayoutCompat progressBar;
    /** The view the layout names sheetIcon (the merged base holds it too). */
    public final AppCompatImageView sheetIcon;
    /** The view the layout names sheetActions (the merged base holds it too). */
    public final LinearLayoutCompat sheetActions;
    /** The view the layout names urlEdit (the merged base holds it too). */
    public final Editor urlEdit;
    /** The view the layout names sheet (the merged base holds it too). */
    public final SheetMain sheet;
    /* Bit 0: theme changed, bit 1: full rebind requested. */
    public long mDirtyFlags = -1L;

    /* Maps view ids to their index in the bound views array. */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static
    {
        // These five ids fill slots 17 to 21 of the 22-slot array. The constructor only casts them
        // and keeps none of them in a field.
        sViewIds.put(2131296935, 17);
        sViewIds.put(2131296531, 18);
        sViewIds.put(2131296816, 19);
        sViewIds.put(2131296733, 20);
        sViewIds.put(2131296640, 21);
    }

    /**
     * The seven fields from backButton to titleText are assigned only in the constructor, from
     * slots 15, 16, 10, 4, 8, 6 and 2 in that order.
     */
    public final AppCompatImageView backButton;

    public final View divider;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView forwardButton;

    public final AppCompatImageView menuButton;

    public final AppCompatImageView reloadButton;

    public final TextView titleText;

    public SheetBinding3(View view)
    {
        // mapBindings returns the 22 slots that the private constructor unpacks by fixed index. A
        // view of a different type at any used slot fails there with ClassCastException.
        this(view, ViewDataBinding.mapBindings(null, view, 22, null, sViewIds));
    }

    private SheetBinding3(View view, Object[] data)
    {
        // The base constructor stores these ten views in its own fields, and actionRow through
        // sheet re-expose nine of them under this layout's names.
        super(null,
              view,
              (LinearLayoutCompat)data[5],
              (LinearLayoutCompat)data[9],
              (TextView)data[11],
              (LinearLayoutCompat)data[14],
              (LinearLayoutCompat)data[12],
              (AppCompatImageView)data[13],
              (LinearLayoutCompat)data[3],
              (Editor)data[7],
              (SheetMain)data[1],
              (ConstraintLayout)data[0]);
        this.actionRow = leftGroup;
        this.rightActions = topGroup;
        this.urlText = titleView;
        this.progressContainer = actionGroup;
        this.progressBar = bottomGroup;
        this.sheetIcon = iconView;
        this.sheetActions = rightGroup;
        this.urlEdit = editor;
        this.sheet = sheetMain;

        // Views without a binding of their own, only type-checked here.
        ConstraintLayout innerLayout = (ConstraintLayout)data[18];
        SheetList sheetList = (SheetList)data[21];
        LinearLayoutCompat listRow = (LinearLayoutCompat)data[20];
        LinearLayoutCompat menuRow = (LinearLayoutCompat)data[19];
        LinearLayoutCompat footerRow = (LinearLayoutCompat)data[17];


        this.actionRow.setTag(null);

        // Each of these views is stored in its field before its tag is cleared, so that
        // executeBindings can reach it later.
        AppCompatImageView btn = (AppCompatImageView)data[10];
        this.closeButton = btn;
        btn.setTag(null);

        AppCompatImageView btn2 = (AppCompatImageView)data[15];
        this.backButton = btn2;
        btn2.setTag(null);

        View lay2 = (View)data[16];
        this.divider = lay2;
        lay2.setTag(null);

        TextView txt = (TextView)data[2];
        this.titleText = txt;
        txt.setTag(null);

        AppCompatImageView btn3 = (AppCompatImageView)data[4];
        this.forwardButton = btn3;
        btn3.setTag(null);

        AppCompatImageView btn4 = (AppCompatImageView)data[6];
        this.reloadButton = btn4;
        btn4.setTag(null);

        AppCompatImageView btn5 = (AppCompatImageView)data[8];
        this.menuButton = btn5;
        btn5.setTag(null);

        this.rightActions.setTag(null);

        this.urlText.setTag(null);

        this.progressContainer.setTag(null);

        this.progressBar.setTag(null);

        this.sheetIcon.setTag(null);

        this.sheetActions.setTag(null);

        this.urlEdit.setTag(null);

        this.sheet.setTag(null);

        this.rootLayout.setTag(null);

        // invalidateAll comes last so that the rebind it requests finds every field set.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flag = 0;
        // Copying and clearing under one lock means a bit set while the pass runs remains for the
        // next one.
        synchronized(this)
        {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The theme is read from mData, the field that setVariable writes.
        ThemeSwitcher theme = this.mData;

        long dirty = flag & 3;
        Drawable icon_back = null;
        Drawable icon_forward = null;
        Drawable icon_close = null;
        Drawable img_url = null;
        Drawable img_close = null;
        Drawable img_right = null;
        Drawable img_back = null;
        Drawable img_menu = null;
        int edt_search = 0;
        int color_hint = 0;
        int edt_back = 0;
        int edt_text = 0;
        int background = 0;

        // Example: flag 2 from invalidateAll gives dirty 2. With a theme set, eight drawables,
        // four colors and the backgroundColor field are read; with none, the views get null
        // drawables and color 0.
        if (dirty != 0 && theme != null)
        {
            icon_back = theme.loadDrawable(2131165546);
            icon_forward = theme.loadDrawable(2131165543);
            icon_close = theme.loadDrawable(2131165512);
            img_url = theme.loadDrawable(2131165359);
            img_close = theme.loadDrawable(2131165358);
            img_right = theme.loadDrawable(2131165660);
            img_back = theme.loadDrawable(2131165345);
            img_menu = theme.loadDrawable(2131165530);
            edt_back = theme.resolveColor(2131034189);
            color_hint = theme.resolveColor(2131034209);
            edt_search = theme.resolveColor(2131034190);
            edt_text = theme.resolveColor(2131034233);
            background = theme.backgroundColor;
        }

        if (dirty != 0)
        {
            // One drawable, img_back, backs five containers: actionRow, rightActions,
            // progressContainer, progressBar and sheetActions.
            ThemeSwitcher.applyBackground(this.actionRow, img_back);
            // icon_close is set on both closeButton and reloadButton.
            this.closeButton.setImageDrawable(icon_close);
            this.backButton.setImageDrawable(icon_back);
            // The divider's color goes through ColorBindingAdapter rather than a View setter.
            ColorBindingAdapter.applyColor(this.divider, color_hint);
            this.titleText.setTextColor(edt_text);
            this.forwardButton.setImageDrawable(img_right);
            this.reloadButton.setImageDrawable(icon_close);
            this.menuButton.setImageDrawable(img_menu);
            ThemeSwitcher.applyBackground(this.rightActions, img_back);
            this.urlText.setTextColor(edt_text);
            ThemeSwitcher.applyBackground(this.progressContainer, img_back);
            ThemeSwitcher.applyBackground(this.progressBar, img_back);
            this.sheetIcon.setImageDrawable(icon_forward);
            ThemeSwitcher.applyBackground(this.sheetActions, img_back);
            // The editor gets its own background, the shared text color and a separately resolved
            // hint color.
            ThemeSwitcher.applyBackground(this.urlEdit, img_url);
            this.urlEdit.setTextColor(edt_text);
            this.urlEdit.setHintTextColor(edt_search);
            ThemeSwitcher.applyBackground(this.sheet, img_close);

            // Tint lists need API 21. Five image buttons take the same tint with menuButton left
            // out, and the sheet's background is tinted with the theme's backgroundColor.
            if (SDK_INT >= 21)
            {
                this.closeButton.setImageTintList(ColorStateList.valueOf(edt_back));
                this.backButton.setImageTintList(ColorStateList.valueOf(edt_back));
                this.forwardButton.setImageTintList(ColorStateList.valueOf(edt_back));
                this.reloadButton.setImageTintList(ColorStateList.valueOf(edt_back));
                this.sheetIcon.setImageTintList(ColorStateList.valueOf(edt_back));
                this.sheet.setBackgroundTintList(ColorStateList.valueOf(background));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this) {
            // Returns true while either dirty bit is still unconsumed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this) {
                // The assignment drops bit 0, which executeBindings treats the same as bit 1, so
                // no pending change is lost.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        ThemeSwitcher value = (ThemeSwitcher)object;

        switch (localFieldId)
        {
            // Slot 0 is the theme registered in setVariable. Its change reports mark bit 0 and
            // return true to ask for a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        // Only variable id 1 is the theme here, so any other id returns false and leaves the
        // binding unchanged. A value of the wrong type throws ClassCastException on the cast
        // below.
        if (variableId != 1) {
            return false;
        }
        ThemeSwitcher theme = (ThemeSwitcher) value;
        // Switches observer slot 0 to the new theme before storing it, so that its later changes
        // reach onFieldChange.
        updateRegistration(0, theme);
        this.mData = theme;

        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
