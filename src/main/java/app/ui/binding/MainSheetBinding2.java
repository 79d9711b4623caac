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


/**
 * Themes the main sheet. Fifteen theme values are spread over about thirty views, and one button
 * background is shared by every button.
 */
public final class MainSheetBinding2 extends EditorSheetBinding2 {
    /** The view the layout names forwardButton (the merged base holds it too). */
    public final LinearLayoutCompat forwardButton;
    /** The view the layout names menuButton (the merged base holds it too). */
    public final LinearLayoutCompat menuButton;
    /** The view the layout names expandButton (the merged base holds it too). */
    public final LinearLayoutCompat expandButton;
    /** The view the layout names expandIcon (the merged base holds it too). */
    public final AppCompatImageView expandIcon;
    /** The view the layout names homeButton (the merged base holds it too). */
    public final LinearLayoutCompat homeButton;
    /** The view the layout names homeLabel (the merged base holds it too). */
    public final TextView homeLabel;
    /** The view the layout names moreButton (the merged base holds it too). */
    public final LinearLayoutCompat moreButton;
    /** The view the layout names moreIcon (the merged base holds it too). */
    public final AppCompatImageView moreIcon;
    /** The view the layout names footerButton (the merged base holds it too). */
    public final LinearLayoutCompat footerButton;
    /** The view the layout names tabButton (the merged base holds it too). */
    public final LinearLayoutCompat tabButton;
    /** The view the layout names shareButton (the merged base holds it too). */
    public final LinearLayoutCompat shareButton;
    /** The view the layout names inputEditor (the merged base holds it too). */
    public final Editor inputEditor;
    /** The view the layout names sheetMain (the merged base holds it too). */
    public final SheetMain sheetMain;
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final ConstraintLayout rootLayout;
    /** The view the layout names sheetTitle (the merged base holds it too). */
    public final TextView sheetTitle;
    /** The view the layout names optionsButton (the merged base holds it too). */
    public final LinearLayoutCompat optionsButton;
    /** The view the layout names headerLayout (the merged base holds it too). */
    public final LinearLayoutCompat headerLayout;
    /** The view the layout names headerIcon (the merged base holds it too). */
    public final AppCompatImageView headerIcon;
    /** The view the layout names panelButton (the merged base holds it too). */
    public final LinearLayoutCompat panelButton;
    /**
     * Nine layout ids map to slots 27 to 35. Together with the bound views in slots 0 to 26, this
     * gives the 36 slots requested below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView forwardIcon;
    public final AppCompatImageView reloadIcon;
    public final AppCompatImageView homeIcon;
    public final View divider;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView menuIcon;

    static {
        viewIds.put(2131296935, 27);
        viewIds.put(2131296933, 28);
        viewIds.put(2131296970, 29);
        viewIds.put(2131296789, 30);
        viewIds.put(2131296531, 31);
        viewIds.put(2131296816, 32);
        viewIds.put(2131296733, 33);
        viewIds.put(2131296743, 34);
        viewIds.put(2131296640, 35);
    }

    public MainSheetBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 36, null, viewIds));
    }

    // Maps the layout's views once and hands the bound ones to the base binding.
    private MainSheetBinding2(View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 16 is passed first and slot 0, the root, fifteenth. Reordering either side assigns
        // views to the wrong fields.
        super(null, view, (LinearLayoutCompat) bindings[16], (LinearLayoutCompat) bindings[7],
                (LinearLayoutCompat) bindings[12], (AppCompatImageView) bindings[13],
                (LinearLayoutCompat) bindings[20], (TextView) bindings[22],
                (LinearLayoutCompat) bindings[24], (AppCompatImageView) bindings[25],
                (LinearLayoutCompat) bindings[23], (LinearLayoutCompat) bindings[10],
                (LinearLayoutCompat) bindings[15], (LinearLayoutCompat) bindings[5],
                (Editor) bindings[18], (SheetMain) bindings[3], (ConstraintLayout) bindings[0],
                (TextView) bindings[4], (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[1], (AppCompatImageView) bindings[2],
                (LinearLayoutCompat) bindings[14]);
        this.forwardButton = toolbar;
        this.menuButton = tabBar;
        this.expandButton = urlRow;
        this.expandIcon = backButton;
        this.homeButton = menuRow;
        this.homeLabel = titleText;
        this.moreButton = footer;
        this.moreIcon = closeButton;
        this.footerButton = optionRow;
        this.tabButton = shareRow;
        this.shareButton = copyRow;
        this.inputEditor = editor;
        this.sheetMain = sheet;
        this.rootLayout = sheetLayout;
        this.sheetTitle = hintText;
        this.optionsButton = bookmarkRow;
        this.headerLayout = historyRow;
        this.headerIcon = settingsIcon;
        this.panelButton = settingsRow;
        // Views without bound expressions are only checked for their type.
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[31];
        SheetList sheetList = (SheetList) bindings[35];
        LinearLayoutCompat lowerRow = (LinearLayoutCompat) bindings[33];
        AppCompatImageView lowerImage = (AppCompatImageView) bindings[34];
        AppCompatImageView titleImage = (AppCompatImageView) bindings[30];
        LinearLayoutCompat middleRow = (LinearLayoutCompat) bindings[32];
        AppCompatImageView headerImage = (AppCompatImageView) bindings[28];
        LinearLayoutCompat headerRow = (LinearLayoutCompat) bindings[27];
        AppCompatImageView sideImage = (AppCompatImageView) bindings[29];
        // Replaced with 2 by invalidateAll, so the first pass runs on the full-rebind bit.
        this.mDirtyFlags = -1;
        this.forwardButton.setTag(null);
        this.backIcon = (AppCompatImageView) bindings[11];
        this.backIcon.setTag(null);
        this.forwardIcon = (AppCompatImageView) bindings[17];
        this.forwardIcon.setTag(null);
        this.reloadIcon = (AppCompatImageView) bindings[19];
        this.reloadIcon.setTag(null);
        this.homeIcon = (AppCompatImageView) bindings[21];
        this.homeIcon.setTag(null);
        this.divider = (View) bindings[26];
        this.divider.setTag(null);
        this.shareIcon = (AppCompatImageView) bindings[6];
        this.shareIcon.setTag(null);
        this.menuIcon = (AppCompatImageView) bindings[8];
        this.menuIcon.setTag(null);
        this.menuButton.setTag(null);
        this.expandButton.setTag(null);
        this.expandIcon.setTag(null);
        this.homeButton.setTag(null);
        this.homeLabel.setTag(null);
        this.moreButton.setTag(null);
        this.moreIcon.setTag(null);
        this.footerButton.setTag(null);
        this.backButton.setTag(null);
        this.tabButton.setTag(null);
        this.shareButton.setTag(null);
        this.inputEditor.setTag(null);
        this.sheetMain.setTag(null);
        this.rootLayout.setTag(null);
        this.sheetTitle.setTag(null);
        this.optionsButton.setTag(null);
        this.headerLayout.setTag(null);
        this.headerIcon.setTag(null);
        this.panelButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Flags are copied and cleared under the lock. One flag covers the whole sheet, so any theme
     * change re-reads all fifteen values and rewrites every themed view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeSwitcher themeSwitcher = this.theme;
        long themeDirty = dirtyFlags & 3;
        int dividerColor;
        int hintColor;
        Drawable sheetBackground;
        int textColor;
        Drawable backIconDrawable;
        Drawable headerBackground;
        Drawable headerIconDrawable;
        Drawable editorBackground;
        Drawable reloadIconDrawable;
        Drawable shareIconDrawable;
        Drawable rowIconDrawable;
        Drawable menuIconDrawable;
        Drawable buttonBackground;
        Drawable navIconDrawable;
        int sheetTint;
        if (themeDirty != 0 && themeSwitcher != null) {
            dividerColor = themeSwitcher.resolveColor(2131034209);
            hintColor = themeSwitcher.resolveColor(2131034190);
            sheetBackground = themeSwitcher.loadDrawable(2131165358);
            textColor = themeSwitcher.resolveColor(2131034233);
            backIconDrawable = themeSwitcher.loadDrawable(2131165631);
            headerBackground = themeSwitcher.loadDrawable(2131165368);
            sheetTint = themeSwitcher.backgroundColor;
            headerIconDrawable = themeSwitcher.loadDrawable(2131165706);
            editorBackground = themeSwitcher.loadDrawable(2131165359);
            reloadIconDrawable = themeSwitcher.loadDrawable(2131165530);
            shareIconDrawable = themeSwitcher.loadDrawable(2131165660);
            rowIconDrawable = themeSwitcher.loadDrawable(2131165592);
            menuIconDrawable = themeSwitcher.loadDrawable(2131165716);
            navIconDrawable = themeSwitcher.loadDrawable(2131165512);
            buttonBackground = themeSwitcher.loadDrawable(2131165345);
        } else {
            dividerColor = 0;
            sheetBackground = null;
            hintColor = 0;
            textColor = 0;
            sheetTint = 0;
            buttonBackground = null;
            navIconDrawable = null;
            backIconDrawable = null;
            headerBackground = null;
            headerIconDrawable = null;
            editorBackground = null;
            reloadIconDrawable = null;
            shareIconDrawable = null;
            rowIconDrawable = null;
            menuIconDrawable = null;
        }
        if (themeDirty != 0) {
            ThemeSwitcher.applyBackground(this.forwardButton, buttonBackground);
            this.backIcon.setImageDrawable(backIconDrawable);
            // forwardIcon and homeIcon share one drawable. expandIcon and moreIcon share another,
            // so changing that resource changes both icons.
            this.forwardIcon.setImageDrawable(navIconDrawable);
            this.reloadIcon.setImageDrawable(reloadIconDrawable);
            this.homeIcon.setImageDrawable(navIconDrawable);
            // Uses the same colour id that ListItemBinding4 gives its dividers.
            ColorBindingAdapter.applyColor(this.divider, dividerColor);
            this.shareIcon.setImageDrawable(shareIconDrawable);
            this.menuIcon.setImageDrawable(menuIconDrawable);
            ThemeSwitcher.applyBackground(this.menuButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.expandButton, buttonBackground);
            this.expandIcon.setImageDrawable(rowIconDrawable);
            ThemeSwitcher.applyBackground(this.homeButton, buttonBackground);
            this.homeLabel.setTextColor(textColor);
            ThemeSwitcher.applyBackground(this.moreButton, buttonBackground);
            this.moreIcon.setImageDrawable(rowIconDrawable);
            ThemeSwitcher.applyBackground(this.footerButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.backButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.tabButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.shareButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.inputEditor, editorBackground);
            this.inputEditor.setTextColor(textColor);
            this.inputEditor.setHintTextColor(hintColor);
            ThemeSwitcher.applyBackground(this.sheetMain, sheetBackground);
            this.sheetTitle.setTextColor(textColor);
            ThemeSwitcher.applyBackground(this.optionsButton, buttonBackground);
            ThemeSwitcher.applyBackground(this.headerLayout, headerBackground);
            this.headerIcon.setImageDrawable(headerIconDrawable);
            ThemeSwitcher.applyBackground(this.panelButton, buttonBackground);
            // setBackgroundTintList needs API 21. Below that, the sheet keeps its untinted
            // background.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.sheetMain.setBackgroundTintList(ColorStateList.valueOf(sheetTint));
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Only id 0 marks the theme dirty. obj must be a ThemeSwitcher or null for any id, because the
     * cast runs first.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        ThemeSwitcher changed = (ThemeSwitcher) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Always returns true. obj must be a ThemeSwitcher or null.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        updateRegistration(0, (ThemeSwitcher) obj);
        this.theme = (ThemeSwitcher) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
