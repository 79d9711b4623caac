/*
 * Reacts to a data-binding property change in one of five ways chosen by kind, with target and
 * source as the two objects that branch needs: applying a theme color, flipping and storing the
 * dial logo state, choosing the status bar look, rebinding the address bar, or refreshing the undo
 * bar.
 */
package app.tabs;

import app.ui.AnimatorTask;
import app.dial.DialAdapter;
import app.dialog.DeferredAction;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.WindowHolder;
import com.dortera.browser.core.surf.AddressBar;
import com.dortera.browser.core.surf.HomePage;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;

import androidx.core.view.WindowCompat;

import androidx.databinding.Observable;

public final class ObservableCallback extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final Object target;
    public final Object source;

    public ObservableCallback(final int kind, final Object target, final Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * Kind 4 reaches the default branch, and source becomes an AnimatorTask built from this
     * callback and the Undo.
     */
    public ObservableCallback(final Undo undo) {
        this.kind = 4;
        this.target = undo;
        this.source = new AnimatorTask(this, undo, 1);
    }

    @Override
    public void onPropertyChanged(final Observable sender, final int propertyId) {
        final Object target = this.target;
        final Object source = this.source;
        switch (kind) {
        case 0:
            TabStore tabs = (TabStore) source;
            BrowserActivity context = tabs.context;
            // The color comes from getThemeColor on target's A() value and is applied to the
            // TabStore's own BrowserActivity.
            context.themeHelper.apply(
                    context.utils.getThemeColor(((com.google.android.gms.internal.appset.d_2) target)
                            .A()), tabs.context);
            return;
        case 1:
            final DialAdapter adapter = (DialAdapter) target;
            boolean animate;
            // Visibility 0 is View.VISIBLE: the flip animates only when the logo is already
            // showing, otherwise the rotation is set at once.
            if (adapter.logo.getVisibility() == 0) animate = true;
            else animate = false;
            Boolean expanded = (Boolean) adapter.editable.get();

            final HomePage homePage = (HomePage) source;
            DorteraWebView tab = homePage.unusedTab;
            boolean logo = expanded == null;
            // A null editable value hides the logo with 4, View.INVISIBLE, and leaves its rotation
            // alone; TRUE turns it to 180 degrees and FALSE back to 0, over 250 ms when animated.
            adapter.logo.setVisibility(logo ? 4 : 0);
            if (expanded == Boolean.TRUE) {
                if (animate)
                    ObjectAnimator.ofFloat(adapter.logo, "rotationX",
                            new float[] { 0.0F, 180.0F }).setDuration(250L)
                            .start();
                else adapter.logo.setRotationX(180.0F);
            } else if (expanded == Boolean.FALSE) {
                if (animate)
                    ObjectAnimator.ofFloat(adapter.logo, "rotationX",
                            new float[] { 180.0F, 0.0F }).setDuration(250L)
                            .start();
                else adapter.logo.setRotationX(0.0F);
            }

            // The value is mirrored into the home page tab's bundle under apps.more, and null
            // removes the key instead of storing a boolean.
            if (tab != null) {
                Bundle state = tab.state;
                if (expanded == null) state.remove("apps.more");
                else state.putBoolean("apps.more", expanded);
            }
            return;
        case 2:
            WindowHolder holder = (WindowHolder) target;
            boolean dark = true;
            // Light status bars are requested only when settings.mode is 0 and the theme
            // background is not a dark color; in every other case false is passed.
            if (holder.settings.mode == 0 && !ThemeSwitcher.isDarkColor(((BrowserActivity) source).themeHelper.backgroundColor)) dark = false;
            boolean light = !dark;

            // The insets controller picks its implementation by API level.
            WindowCompat.getInsetsController(holder.window, holder.window.getDecorView()).setAppearanceLightStatusBars(light);
            return;
        case 3:
            final SurfToolbar toolbar = (SurfToolbar) source;
            final DorteraWebView activeTab = toolbar.tab;
            // With no active tab nothing is rebound.
            if (activeTab != null) ((AddressBar) target).bindUrl(activeTab, null);
            return;
        default:
            final Undo undo = (Undo) target;
            final UndoIncident item = Undo.currentItem(undo);
            // The texts change only when an item exists; hasItem goes on to the DeferredAction,
            // which the view runs later from its message queue.
            if (item != null) {
                undo.messageView.setText(item.message);
                undo.actionView.setText(item.action);
            }
            boolean hasItem = item != null;
            undo.post(new DeferredAction(9, this, hasItem));
        }
    }
}
