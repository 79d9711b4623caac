/*
 * A layout that passes changes of its own visibility to an optional IntCallback, with the new View
 * visibility constant as the value.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.IntCallback;

/**
 * A container that reports its own visibility changes (e.g. the VPN status row).
 */
public class Visibility extends LinearLayoutCompat {
    public IntCallback visibilityListener;

    public Visibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibilitylistener(IntCallback listener) {
        this.visibilityListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, so only changes of
        // this view itself reach the listener; without a listener nothing is reported.
        if (changedView == this && visibilityListener != null) {
            visibilityListener.onValue(visibility);
        }
    }
}
