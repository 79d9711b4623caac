package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView inside a sheet: a downward drag that starts while the page is scrolled to its top
 * moves the linked SheetMain.
 */
public class SheetHttp extends WebView {
    public View main;
    public final float[] down = new float[1];
    private boolean pulling;

    public SheetHttp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMain(View main) {
        this.main = main;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (SheetMain.pull(main, this, event, down)) {
            if (!pulling) {
                pulling = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        pulling = false;
        return super.dispatchTouchEvent(event);
    }
}
