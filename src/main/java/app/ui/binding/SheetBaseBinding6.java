/*
 * Abstract base binding for a sheet layout that holds thirteen views and a public theme field,
 * with the binding logic left to subclasses. Two constructors take the same thirteen views in
 * different parameter orders; since most parameters are LinearLayoutCompat, the overload is told
 * apart only by where the TextView, image view, Editor, SheetMain and ConstraintLayout sit. Both
 * pass one observable field to ViewDataBinding, and every view field is final and set only in
 * these constructors.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding6 extends ViewDataBinding {

    /**
     * Unlike the view fields this is not final, so it can be replaced after construction.
     */
    public ThemeSwitcher theme;
    public final LinearLayoutCompat sheetSubtitle;
    public final LinearLayoutCompat leftRow;
    public final TextView sheetCloseHintTextView;
    public final LinearLayoutCompat sheetContentTextView;
    public final LinearLayoutCompat sheetSeparator;
    public final LinearLayoutCompat view;
    public final LinearLayoutCompat iconHorizontal;
    public final AppCompatImageView iconVertical;
    public final LinearLayoutCompat lastRow;
    public final Editor editorView;
    public final SheetMain sheetView;
    public final ConstraintLayout rootLayout;
    public final LinearLayoutCompat sheetTitleTextView;

    public SheetBaseBinding6(DataBindingComponent _bindingComponent, View _root, LinearLayoutCompat sheetSubtitle,
            LinearLayoutCompat leftRow, TextView sheetCloseHintTextView, LinearLayoutCompat sheetContentTextView,
            LinearLayoutCompat sheetSeparator, LinearLayoutCompat view, LinearLayoutCompat iconHorizontal,
            AppCompatImageView iconVertical, LinearLayoutCompat lastRow, Editor editorView,
            SheetMain sheetView, ConstraintLayout rootLayout, LinearLayoutCompat sheetTitleTextView) {
        // The 1 is the number of observable fields this binding tracks.
        super(_bindingComponent, _root, 1);
        this.sheetSubtitle = sheetSubtitle;
        this.leftRow = leftRow;
        this.sheetCloseHintTextView = sheetCloseHintTextView;
        this.sheetContentTextView = sheetContentTextView;
        this.sheetSeparator = sheetSeparator;
        this.view = view;
        this.iconHorizontal = iconHorizontal;
        this.iconVertical = iconVertical;
        this.lastRow = lastRow;
        this.editorView = editorView;
        this.sheetView = sheetView;
        this.rootLayout = rootLayout;
        this.sheetTitleTextView = sheetTitleTextView;
    }

    /**
     * Same fields as above, but sheetContentTextView and sheetSeparator come before the TextView,
     * and iconVertical, sheetTitleTextView and rootLayout change places, so argument order must
     * match this signature exactly.
     */
    public SheetBaseBinding6(DataBindingComponent _bindingComponent, View _root, LinearLayoutCompat sheetSubtitle,
            LinearLayoutCompat leftRow, LinearLayoutCompat sheetContentTextView,
            LinearLayoutCompat sheetSeparator, TextView sheetCloseHintTextView,
            LinearLayoutCompat view, LinearLayoutCompat iconHorizontal, LinearLayoutCompat lastRow,
            AppCompatImageView iconVertical, LinearLayoutCompat sheetTitleTextView, Editor editorView,
            SheetMain sheetView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 1);
        this.sheetSubtitle = sheetSubtitle;
        this.leftRow = leftRow;
        this.sheetContentTextView = sheetContentTextView;
        this.sheetSeparator = sheetSeparator;
        this.sheetCloseHintTextView = sheetCloseHintTextView;
        this.view = view;
        this.iconHorizontal = iconHorizontal;
        this.lastRow = lastRow;
        this.iconVertical = iconVertical;
        this.sheetTitleTextView = sheetTitleTextView;
        this.editorView = editorView;
        this.sheetView = sheetView;
        this.rootLayout = rootLayout;
    }
}
