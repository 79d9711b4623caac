package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.ui.RangeCallback;
import com.dortera.browser.R;
import events.CompletionListener;

/**
 * The body of a bottom sheet. It is laid out just below the visible area and shown by a negative
 * translationY equal to the visible height: on its first layout it reports its height to
 * rangeCallback (which animates it up), and it can be dragged down; released below two thirds of
 * its height it calls dismissCallback, otherwise it reports the new visible height. Lists and web
 * views inside (SheetList, SheetHttp) hand a downward drag that starts at their top to it.
 * Without a rangeCallback (a panel) it is a plain vertical LinearLayout.
 */
public class SheetMain extends LinearLayout {
    public RangeCallback rangeCallback;
    public CompletionListener dismissCallback;
    /** The visible height in pixels. */
    public int offset;
    public boolean revealed;
    public boolean dragging;
    public float downY;
    public float startOffset;
    public final int touchSlop;

    public SheetMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (rangeCallback == null || h <= 0) {
            return;
        }
        // First layout: reveal the whole sheet. Later size changes keep it fully shown when it was.
        if (!revealed || offset >= oldh) {
            revealed = true;
            moveTo(h);
        }
    }

    public final void moveTo(int visible) {
        int previous = offset;
        offset = Math.max(0, Math.min(visible, getHeight()));
        rangeCallback.onRangeChanged(getHeight(), offset, previous);
    }

    /** Starts a drag at the given raw y; returns false when this sheet cannot be dragged. */
    public final boolean beginDrag(float rawY) {
        if (rangeCallback == null) {
            return false;
        }
        dragging = true;
        downY = rawY;
        startOffset = -getTranslationY();
        animate().cancel();
        return true;
    }

    public final void dragTo(float rawY) {
        float visible = startOffset - Math.max(0f, rawY - downY);
        setTranslationY(-Math.max(0f, visible));
    }

    public final void endDrag() {
        dragging = false;
        int visible = (int) -getTranslationY();
        if (visible < getHeight() * 2 / 3 && dismissCallback != null) {
            dismissCallback.onComplete();
            return;
        }
        moveTo(visible < offset ? offset : visible);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (rangeCallback == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // A clear downward move on a part that does not scroll itself drags the sheet.
                return event.getRawY() - downY > touchSlop && beginDrag(downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rangeCallback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginDrag(event.getRawY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragTo(event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Lets a scrolling child (at the top of its content) pull the sheet: returns true while the
     * event belongs to a sheet drag.
     */
    public static boolean pull(View main, View child, MotionEvent event, float[] down) {
        if (!(main instanceof SheetMain)) {
            return false;
        }
        SheetMain sheet = (SheetMain) main;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down[0] = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (sheet.dragging) {
                    sheet.dragTo(event.getRawY());
                    return true;
                }
                if (event.getRawY() - down[0] > sheet.touchSlop && !child.canScrollVertically(-1)
                        && sheet.getTag(R.id.expand_end) != Boolean.FALSE) {
                    return sheet.beginDrag(down[0]);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sheet.setTag(R.id.expand_end, null);
                if (sheet.dragging) {
                    sheet.endDrag();
                    return true;
                }
                return false;
            default:
                return sheet.dragging;
        }
    }
}
