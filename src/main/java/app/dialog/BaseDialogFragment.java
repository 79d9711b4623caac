/*
 * Base for centered dialog fragments. onCreate stores the activity as host, and onCreateView
 * delegates to the two-argument overload that subclasses supply. onViewCreated keeps the root and
 * sets outside-touch and tap-to-dismiss from the "lazy" argument, and onStart sizes the window.
 * findBoundObject looks up the object held by the activity's surfaceHelper under the "bind"
 * argument and remembers that key, so onDestroy can remove the entry. Back presses reach cancel
 * through the BackPressDialog built in onCreateDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.background.AppUtils;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;
    public BrowserActivity host;
    public String bindKey;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bindKey != null) {
            ((BrowserActivity) getActivity()).surfaceHelper.remove(bindKey);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            float density = metrics.density;
            if (density <= 0.0f || metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
                // When the display metrics are unusable, both dimensions fall back to
                // wrap_content.
                window.setLayout(-2, -2);
            } else {
                // 80% of the screen width in dp, capped at 320dp
                int width = (int) AppUtils.percentOf(80, (long) (metrics.widthPixels / density));
                // The cap works in dp before converting back: if the percentage came to 400dp, the
                // cap gives 320dp, which is 640px at density 2.
                window.setLayout((int) (Math.min(width, 320) * metrics.density), -2);
            }
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        rootView = root;

        Dialog dialog = getDialog();
        boolean lazy = getArguments() != null && getArguments().getBoolean("lazy");

        if (dialog != null) dialog.setCanceledOnTouchOutside(lazy);
        // With lazy set, a tap on the root view itself dismisses through ActionClickListener kind
        // 0.
        if (lazy) root.setOnClickListener(new ActionClickListener(this, 0));
        if (dialog != null) dialog.getWindow().setWindowAnimations(R.style.DialogSlide);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BackPressDialog(this, requireContext(), getTheme(), 0);
    }

    @SuppressWarnings("unchecked")
    public final <T> T findBoundObject() {
        if (getArguments() != null) {
            // The key is stored even when it is null, so onDestroy removes an entry only when a
            // bind key was given.
            bindKey = getArguments().getString("bind");
            return (T) ((BrowserActivity) getActivity()).surfaceHelper.get(bindKey);
        }
        return null;
    }

    public void cancel() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (BrowserActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses override the two-argument form; this base version returns null from it, which
        // gives no view.
        return onCreateView(inflater, container);
    }

    /** The dialogs build their view from the inflater and container only. */
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /** Closes the dialog: with state loss allowed when the state may already be saved. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
