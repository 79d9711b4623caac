/*
 * Clips a child image view to a rounded square whose corner radius is 30% of the shorter side.
 * setPicture and setImage both fill that child and choose its layer type to suit the content.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture clipped to a rounded square (profile and site icons). A null picture clears it.
 */
public class Squircle extends FrameLayout {
    public final AppCompatImageView image;

    public Squircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new AppCompatImageView(context);
        // Center-crop fills the whole clipped area, cutting off overflow instead of leaving empty
        // bands.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius grows with the view: a 48×40 px view gets min(48, 40) × 0.3 = 12 px
                // corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) * 0.3f);
            }
        });
        setClipToOutline(true);
    }

    public void setPicture(Drawable picture) {
        // Picture (SVG) drawables need a software layer to draw.
        image.setLayerType(picture instanceof android.graphics.drawable.PictureDrawable ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        image.setImageDrawable(picture);
    }

    public void setImage(Bitmap bitmap) {
        // Clears any software layer left by an earlier PictureDrawable, since a bitmap does not
        // need it.
        image.setLayerType(LAYER_TYPE_NONE, null);
        image.setImageBitmap(bitmap);
    }
}
