/*
 * Supplies the home page list to a RecyclerView, with one row per entry of homePage.pageList and
 * each entry's HomePage.Type ordinal as its view type. The view type picks the holder class.
 * Binding reaches only holders that implement Bindable, and attach and detach events reach only
 * holders that implement ObservableItem.
 */
package com.dortera.browser.core.surf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import app.dial.DialAdapter;
import dial.DialFooterHolder;
import dial.DialSectionHolder;
import holder.FallbackViewHolder;
import binding.Bindable;
import observe.ObservableItem;

public final class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final HomePage homePage;

	public HomePageAdapter(HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Indexing values() and then taking ordinal() gives viewType back, but it throws for an
		// out-of-range type; types 0 to 2 get dial holders and any other valid type gets
		// FallbackViewHolder.
		return switch (HomePage.Type.values()[viewType].ordinal()) {
			case 0 -> new DialAdapter(homePage.browser, parent, homePage);
			case 1 -> new DialSectionHolder(homePage.browser, parent);
			case 2 -> new DialFooterHolder(
					ThemeSwitcher.inflate(homePage.browser, R.layout.dial_footer, parent, false), 0);
			default -> new FallbackViewHolder(homePage.browser, parent);
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof Bindable) {
			((Bindable) holder).bind(position);
		}
	}

	@Override
	public int getItemCount() {
		return homePage.pageList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// This ordinal is the viewType that onCreateViewHolder turns back into a holder, so the
		// two methods must agree on the HomePage.Type order.
		return homePage.pageList.get(position).ordinal();
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof ObservableItem) {
			((ObservableItem) holder).onAttach();
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof ObservableItem) {
			((ObservableItem) holder).onDetach();
		}
	}
}
