package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the profiles sheet: a vertical container.
 */
public class SheetRoot extends LinearLayout {

    public SheetRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
