/*
 * Holds the state of a horizontal bar of Pull$Type shortcuts together with the RecyclerView that
 * shows it. Its holders come from MultiAdapter with position 0, read dragState, visibility and
 * lastTouch, and redraw whenever one of these changes. Tint colours come from applyTheme, which
 * runs once in the constructor and again through the callback registered on the theme's colour
 * observable.
 */
package com.dortera.browser.core.surf;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import app.background.AppUtils;

import java.util.ArrayList;

public final class ShortcutBar {

	public final ObservableField visibility = new ObservableField();
	public final ObservableField lastTouch = new ObservableField();
	public final MultiAdapter adapter;
	public final RecyclerView recycler;
	public final ArrayList<Pull$Type> items = new ArrayList<>();
	public final ObservableField dragState = new ObservableField();

	public DragTracker selected;

	public final SurfToolbar view;

	public int hoverIndex;

	public int touchX;
	public int touchY;

	public int tintOn;
	public int tintOff;

	public long lastUpdate;

	public final int itemSize;
	public final int itemPadding;

	public ShortcutBar(SurfToolbar view) {
		this.view = view;
		// Sizes are converted from dp: 5dp of padding and 50dp per item, for example 10 and 100
		// pixels at a density of 2.
		this.itemPadding = (int) AppUtils.dpToPx(5, view.browser.getBaseContext());
		this.itemSize = (int) AppUtils.dpToPx(50, view.browser.getBaseContext());
		// applyTheme runs before the adapter exists, so its lastTouch update reaches no holders
		// yet.
		applyTheme();
		view.browser.themeHelper.colorObservable.addOnPropertyChangedCallback(new androidx.databinding.o_2(4,this));
		adapter = new MultiAdapter(0, this);
		recycler = view.rootLayout.findViewById(R.id.arch_dash_bar);
		recycler.setClipToOutline(true);
		recycler.setAdapter(adapter);
		((View) recycler.getParent()).getContext();
		recycler.setLayoutManager(new LinearLayoutManager(view.browser, LinearLayoutManager.HORIZONTAL, false));
	}

	public void applyTheme() {
		SurfToolbar surf = view;
		ThemeSwitcher themeHelper = surf.browser.themeHelper;
		if(themeHelper.backgroundColor == themeHelper.activity.getColor(R.color.night_surface) ||
				themeHelper.backgroundColor == themeHelper.activity.getColor(R.color.day_surface)){
			// The brand colour is used only when the background is the plain day or night surface
			// colour; any other background uses the icon tint for both states.
			tintOn = surf.browser.getColor(R.color.brand);
		}
		else {
			tintOn = surf.browser.themeHelper.resolveColor(R.color.icon_tint);
		}
		tintOff = surf.browser.themeHelper.resolveColor(R.color.icon_tint);
		// A new Long each time makes ObservableField see a changed value and notify, so attached
		// holders re-tint through their alphaListener.
		Long now = System.currentTimeMillis();
		lastTouch.set(now);
	}
}
