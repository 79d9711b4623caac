package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The window's root view (R.id.rootView): the surf, the undo bar, the passcode and the overlays
 * (address panel, consent) are stacked in it.
 */
public class Dortera extends FrameLayout {

    public Dortera(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
