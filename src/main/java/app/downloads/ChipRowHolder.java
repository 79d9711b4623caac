/*
 * Builds a horizontal row of filter chips. It inflates the row layout and backs the inner
 * RecyclerView with a ListAdapter created with this holder. The chip data lives in items, and chip
 * holders read it from there. filter is assigned from outside, and while it is null no chip shows
 * as selected.
 */
package app.downloads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ListAdapter;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetDownloadsHolder;

import java.util.ArrayList;

public final class ChipRowHolder extends RecyclerView.ViewHolder
{
	public final BrowserActivity activity;
	
	public SheetDownloadsHolder filter;
	public final ArrayList items = new ArrayList();
	
	public final ListAdapter adapter;
	
	public ChipRowHolder(BrowserActivity activity, ViewGroup parent)
	{
		super(ThemeSwitcher.inflate(activity, R.layout.element_download_fltr, parent, false));
		final View itemView = this.itemView;
		this.activity = activity;
		this.adapter = new ListAdapter(2, this);
		final RecyclerView list = itemView.findViewById(R.id.back_top_complete);
		list.setAdapter(this.adapter);
		activity.getApplicationContext();
		// Orientation 0 is RecyclerView.HORIZONTAL and reverseLayout is false, so chips run from
		// the start edge in list order.
		list.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), 0, false));
	}
}
