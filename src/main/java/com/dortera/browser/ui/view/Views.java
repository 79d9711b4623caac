package com.dortera.browser.ui.view;

import android.content.Context;
import android.content.ContextWrapper;

import com.dortera.browser.core.BrowserActivity;

/**
 * Helpers shared by the custom views.
 */
public final class Views {

    private Views() {
    }

    /** The BrowserActivity a view was inflated for, or null (e.g. in a preview). */
    public static BrowserActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof BrowserActivity) {
                return (BrowserActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
