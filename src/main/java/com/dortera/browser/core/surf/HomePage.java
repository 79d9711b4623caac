package com.dortera.browser.core.surf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.BrowserActivity;

import java.util.ArrayList;

/**
 * The home page of dortera://home, drawn over the empty page of that URL: a list whose rows are
 * the speed-dial card (APPS) for normal tabs, or the incognito card (INCO).
 */
public final class HomePage extends RecyclerView {

    public enum Type {
        APPS, INCO, FOOT
    }

    public final BrowserActivity browser;
    public final ArrayList<Type> pageList = new ArrayList<>();
    public final HomePageAdapter adapter;
    /** The home tab shown here; its state Bundle keeps the home page's own state. */
    public DorteraWebView unusedTab;

    public HomePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        while (!(context instanceof BrowserActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        this.browser = (BrowserActivity) context;
        setLayoutManager(new LinearLayoutManager(getContext()));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.adapter = new HomePageAdapter(this);
        setAdapter(this.adapter);
        setOnTouchListener(new HomeTouchListener(this));
    }

    /**
     * Shows the home page of the given tab. animate fades it in, as when it was hidden before.
     */
    public final void setSelectedPage(DorteraWebView webView, boolean animate) {
        this.unusedTab = webView;
        new HomeRefreshTask(this, webView).run();
        if (animate) {
            setAlpha(0.0f);
            animate().alpha(1.0f).setDuration(250).start();
        } else {
            setAlpha(1.0f);
        }
    }
}
