package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside a sheet or panel. A downward drag that starts while the list is at its top
 * moves the linked SheetMain (setMain) instead of scrolling.
 */
public class SheetList extends RecyclerView {
    public View main;
    /** Off while an item is dragged, so the drag does not pull the sheet. */
    public boolean pullEnabled = true;
    public final float[] down = new float[1];

    public SheetList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMain(View main) {
        this.main = main;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pullEnabled && SheetMain.pull(main, this, event, down)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
