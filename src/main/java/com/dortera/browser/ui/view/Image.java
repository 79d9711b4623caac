package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that remembers its resource id, so it can be set again after a theme change.
 */
public class Image extends AppCompatImageView {
    public Integer resource;

    public Image(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        resource = resId;
        super.setImageResource(resId);
    }
}
