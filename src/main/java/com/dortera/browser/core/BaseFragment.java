package com.dortera.browser.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import app.background.AnimListener;
import app.dialog.ClickDispatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.interfaces.ToggleUI;

/**
 * Base of the panels (tab switcher, page tools, context menu, scanner) that FragmentRegistry lays
 * over the browser. The layout's SheetMain (2131296834) is the panel itself; a tap on the rest of
 * the root closes it. Back presses reach onBackPressed; dismiss animates the panel out and removes
 * it.
 */
public abstract class BaseFragment extends Fragment {
    public BrowserActivity activity;
    public View rootView;
    /** The draggable SheetMain of the layout, or null when the layout has none. */
    public View mainView;
    /** The view that holds the panel's undo bar. */
    public View contentView;
    /** The view faded out on dismiss and removed from its parent at the end. */
    public View overlayView;
    /** The object given to FragmentRegistry.open, read by the panels in onStart. */
    public Object arguments;
    /** The page the panel was opened for, where it needs one. */
    public DorteraWebView surface;
    public PanelManager$Code code;
    /** Larger is newer: back presses go to the newest open panel first. */
    public long sortKey;
    /** When the panel last started; 0 while it is stopped. */
    public long startedAt;
    public boolean dismissing;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BrowserActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ThemeSwitcher.inflateWith(activity, inflater, getLayoutId(), container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        contentView = view;
        overlayView = view;
        mainView = view.findViewById(R.id.sheet_main);
        view.setOnClickListener(new ClickDispatcher(16, this));
        if (mainView != null) {
            mainView.setClickable(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dismissing = false;
        startedAt = System.currentTimeMillis();
        overlayView.setAlpha(0f);
        overlayView.animate().alpha(1f).setDuration(200L).setListener(null).start();
        if (mainView != null) {
            mainView.setTranslationY(activity.getResources().getDisplayMetrics().density * 64f);
            mainView.animate().translationY(0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        startedAt = 0L;
    }

    /** Back closes the panel unless a subclass has a step to undo first. */
    public void onBackPressed() {
        dismiss();
    }

    public void dismiss() {
        if (dismissing || overlayView == null) {
            return;
        }
        dismissing = true;
        overlayView.animate().alpha(0f).setDuration(200L).setListener(new AnimListener(2, this)).start();
    }

    /** Called when the dismiss animation has ended (AnimListener kind 2). */
    public void removePanel() {
        activity.fragmentNav.remove(this);
    }

    /** Shows (SHOW, MAIN) or hides (HIDE) the panel's view, e.g. before the panel is hidden. */
    public void applyToggle(ToggleUI mode) {
        if (rootView != null) {
            rootView.setVisibility(mode == ToggleUI.HIDE ? View.GONE : View.VISIBLE);
        }
    }

    /** Makes this the newest panel. */
    public void activate() {
        sortKey = System.nanoTime();
    }

    /** dismiss under the name the option rows call it by. */
    public void refresh() {
        dismiss();
    }
}
