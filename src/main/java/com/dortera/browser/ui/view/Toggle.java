package com.dortera.browser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.ToggleCallback;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * An on/off switch drawn as a rounded track with a round thumb. flip() changes the state and tells
 * the callback; setChecked only shows a state. The thumb slides to its new side on the next frames
 * (SheetTask kind 25 calls update()). It takes no taps itself: a finger on it reaches its row,
 * whose listener flips it and keeps the choice.
 */
public class Toggle extends View {
    /** Read to make sure the class is initialised before a posted update runs. */
    public static final int STATE = 0;

    public boolean checked;
    public ToggleCallback callback;
    /** Thumb position, 0 (off) to 1 (on). */
    public float position;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();

    public Toggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ToggleCallback callback) {
        this.callback = callback;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        position = checked ? 1f : 0f;
        invalidate();
    }

    public void flip() {
        checked = !checked;
        post(new com.dortera.browser.ui.sheet.SheetTask(25, this));
        if (callback != null) {
            callback.onToggle(checked);
        }
    }

    /** Moves the thumb a step towards the current state, until it arrives. */
    public void update() {
        float target = checked ? 1f : 0f;
        float step = 0.2f;
        position = Math.abs(target - position) <= step ? target : position + Math.signum(target - position) * step;
        invalidate();
        if (position != target) {
            postOnAnimation(new com.dortera.browser.ui.sheet.SheetTask(25, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Views.dp(getContext(), 40), widthMeasureSpec), resolveSize(Views.dp(getContext(), 24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float trackHeight = h * 0.6f;
        BrowserActivity activity = Views.activity(getContext());
        boolean dark = activity != null && activity.themeHelper != null && ThemeSwitcher.isDarkColor(activity.themeHelper.backgroundColor);
        int on = 0xFF3D7BF7;
        int off = dark ? 0x61FFFFFF : 0x61000000;
        track.set(0, (h - trackHeight) / 2f, w, (h + trackHeight) / 2f);
        paint.setColor(position > 0.5f ? on : off);
        paint.setAlpha(position > 0.5f ? 128 : 97);
        canvas.drawRoundRect(track, trackHeight / 2f, trackHeight / 2f, paint);
        float radius = h / 2f;
        float cx = radius + (w - 2 * radius) * position;
        paint.setColor(position > 0.5f ? on : (dark ? 0xFFBDBDBD : 0xFFFAFAFA));
        canvas.drawCircle(cx, h / 2f, radius * 0.9f, paint);
    }

    /** flip under the name some rows call it by. */
    public void toggle() {
        flip();
    }
}
