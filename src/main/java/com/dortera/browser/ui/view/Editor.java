package com.dortera.browser.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * A text field that follows the theme: light text on dark surfaces and dark text on light ones.
 */
public class Editor extends AppCompatEditText {
    /** The page whose address this field shows (the address bar sets it). */
    public Object boundPage;

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    /** The text typed, or null when the field is empty or holds only spaces (callers refuse it). */
    public String getValue() {
        Editable text = getText();
        return text == null || text.toString().trim().isEmpty() ? null : text.toString();
    }

    /** Re-applies the text colours of the current theme. */
    public void refresh() {
        BrowserActivity activity = Views.activity(getContext());
        if (activity == null || activity.themeHelper == null) {
            return;
        }
        boolean dark = ThemeSwitcher.isDarkColor(activity.themeHelper.backgroundColor);
        setTextColor(dark ? 0xFFFFFFFF : 0xDE000000);
        setHintTextColor(dark ? 0x80FFFFFF : 0x61000000);
    }
}
