package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.r2_2;

import mhmd.NativeLoader;

/**
 * The EditText widget is a custom implementation of the
 * {@link AppCompatEditText} class that watches its own text changes.
 */
public class EditText extends AppCompatEditText {

    static {
        // Runs once at class initialization, before any instance or native call.
        NativeLoader.classesInit0(451);
    }

    /**
     * Constructs a new EditText instance with the specified context and
     * attributes. A text watcher bound to this EditText is added.
     *
     * @param context The context in which this EditText is created.
     * @param attrs The attributes for this EditText.
     */
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added after super(), so text set from attrs during construction is not seen by this
        // watcher.
        addTextChangedListener(new r2_2(2, this));
    }

    public final native String c();
}
