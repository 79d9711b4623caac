/*
 * A custom LinearLayoutCompat reads an icon resource from its XML attributes, using the default
 * filter icon when none is found. It then hands itself to a ViewController, with the view_plugin
 * layout, and to an EventBinder. Once attached to a window, it forwards the attach to the
 * controller.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.R;
import com.dortera.browser.Styleables;

import j5.ViewController;
import j5.EventBinder;

import binding.Bindable;

public class Plugin extends LinearLayoutCompat implements Bindable {

    public ViewController viewController;
    public EventBinder eventBinder;
    public int iconResId;
    public boolean ready;

    public Plugin(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.PLUGIN, 0, 0);
        int iconResId = 0;
        try {
            // Index 0 is the first attribute of Styleables.PLUGIN, and the default here covers an
            // absent attribute.
            iconResId = arr.getResourceId(0, R.drawable.ico_filter_objects);
        } catch (Exception ignored) {

        } finally {
            // Recycling in finally returns the TypedArray even when reading throws.
            arr.recycle();
        }
        // Fall back to the default icon when none could be read
        if (iconResId == 0) iconResId = R.drawable.ico_filter_objects;
        this.iconResId = iconResId;

        this.viewController = new ViewController(this, getBindingTarget(), this,
                R.layout.view_plugin, 0);
        this.eventBinder = new EventBinder(this, this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calling super first lets the view finish its own attach before the controller reacts.
        viewController.onAttached();
    }
}
