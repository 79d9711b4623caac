package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ui.ViewBindingHelper;

/**
 * The VPN button: an icon, replaced by a spinner while a connection is made. Its content is
 * inflated from the theme-bound layout by ViewBindingHelper (kind 1).
 */
public class VpnIcon extends FrameLayout {
    public ImageView icon;
    public ProgressBar progress;

    public VpnIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Views.activity(context) != null) {
            new ViewBindingHelper(this, Views.activity(context), this).bind();
        }
    }
}
