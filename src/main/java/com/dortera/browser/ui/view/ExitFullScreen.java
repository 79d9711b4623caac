package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.ExitFullScreenListener;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.RowClickListener;

/**
 * The button that leaves fullscreen. A back press in fullscreen reveals it (BrowserActivity); it
 * hides itself again 2 s later (exit), and a tap ends fullscreen (RowClickListener kind 12).
 */
public class ExitFullScreen extends AppCompatImageView {

    public ExitFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new RowClickListener(12, this));
    }

    public BrowserActivity getHost() {
        return Views.activity(getContext());
    }

    public void hide() {
        clearAnimation();
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(200L).setListener(new ExitFullScreenListener(this, 1)).start();
    }

    /** The timed hide after the button was revealed; a button already gone stays so. */
    public void exit() {
        if (getVisibility() == VISIBLE) {
            hide();
        }
    }
}
