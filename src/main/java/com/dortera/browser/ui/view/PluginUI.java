package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.DeferredAction;
import app.plugin.PluginPanel;
import app.ui.AnimatorTask;
import app.ui.ViewBindingHelper;

import com.dortera.browser.core.BrowserActivity;

/**
 * A toolbar plugin button (video, audio or image sniffer, reader mode ...). Its icon comes from
 * android:src; the content is inflated by ViewBindingHelper (kind 0). setHighlighted pops the
 * button in or out (overlay, AnimatorTask kind 0); the first time it shows, the feature's use is
 * recorded (SheetTask kind 24).
 */
public class PluginUI extends LinearLayoutCompat {
    public final BrowserActivity browser;
    public final int iconRes;
    public Image icon;
    public final AnimatorTask overlay;
    public PluginPanel panel;
    public boolean active;
    public boolean shown;
    public boolean shownOnce;

    public PluginUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        browser = Views.activity(context);
        iconRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        overlay = new AnimatorTask(this, this, 0);
        if (browser != null) {
            new ViewBindingHelper(this, browser, this).bind();
        }
    }

    public void setHighlighted(boolean highlighted) {
        active = highlighted;
        post(new DeferredAction(8, this, highlighted));
    }
}
