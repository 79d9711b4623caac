package com.dortera.browser.core;

import C.A0_2;
import C.B0_2;
import C.C0_2;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the current surface color and pushes it into the app night mode, the host window, open
 * sheets and observers.
 */
public final class ViewInflater extends androidx.databinding.a_2 {

    public final BrowserActivity activity;

    public int backgroundColor;

    public boolean updating;

    public final UiModeManager uiModeManager;

    public final androidx.databinding.k_2 colorObservable;

    public ViewInflater(BrowserActivity activity) {
        this.activity = activity;
        // The alpha is 0x7F, so no opaque color equals this start value and the first applyColor
        // with an opaque color never returns early.
        this.backgroundColor = 0x7FFFFFFF;
        this.colorObservable = new androidx.databinding.k_2();
        this.uiModeManager = (UiModeManager)activity.getSystemService(Context.UI_MODE_SERVICE);
    }

    public static void applyBackground(View paramView, Drawable paramDrawable) {
        // Cloning the constant state and mutating gives this view its own drawable, so tint or
        // bounds changes don't leak into other users of the same resource.
        paramView.setBackground(paramDrawable.getConstantState().newDrawable().mutate());
    }

    public int resolveColor(int paramInt) {
        // The surface color follows applyColor; every other id comes from resources.
        return (paramInt == R.color.surface) ? backgroundColor : activity.getColor(paramInt);
    }

    public static View inflate(BrowserActivity activity, int paramInt, ViewGroup paramViewGroup, boolean attachToRoot) {
        Context context;

        // Without a parent there is no view context, so inflation falls back to the application
        // context and its theme.
        if (paramViewGroup == null)
            context = activity.getApplicationContext();
        else
            context = paramViewGroup.getContext();

        androidx.databinding.p_2 binding = androidx.databinding.f_2.b(LayoutInflater.from(context), paramInt, paramViewGroup, attachToRoot);
        binding.n(activity.themeHelper);
        return binding.x;
    }
    
    public static View inflateWith(BrowserActivity activity, LayoutInflater paramLayoutInflater, int paramInt, ViewGroup paramViewGroup) {
        androidx.databinding.p_2 binding = androidx.databinding.f_2.b(paramLayoutInflater, paramInt, paramViewGroup, false);
        binding.n(activity.themeHelper);
        return binding.x;
    }

    public static boolean isDarkColor(int color) {
        return w.b_2.e(color) < 0.4f;
    }

    public Drawable loadDrawable(int paramInt) {
        return activity.getTheme().getDrawable(paramInt);
    }

    public static Integer readUiScaling(Context context) {
        // -100 marks "never set" and maps to null; a stored -100 is also reported as null.
        int i = context.getSharedPreferences(context.getPackageName(), 0).getInt("ui-scaling", -100);
        if (i == -100)
            return null;
        return i;
    }

    public void applyColor(Integer color, androidx.appcompat.app.i_2 host) {

        // Guards against re-entry from the delegate refresh and observers below; every exit path
        // must clear it.
        if(updating)
            return;

        updating = true;

        // Null means follow the system night mode.
        if (color == null) {
            boolean isDark = uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
            color = activity.getColor(isDark ? R.color.night_surface : R.color.day_surface);
        }

        // Same color: skip the night-mode switch and the window work, releasing the guard first.
        if(backgroundColor == color) {
            updating = false;
            return;
        }

        backgroundColor = color;

        // Dark backgrounds select mode 2 and light ones mode 1.
        int nightMode = isDarkColor(color) ? 2 : 1;

        // Switch the app-wide default night mode and refresh every live delegate
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (androidx.appcompat.app.o_2.d != nightMode) {
            androidx.appcompat.app.o_2.d = nightMode;
            // The delegate list is walked under its lock; cleared weak references yield null and
            // are skipped.
            synchronized (androidx.appcompat.app.o_2.B) {
                l.a_2 delegates = new l.a_2(androidx.appcompat.app.o_2.A);
                while (delegates.hasNext()) {
                    androidx.appcompat.app.o_2 delegate = (androidx.appcompat.app.o_2) ((WeakReference) delegates.next()).get();
                    if (delegate != null)
                        ((androidx.appcompat.app.z_2) delegate).m(true, true);
                }
            }
        }

        b(0);

        if(host != null) {

            boolean isDark = isDarkColor(backgroundColor);

            Window window = host.getWindow();
            // Touching the decor view first makes sure it exists before an insets controller is
            // built on the window.
            window.getDecorView();

            u.c_2 windowInsetsController;

            if(Build.VERSION.SDK_INT >= 35)
                windowInsetsController = new C0_2(window);
            else if (Build.VERSION.SDK_INT >= 30)
                windowInsetsController = new B0_2(window);
            else
                windowInsetsController = new A0_2(window);

            window.getDecorView().setBackgroundColor(backgroundColor);

            windowInsetsController.u(!isDark);
            windowInsetsController.t(!isDark);

            // Below API 35 the bars are made transparent so the decor color set above shows
            // through them.
            if(Build.VERSION.SDK_INT < 35) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            if(host instanceof BrowserActivity)
                ((BrowserActivity)host).updateLayerColor();

            // Only sheets with a live dialog window are updated; the rest are skipped.
            for (androidx.fragment.app.v_2 fragment : (List<androidx.fragment.app.v_2>) host.m().c.t()) {
                if (fragment instanceof BaseSheetFragment) {

                    BaseSheetFragment sheet = (BaseSheetFragment)fragment;

                    Dialog dialog = sheet.dialog;

                    if(dialog != null) {
                        Window dialogWindow = dialog.getWindow();

                        if (dialogWindow != null) {
                            dialogWindow.getDecorView();

                            u.c_2 dialogWindowInsetsController;

                            if(Build.VERSION.SDK_INT >= 35)
                                dialogWindowInsetsController = new C0_2(dialogWindow);
                            else if (Build.VERSION.SDK_INT >= 30)
                                dialogWindowInsetsController = new B0_2(dialogWindow);
                            else
                                dialogWindowInsetsController = new A0_2(dialogWindow);

                            dialogWindowInsetsController.t(!isDark);

                            sheet.updateHandleColor();
                        }
                    }
                }
            }
        }

        // Observers run after the windows are updated and while the guard is still set, so an
        // applyColor they trigger returns at once.
        colorObservable.d(color);

        updating = false;
    }
}
