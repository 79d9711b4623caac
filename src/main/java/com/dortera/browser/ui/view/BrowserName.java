/*
 * Reads the profile name once, in the constructor, from the activity's current user.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.browser.store.StoredItem;

import com.dortera.browser.core.BrowserActivity;

/**
 * Shows the name of the window's profile.
 */
public class BrowserName extends AppCompatTextView {

    public BrowserName(Context context, AttributeSet attrs) {
        super(context, attrs);
        BrowserActivity activity = Views.activity(context);
        if (activity != null && activity.currentUser != null) {
            Object user = activity.currentUser.get();
            // If there is no activity or user, or the user is not a StoredItem, the text stays as
            // the layout set it.
            if (user instanceof StoredItem) {
                setText(((StoredItem) user).title);
            }
        }
    }
}
