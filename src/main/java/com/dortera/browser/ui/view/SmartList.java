/*
 * RecyclerView subclass adding no behaviour; its only constructor takes the arguments used for
 * layout XML inflation.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SmartList extends RecyclerView {
    public SmartList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
