/*
 * Shared base for several sheet layouts whose nine bound views differ in type and order. Each
 * constructor takes the views in the order and with the types of one layout and stores them in the
 * same nine fields. Because all forms take eleven arguments, Java picks the form by the static
 * types of the arguments, so views passed in another order select a different form or fail to
 * compile. The theme field is not set by any constructor here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetMain;

public abstract class SheetBaseBinding5 extends ViewDataBinding {
    public ThemeSwitcher theme;
    /**
     * Which class each field holds depends on the constructor used; actionView, for instance, is a
     * TextView in one form and a seek bar in another, so users must cast back before calling
     * type-specific methods.
     */
    public final View actionView;
    public final View closeView;
    public final View contentView;
    public final View dividerView;
    public final View footerView;
    public final View headerView;
    public final View progressView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Form for a layout of mostly text views, with a row layout as header and an image as footer,
     * taken in the order title, subtitle, divider, header, footer, content, progress, action,
     * close.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, TextView titleView, TextView subtitleView, TextView dividerView, LinearLayoutCompat headerView, AppCompatImageView footerView, TextView contentView, TextView progressView, TextView actionView, TextView closeView) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.actionView = actionView;
        this.closeView = closeView;
    }

    /**
     * Form with a real progress bar, an image as content, and row layouts for header, footer,
     * action and close.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, TextView titleView, LinearLayoutCompat headerView, AppCompatImageView contentView, ProgressBar progressView, LinearLayoutCompat footerView, TextView subtitleView, LinearLayoutCompat actionView, LinearLayoutCompat closeView, TextView dividerView) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.closeView = closeView;
        this.dividerView = dividerView;
    }

    /**
     * Form with an image header and two scroll views, which fill footerView and actionView.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, AppCompatImageView headerView, TextView titleView, ScrollView footerView, TextView subtitleView, TextView dividerView, ScrollView actionView, TextView contentView, TextView progressView, TextView closeView) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.closeView = closeView;
    }

    /**
     * Form with an editor as closeView and a plain view as actionView; here the header comes first
     * and footer third.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, LinearLayoutCompat headerView, TextView titleView, ScrollView footerView, View actionView, TextView subtitleView, TextView dividerView, Editor closeView, TextView contentView, TextView progressView) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.closeView = closeView;
        this.contentView = contentView;
        this.progressView = progressView;
    }

    /**
     * Form whose actionView is a seek bar and whose views after the header row are otherwise all
     * text views.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, LinearLayoutCompat headerView, TextView titleView, TextView subtitleView, TextView dividerView, TextView contentView, TextView progressView, TextView footerView, AppCompatSeekBar actionView, TextView closeView) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.closeView = closeView;
    }

    /**
     * Form with an editor, a rating bar, a sheet and a constraint layout; in this form
     * progressView holds the sheet and footerView the constraint layout.
     */
    public SheetBaseBinding5(DataBindingComponent bindingComponent, View view, LinearLayoutCompat headerView, LinearLayoutCompat dividerView, Editor closeView, TextView titleView, TextView subtitleView, AppCompatRatingBar contentView, SheetMain progressView, ConstraintLayout footerView, LinearLayoutCompat actionView) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.footerView = footerView;
        this.actionView = actionView;
    }
}
