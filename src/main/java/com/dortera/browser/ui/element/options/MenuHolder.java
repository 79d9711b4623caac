/*
 * Hosts one nested grid in the options panel. Kind 1 gives the two-column more grid, using
 * element_options_more and MenuAdapter kind 0. Other kinds give the three-column home grid, using
 * element_options_home and MenuAdapter kind 2. The holder owns items and the adapter. bind refills
 * items with a fixed set of enum entries and notifies the adapter, and child holders read items
 * back by position when they bind or are clicked. context and panel are exposed so those children
 * can open sheets and dismiss the panel.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.panel.PanelOptions;

import java.util.ArrayList;

import binding.Bindable;

public final class MenuHolder extends RecyclerView.ViewHolder 
	                                  implements Bindable {

	public final int kind;
	public final BrowserActivity context;
	public final PanelOptions panel;
	public final ArrayList items;
	/**
	 * Both branches assign a MenuAdapter with this holder as owner, so the child holders can reach
	 * items through it.
	 */
	public final RecyclerView.Adapter adapter;
	
	public MenuHolder(PanelOptions panel, ViewGroup root, int kind) {
	    super(ThemeSwitcher.inflate(panel.activity, 
	                                (kind == 1)?R.layout.element_options_more
	                                               :R.layout.element_options_home, root, false));
	    View view = itemView;
		this.kind = kind;
        switch (kind) {
            case 1: {
                items = new ArrayList();
                this.panel = panel;
                context = panel.activity;
                adapter = new MenuAdapter(0, this);
                RecyclerView recycler = view.findViewById(R.id.list);
                recycler.setAdapter(adapter);
                Object obj = GridLayoutManager.DEFAULT_SPAN_COUNT;
                panel.activity.getApplicationContext();
                recycler.setLayoutManager(new GridLayoutManager(panel.activity, 2));
                break;
            }
			default: {
			items = new ArrayList();
			context = panel.activity;
			this.panel = panel;
			adapter = new MenuAdapter(2, this);
            RecyclerView listRecycler = (RecyclerView)view.findViewById(R.id.listRecyclerView);
            listRecycler.setAdapter(adapter);
            listRecycler.setLayoutManager(new GridLayoutManager(panel.activity, 3));
			break;
		    }
		}
	}
	
	@Override
	public void bind(int pos) {
        switch (kind) {
            case 0:
                // Clearing before adding stops repeated binds from piling up entries. For example,
                // three binds still leave three home entries, not nine.
                items.clear();
				items.add(Home$Type.MAKE_DEFAULT);
				items.add(Home$Type.RATE_US);
				items.add(Home$Type.REPORT_BUG);

                adapter.notifyDataSetChanged();
                break;
            default:
                items.clear();
                items.add(More$Action.HISTORY);
                items.add(More$Action.BOOKMARKS);
				items.add(More$Action.DOWNLOADS);
                items.add(More$Action.PAGES);

                // The whole list is replaced, so every tile is redrawn rather than single
                // positions being notified.
                adapter.notifyDataSetChanged();
		}
	}
	
}
