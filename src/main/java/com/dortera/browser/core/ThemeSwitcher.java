/*
 * Holds the browser's current surface colour and serves it to data-bound layouts, which get the
 * activity's themeHelper as their "theme" variable and call the colour and drawable lookups here.
 * apply() drives a change: it picks the new colour and switches AppCompat's default night mode by
 * the colour's luminance. It then re-notifies every binding and recolours the host window, its
 * bars and any open sheet dialogs, then publishes the colour through colorObservable. resolveColor
 * substitutes the stored colour for R.color.surface, so layouts that ask for that colour follow
 * apply.
 */
package com.dortera.browser.core;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dortera.browser.BR;
import com.dortera.browser.R;


public final class ThemeSwitcher extends BaseObservable {

    public final BrowserActivity activity;

    public int backgroundColor;

    /**
     * True only while apply runs. A call to apply made meanwhile returns at once and changes
     * nothing. Both normal exits of apply reset it.
     */
    public boolean updating;

    public final UiModeManager uiModeManager;

    /**
     * Set at the end of each apply that changes the colour, after the bindings and windows were
     * updated.
     */
    public final ObservableField<Integer> colorObservable;

    public ThemeSwitcher(BrowserActivity activity) {
        this.activity = activity;
        // apply skips work when the new colour equals this field, so the first apply acts only if
        // its colour differs from this starting value.
        this.backgroundColor = 0x7FFFFFFF;
        this.colorObservable = new ObservableField<Integer>();
        this.uiModeManager = (UiModeManager)activity.getSystemService(Context.UI_MODE_SERVICE);
    }

    /**
     * The drawable is copied through its constant state and mutated, so state changes on this
     * view's background do not reach other views sharing the same drawable.
     */
    public static void applyBackground(View paramView, Drawable paramDrawable) {
        paramView.setBackground(paramDrawable.getConstantState().newDrawable().mutate());
    }

    public int resolveColor(int paramInt) {
        // A theme attribute (callers pass R.attr ids too) is resolved through the activity theme.
        if ("attr".equals(activity.getResources().getResourceTypeName(paramInt))) {
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(paramInt, value, true);
            // A nonzero resourceId means the attribute points at a colour resource; otherwise
            // value.data already holds the literal colour.
            return value.resourceId != 0 ? activity.getColor(value.resourceId) : value.data;
        }
        return (paramInt == R.color.surface) ? backgroundColor : activity.getColor(paramInt);
    }

    public static View inflate(BrowserActivity activity, int paramInt, ViewGroup paramViewGroup, boolean attachToRoot) {
        Context context;

        // With a parent, its context is used so the inflated views take the parent's theme;
        // without one, the application context is used.
        if (paramViewGroup == null)
            context = activity.getApplicationContext();
        else
            context = paramViewGroup.getContext();

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), paramInt, paramViewGroup, attachToRoot);
        binding.setVariable(BR.theme, activity.themeHelper);
        return binding.getRoot();
    }
    
    public static View inflateWith(BrowserActivity activity, LayoutInflater paramLayoutInflater, int paramInt, ViewGroup paramViewGroup) {
        ViewDataBinding binding = DataBindingUtil.inflate(paramLayoutInflater, paramInt, paramViewGroup, false);
        binding.setVariable(BR.theme, activity.themeHelper);
        return binding.getRoot();
    }

    /**
     * Luminance is linear, 0 for black and 1 for white. For example, mid grey 0x808080 gives about
     * 0.22, so it counts as dark.
     */
    public static boolean isDarkColor(int color) {
        return ColorUtils.calculateLuminance(color) < 0.4f;
    }

    public Drawable loadDrawable(int paramInt) {
        return activity.getTheme().getDrawable(paramInt);
    }

    public static Integer readUiScaling(Context context) {
        // The value -100 marks a missing setting, so a stored -100 also reads as null.
        int i = context.getSharedPreferences(context.getPackageName(), 0).getInt("ui-scaling", -100);
        if (i == -100)
            return null;
        return i;
    }

    public void apply(Integer color, AppCompatActivity host) {

        if(updating)
            return;

        updating = true;

        if (color == null) {
            // With no colour given, the day or night surface colour is picked by the system's
            // night mode.
            boolean isDark = uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            color = activity.getColor(isDark ? R.color.night_surface : R.color.day_surface);
        }

        if(backgroundColor == color) {
            updating = false;
            return;
        }

        backgroundColor = color;

        // 2 and 1 are AppCompatDelegate's MODE_NIGHT_YES and MODE_NIGHT_NO. A dark colour such as
        // black yields 2.
        int nightMode = isDarkColor(color) ? 2 : 1;

        // Switch the app-wide default night mode and refresh every live delegate
        AppCompatDelegate.setDefaultNightMode(nightMode);

        // BR._all makes every bound expression re-evaluate, so calls into resolveColor read the
        // new backgroundColor.
        notifyPropertyChanged(BR._all);

        if(host != null) {

            boolean isDark = isDarkColor(backgroundColor);

            Window window = host.getWindow();
            window.getDecorView();

            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());

            window.getDecorView().setBackgroundColor(backgroundColor);

            // Light bar appearance means dark icons, chosen only when the background is not dark.
            windowInsetsController.setAppearanceLightStatusBars(!isDark);
            windowInsetsController.setAppearanceLightNavigationBars(!isDark);

            // Only below API 35 are the bar colours set, made transparent so the decor view's new
            // background shows behind the bars.
            if(Build.VERSION.SDK_INT < 35) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            if(host instanceof BrowserActivity)
                ((BrowserActivity)host).updateLayerColor();

            // Sheet dialogs have their own windows, which the host window changes above do not
            // reach, so their navigation-bar icons and handle are updated here. Sheets without a
            // dialog or a window are skipped.
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseSheetFragment) {

                    BaseSheetFragment sheet = (BaseSheetFragment)fragment;

                    Dialog dialog = sheet.getDialog();

                    if(dialog != null) {
                        Window dialogWindow = dialog.getWindow();

                        if (dialogWindow != null) {
                            dialogWindow.getDecorView();

                            WindowInsetsControllerCompat dialogWindowInsetsController = new WindowInsetsControllerCompat(dialogWindow, dialogWindow.getDecorView());

                            dialogWindowInsetsController.setAppearanceLightNavigationBars(!isDark);

                            sheet.updateHandleColor();
                        }
                    }
                }
            }
        }

        colorObservable.set(color);

        updating = false;
    }

    // resolveColor / loadDrawable / applyBackground under the names the first-commit callers use
    // (aliases instead of call-site edits).
    public int getColor(int id) {
        return resolveColor(id);
    }

    public int color(int id) {
        return resolveColor(id);
    }

    public int backgroundColor(int id) {
        return resolveColor(id);
    }

    public Drawable getDrawable(int id) {
        return loadDrawable(id);
    }

    public Drawable drawable(int id) {
        return loadDrawable(id);
    }

    public Drawable featureImage(int id) {
        return loadDrawable(id);
    }

    public static void setBackground(View view, Drawable drawable) {
        applyBackground(view, drawable);
    }

    public static void bg(View view, Drawable drawable) {
        applyBackground(view, drawable);
    }
}
