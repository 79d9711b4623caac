/*
 * Shared base for bindings over a layout with three row panels, an editor, a sheet and a
 * constraint layout. Subclasses pass in views they have already looked up, and the theme field is
 * not set here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class PanelBaseBinding extends ViewDataBinding {
    public ThemeSwitcher theme;
    public final SheetMain sheetView;
    public final ConstraintLayout routingTable;
    public final LinearLayoutCompat bottomPanel;
    public final Editor editorView;
    public final LinearLayoutCompat middlePanel;
    public final LinearLayoutCompat topPanel;

    /**
     * Passing 1 reserves one observable local field for the theme; the views are stored exactly as
     * given, with no null check.
     */
    public PanelBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayoutCompat topPanel, LinearLayoutCompat middlePanel, LinearLayoutCompat bottomPanel, Editor editorView, SheetMain sheetView, ConstraintLayout routingTable) {
        super(bindingComponent, view, 1);
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.editorView = editorView;
        this.sheetView = sheetView;
        this.routingTable = routingTable;
    }
}
