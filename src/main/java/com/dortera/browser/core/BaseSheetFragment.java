/*
 * Runs the app's bottom sheets as full-screen dialogs. onCreate captures the BrowserActivity and,
 * from the "bind" argument, the object that SheetNavigator registered for the sheet. onCreateView
 * inflates the subclass layout through ThemeSwitcher, and onViewCreated wires the backdrop, the
 * SheetMain callbacks and an edge-to-edge transparent window. The first onResume posts
 * scheduleDismiss once, and animateOut slides and fades the sheet while WindowBackgroundListener
 * fades the dim behind it. onDestroy removes the bound entry from the activity's surfaceHelper, so
 * each sheet holds its binding only while it lives.
 */
package com.dortera.browser.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import app.background.AnimListener;
import app.background.AppUtils;
import app.webkit.compat.ActionDispatcher;
import app.dialog.BackPressDialog;
import app.dialog.ClickDispatcher;
import app.bridge2.BridgeHandler;
import app.runner.TaskRunnable;

import com.dortera.browser.R;
import com.dortera.browser.ui.sheet.RatingFragment;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.view.SheetMain;

import java.util.regex.Matcher;

public abstract class BaseSheetFragment extends DialogFragment {
    public View backdrop;
    public BrowserActivity host;
    /** host under the name the VPN sheets' helpers read (set with it in onCreate). */
    public BrowserActivity activity;
    /**
     * One shared linear interpolator, so the sheet's slide and the backdrop's colour fade in
     * animateOut run at the same pace.
     */
    public final LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Object looked up in surfaceHelper under bindKey in onCreate; it stays null when the sheet
     * was opened without arguments.
     */
    public Object boundObject;
    public boolean active;
    public SheetMain sheet;
    /**
     * Key read from the "bind" argument and removed from surfaceHelper in onDestroy; it stays
     * null, and removal is skipped, when arguments or the activity were missing at onCreate.
     */
    public String bindKey;
    /**
     * Themed bg_sheet drawable given to the backdrop, kept so updateHandleColor can recolour its
     * layer_active layer.
     */
    public Drawable background;
    /**
     * Set by the first onResume so that scheduleDismiss is posted once per instance, not on every
     * return to the foreground.
     */
    public boolean dismissing;
    /** The inflated layout, set in onViewCreated. */
    public View rootView;
    /** A locked sheet ignores drags of its SheetMain (see BridgeHandler.onRangeChanged). */
    public boolean locked;

    /**
     * Layout each subclass supplies; onViewCreated casts and uses its sheet_backdrop and
     * sheet_main views, so the layout must contain both.
     */
    public abstract int getLayoutId();

    /**
     * Whether the sheet may close now; a sheet with unsaved changes (SheetTorrentSelector) refuses.
     */
    public boolean canDismiss() {
        return true;
    }

    public void animateDismiss() {
        this.animateOut();
    }

    /**
     * Posts TaskRunnable kind 26 with this sheet through AppUtils.postDelayed2 instead of acting
     * at once.
     */
    public void scheduleDismiss() {
        AppUtils.postDelayed2(new TaskRunnable(26, this));
    }

    /**
     * Every sheet is modal except RatingFragment.
     */
    public boolean isModal() {
        return !(this instanceof RatingFragment);
    }

    /**
     * Only SiteIconFragment gets adjust-resize soft input; onViewCreated gives every other sheet
     * adjust-nothing.
     */
    public boolean isAdjustResize() {
        return this instanceof SiteIconFragment;
    }

