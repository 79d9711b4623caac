// Stand-in for the Pikolo colour-picker library (com.github.madrapps:pikolo is not served on Maven
// Central; the app carries it under the package com.cytavel.pikolo): only what this project calls.
package com.cytavel.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cytavel.pikolo.listeners.OnColorSelectionListener;

/**
 * A hue bar: touching it at a point picks the hue under it, keeping the current colour's
 * saturation and lightness, and tells the listener.
 */
public class HSLColorPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];
    private int color = Color.WHITE;
    private OnColorSelectionListener listener;

    public HSLColorPicker(Context context) {
        this(context, null);
    }

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColorSelectionListener(OnColorSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        if (width <= 0) return false;
        Color.colorToHSV(color, hsv);
        hsv[0] = Math.max(0f, Math.min(359f, 360f * event.getX() / width));
        if (hsv[1] == 0f) hsv[1] = 1f;
        if (hsv[2] == 0f) hsv[2] = 1f;
        setColor(Color.HSVToColor(hsv));
        if (listener != null) listener.onColorSelected(color);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        for (int x = 0; x < width; x += 4) {
            paint.setColor(Color.HSVToColor(new float[]{360f * x / Math.max(1, width), 1f, 1f}));
            canvas.drawRect(x, 0, x + 4, getHeight(), paint);
        }
    }
}
