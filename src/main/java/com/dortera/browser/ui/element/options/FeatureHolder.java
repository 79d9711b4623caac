/*
 * Shows the options-panel row that opens the profile sheet. A tap reaches the default branch of
 * OptionClickListener through kind 5, which opens ProfileSheet and dismisses the panel. Each bind
 * records a BPP_FEATURE event with the page tracker, so the event fires again every time the row
 * is rebound.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.panel.PanelOptions;

import binding.Bindable;

public final class FeatureHolder extends RecyclerView.ViewHolder implements Bindable {

    public final PanelOptions panel;
    
	public FeatureHolder(PanelOptions panel, ViewGroup root) {
		super(ThemeSwitcher.inflate(panel.activity, R.layout.element_options_user, root, false));
		View view = itemView;
		this.panel = panel;
	    view.setOnClickListener(new OptionClickListener(5, panel));
	}
	
	@Override
	public void bind(int pos) {
		panel.activity.pageTracker.track(Assist$Feature.BPP_FEATURE);
		if (false) {
		    AppUtils.postDelayed2(new ActionRunnable(2, this), 500);
        }
	}
	
}
