/*
 * Holds a sheet layout's views as final fields set by one constructor, plus a themeState field
 * that no constructor sets. BrowserBinding keeps an instance for its included "surf" layout and
 * ties the two together. Its invalidateAll invalidates this binding, and its hasPendingBindings
 * consults this one. Each of its passes calls bindState when its theme bits are dirty and then
 * executeBindingsOn for this binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public abstract class SheetBinding6 extends ViewDataBinding {

    public ThemeSwitcher themeState;
    public final LinearLayoutCompat topLayout;
    public final TextView topLabel;
    public final LinearLayoutCompat headerLayout;
    public final ConstraintLayout actionBarBg;
    public final LinearLayoutCompat inputLayout;
    public final Editor editor;
    public final TextView inputLabel;
    public final LinearLayoutCompat upperRow;
    public final LinearLayoutCompat middleRow;
    public final LinearLayoutCompat lowerRow;
    public final View divider;
    public final AppCompatImageView startIcon;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final AppCompatImageView endIcon;
    public final LinearLayoutCompat listHeader;
    public final LinearLayoutCompat listFooter;
    public final View listDivider;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TextView emptyLabel;
    public final RelativeLayout listContainer;
    public final LinearLayoutCompat bottomLayout;

    public SheetBinding6(DataBindingComponent component, View view, LinearLayoutCompat topLayout,
            TextView topLabel, LinearLayoutCompat headerLayout, ConstraintLayout actionBarBg,
            LinearLayoutCompat inputLayout, Editor editor, TextView inputLabel, LinearLayoutCompat upperRow,
            LinearLayoutCompat middleRow, LinearLayoutCompat lowerRow, View divider, AppCompatImageView startIcon,
            TextView primaryLabel, TextView secondaryLabel, AppCompatImageView endIcon,
            LinearLayoutCompat listHeader, LinearLayoutCompat listFooter, View listDivider,
            RecyclerView primaryList, RecyclerView secondaryList, TextView emptyLabel,
            RelativeLayout listContainer, LinearLayoutCompat bottomLayout) {
        // The 1 is the number of observable local fields that ViewDataBinding tracks for this
        // binding.
        super(component, view, 1);
        this.topLayout = topLayout;
        this.topLabel = topLabel;
        this.headerLayout = headerLayout;
        this.actionBarBg = actionBarBg;
        this.inputLayout = inputLayout;
        this.editor = editor;
        this.inputLabel = inputLabel;
        this.upperRow = upperRow;
        this.middleRow = middleRow;
        this.lowerRow = lowerRow;
        this.divider = divider;
        this.startIcon = startIcon;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.endIcon = endIcon;
        this.listHeader = listHeader;
        this.listFooter = listFooter;
        this.listDivider = listDivider;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.emptyLabel = emptyLabel;
        this.listContainer = listContainer;
        this.bottomLayout = bottomLayout;
    }

    /**
     * BrowserBinding passes its theme unchecked, so implementations receive null whenever no theme
     * has been set there, including the first pass after construction. It is always called before
     * executeBindingsOn in the same pass.
     */
    public abstract void bindState(ThemeSwitcher themeSwitcher);
}
