/*
 * Clips an image view to a rectangle with 8 dp rounded corners by setting an outline provider and
 * turning on clipping to the outline.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (page previews and thumbnails).
 */
public class Picture extends AppCompatImageView {

    public Picture(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = Views.dp(context, 8);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline uses the view's current size each time it is built, while the radius
                // is fixed from the density at construction.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
