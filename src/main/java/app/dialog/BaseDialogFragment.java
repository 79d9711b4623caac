package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.q_2;

import app.background.AppUtils;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

public abstract class BaseDialogFragment extends q_2 {

    public View rootView;
    public BrowserActivity host;
    public String bindKey;

    @Override
    public final void B() {
        l0 = true;
        // bindKey is set only once findBoundObject ran with arguments, so the release happens only
        // then.
        if (bindKey != null) {
            ((BrowserActivity) g()).surfaceHelper.release(bindKey);
        }
    }

    @Override
    public final void I() {
        super.I();

        Dialog dialog = N0;
        Window window = dialog != null ? dialog.getWindow() : null;

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            float density = metrics.density;
            // With unusable metrics, wrap content in both directions.
            if (density <= 0.0f || metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
                window.setLayout(-2, -2);
            } else {
                // 80% of the screen width in dp, capped at 320dp
                int width = (int) AppUtils.percentOf(80, (long) (metrics.widthPixels / density));
                window.setLayout((int) (Math.min(width, 320) * metrics.density), -2);
            }
        }
    }

    @Override
    public void K(View root, Bundle savedInstanceState) {
        rootView = root;

        Dialog dialog = N0;
        // The "lazy" argument enables outside-touch cancel and dismissal by tapping the root.
        boolean lazy = A_3 != null && A_3.getBoolean("lazy");

        if (dialog != null) dialog.setCanceledOnTouchOutside(lazy);
        if (lazy) root.setOnClickListener(new ActionClickListener(this, 0));
        if (dialog != null) dialog.getWindow().setWindowAnimations(R.style.DialogSlide);
    }

    @Override
    public final Dialog T() {
        // Mode 0 routes back presses to cancel().
        return new BackPressDialog(this, N(), H0, 0);
    }

    /**
     * Reads the "bind" key and looks it up. Returns null when there are no arguments.
     */
    public final Object findBoundObject() {
        if (A_3 != null) {
            bindKey = A_3.getString("bind");
            return ((BrowserActivity) g()).surfaceHelper.lookup(bindKey);
        }
        return null;
    }

    public void cancel() {
        S(false, false);
    }

    @Override
    public void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        host = (BrowserActivity) g();
    }
}
