package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.dortera.browser.core.BrowserActivity;

/**
 * The window's back handler (a project class under a library package name): every back press
 * goes through BrowserActivity.handleBackPress.
 */
public final class F_2 extends OnBackPressedCallback {
    public final BrowserActivity activity;

    public F_2(BrowserActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.handleBackPress();
    }
}
