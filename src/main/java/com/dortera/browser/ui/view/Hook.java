package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that reports its attachment to the window, so a list row can register its observers
 * only while it is on screen.
 */
public class Hook extends FrameLayout {

    public enum Mode {
        ATTACHED, DETACHED
    }

    public ModeListener modeListener;

    public Hook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (modeListener != null) {
            modeListener.onModeChanged(Mode.ATTACHED);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (modeListener != null) {
            modeListener.onModeChanged(Mode.DETACHED);
        }
    }
}
