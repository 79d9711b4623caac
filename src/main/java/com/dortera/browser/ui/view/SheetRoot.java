package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the profiles sheet: like the other sheets' roots, the backdrop fills it and the sheet
 * (SheetMain) sits at its bottom.
 */
public class SheetRoot extends ConstraintLayout {

    public SheetRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