    /**
     * Gives the handle layer contrast: on a dark theme background the layer_active gradient
     * becomes opaque white (-1), on a light one opaque black, because compositing an opaque colour
     * over any background yields that colour. Nothing changes unless the background is a
     * LayerDrawable whose layer is a GradientDrawable.
     */
    public final void updateHandleColor() {
        Drawable drawable = this.background;
        if (drawable instanceof LayerDrawable) {
            int color = this.host.themeHelper.backgroundColor;
            Drawable layer = ((LayerDrawable)drawable).findDrawableByLayerId(R.id.layer_active);
            if (layer instanceof GradientDrawable) {
                ((GradientDrawable)layer).setColor(ColorUtils.compositeColors(ThemeSwitcher.isDarkColor(color) ? -1 : -16777216, color));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made when the sheet was opened, so surfaceHelper does not keep the
        // object after the sheet is gone.
        String key = this.bindKey;
        if (key != null) {
            this.host.surfaceHelper.remove(key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        this.scheduleDismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.rootView = view;
        this.backdrop = view.findViewById(R.id.sheet_backdrop);
        this.sheet = (SheetMain)view.findViewById(R.id.sheet_main);
        this.background = this.host.themeHelper.loadDrawable(R.drawable.bg_sheet);
        this.backdrop.setBackground(this.background);
        // Backdrop taps go to ClickDispatcher kind 17, while the SheetMain drag range and
        // dismissal go to BridgeHandler kind 22 and ActionDispatcher kind 21.
        this.backdrop.setOnClickListener(new ClickDispatcher(17, this));
        SheetMain sheetMain = this.sheet;
        sheetMain.rangeCallback = new BridgeHandler(22, this);
        sheetMain.dismissCallback = new ActionDispatcher(21, this);
        Window window = null;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            // 16 is SOFT_INPUT_ADJUST_RESIZE and 48 is SOFT_INPUT_ADJUST_NOTHING. Gravity 80 is
            // bottom, -1 by -1 fills the screen, and the transparent window background leaves the
            // dim to the backdrop.
            window.setSoftInputMode(this.isAdjustResize() ? 16 : 48);
            window.setGravity(80);
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Short-edges cutout mode is set only on API 28 to 34, so the sheet can draw under a
            // display cutout.
            if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                BrowserRoleHelper.disableNavigationBarContrast(window);
            }
            // Transparent bars are set below API 35 only; with setDecorFitsSystemWindows(false)
            // the sheet draws edge to edge and takes the insets itself.
            if (Build.VERSION.SDK_INT < 35) {
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);
            }
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View view2 = window.getDecorView();
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, view2);
            insetsController.setAppearanceLightStatusBars(false);
            // Status bar icons stay light, and navigation bar icons turn dark only when the theme
            // background is light.
            insetsController.setAppearanceLightNavigationBars(ThemeSwitcher.isDarkColor(this.host.themeHelper.backgroundColor) ^ true);
            this.updateHandleColor();
            View view3 = this.backdrop;
            ActionDispatcher insetsListener = new ActionDispatcher(21, this);
            ViewCompat.setOnApplyWindowInsetsListener(view3, insetsListener);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is a BackPressDialog built with this sheet and the SheetDialog theme set in
        // onCreate.
        return new BackPressDialog(this, this.requireContext(), this.getTheme(), 1);
    }

    /**
     * Does nothing once the fragment is detached, because getActivity then returns null; the
     * String form below goes through AppUtils.makeToastText instead.
     */
    public final void showToast(int message) {
        BrowserActivity activity = (BrowserActivity)this.getActivity();
        if (activity != null) {
            AppUtils.showToast(activity.getApplicationContext(), activity.themeHelper, message, true);
        }
    }

    public final void showToast(String message) {
        BrowserActivity activity = (BrowserActivity)this.getActivity();
        if (activity != null) {
            AppUtils.makeToastText(activity.getApplicationContext(), activity.themeHelper, message, true);
        }
    }

    public final void animateOut() {
        Window window = null;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        Activity activity = (BrowserActivity)this.getActivity();
        if (window != null && activity != null) {
            // distance works out to minus the current translationY. Example: a translationY of
            // -600 px at 480 dpi gives 600 / 3 = 200 dp, so the duration is 100 ms.
            int height = this.sheet.getHeight();
            float distance = height - ((int)this.sheet.getTranslationY() + height);
            Context baseContext = this.host.getBaseContext();
            Matcher matcher = AppUtils.matcher;
            // Half a millisecond for every dp the sheet still has to travel
            int duration = (int)(distance / (baseContext.getResources().getDisplayMetrics().densityDpi / 160.0f) * 0.5f);
            // The dim fades from translucent black #A0000000 to fully transparent over the same
            // duration as the slide.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#A0000000"), 0);
            ViewPropertyAnimator sheetAnimator = this.sheet.animate();
            long length = duration;
            // Slides the sheet back to translationY 0 while fading it to alpha 0.
            sheetAnimator.setDuration(length).setInterpolator(this.interpolator).alpha(0.0f).translationY(0.0f).start();
            // Copies the activity's system UI visibility flags onto the dialog's decor view, so
            // the bars match while the sheet leaves.
            window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            animator.setDuration(length);
            animator.setInterpolator(this.interpolator);
            // WindowBackgroundListener paints each interpolated colour onto the window, and
            // AnimListener kind 4 receives the animator's lifecycle events.
            animator.addUpdateListener(new WindowBackgroundListener(window, animator, 1));
            animator.addListener(new AnimListener(4, this));
            animator.start();
        }
    }

    /**
     * When clear is true the text is emptied first. The field is then focused, the cursor is put
     * at the end (0 when getText is null), and the input method is asked to show the keyboard.
     */
    public final void showKeyboard(AppCompatEditText input, boolean clear) {
        if (clear) {
            input.setText("");
        }
        CharSequence text = input.getText();
        InputMethodManager inputMethodManager = (InputMethodManager)this.host.getSystemService("input_method");
        input.requestFocus();
        input.setSelection(text == null ? 0 : text.length());
        inputMethodManager.showSoftInput(input, 0);
    }

    /** animateOut / showMessageRes under the names some sheets call them by. */
    public final void closeSheet() {
        animateOut();
    }

    public final void showMessageRes(int message) {
        showToast(message);
    }

    /** showKeyboard under the name the sheets' search buttons call it by. */
    public final void focusInput(AppCompatEditText input, boolean clear) {
        showKeyboard(input, clear);
    }

    /**
     * Clears focus before it hides the keyboard by the field's window token.
     */
    public final void hideKeyboard(AppCompatEditText input) {
        InputMethodManager inputMethodManager = (InputMethodManager)this.host.getSystemService("input_method");
        input.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // host and activity always hold the same reference.
        BrowserActivity activity = (BrowserActivity)this.getActivity();
        this.host = activity;
        this.activity = activity;
        BaseBundle arguments = this.getArguments();
        // The object is read from surfaceHelper under the "bind" key that SheetNavigator stores.
        if (arguments != null && activity != null) {
            this.boundObject = activity.surfaceHelper.get(this.bindKey = arguments.getString("bind"));
        }
        // Must be set here, before onCreateDialog builds the dialog with the theme.
        this.setStyle(0, R.style.SheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Uses host, so onCreate() must already have run.
        return ThemeSwitcher.inflateWith(this.host, inflater, this.getLayoutId(), group);
    }

}
