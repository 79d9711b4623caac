/*
 * Shows the icon of the current search engine and keeps it current. On attach it registers its
 * listener on the activity's engine field and refreshes at once. Each update reads the field,
 * looks up an icon for the engine and falls back to the generic search drawable. On detach it
 * removes the same listener, so updates arrive only while the view is on screen.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableField;

import app.ui.FindIconListener;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.Search$Engine;

/**
 * The address panel's search icon: the icon of the chosen search engine, or the plain search icon
 * when the engine has none. It follows the engine setting while attached.
 */
public class FindIcon extends AppCompatImageView {
    public final BrowserActivity activity;
    /**
     * One listener instance is kept so that the exact object registered on attach can be removed
     * on detach.
     */
    public final FindIconListener listener = new FindIconListener(this, 0);

    public FindIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = Views.activity(context);
    }

    public ObservableField engineField() {
        // Null when the view is not inside a BrowserActivity or the session task is not set yet;
        // callers then skip registration, and update shows the default icon.
        return activity == null || activity.sessionTask == null ? null : (ObservableField) activity.sessionTask.d;
    }

    public void update() {
        ObservableField field = engineField();
        Search$Engine engine = field == null ? null : (Search$Engine) field.get();
        Integer icon = engine == null ? null : androidx.room.g.l(engine);
        // Any missing link (no field, no engine, or no icon for the engine) ends at
        // R.drawable.ic_site_search.
        setImageResource(icon != null ? icon : R.drawable.ic_site_search);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObservableField field = engineField();
        if (field != null) {
            field.addOnPropertyChangedCallback(listener);
        }
        // Refreshes right away, because changes made while the view was detached were not
        // observed.
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ObservableField field = engineField();
        if (field != null) {
            field.removeOnPropertyChangedCallback(listener);
        }
    }
}
