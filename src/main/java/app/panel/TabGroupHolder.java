/*
 * RecyclerView holder for a tab group card in the tabs panel. bind reads the group code, then
 * refreshGroup queries the group's tabs into codes. With no tabs it removes the row, with one tab
 * it replaces the row with a plain tab item, and otherwise it sets the title, selection state and
 * four favicon slots. updateIcon stores tabController.hasKeptTabs over codes in grouped, which
 * isSelectionMode returns.
 */
package app.panel;

import app.dialog.ActionLongClickListener;
import app.tabs.OrderedSet;
import app.tabs.TabItem;
import app.background.AppUtils;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.tabs.Tabs$Type;
import com.dortera.browser.ui.panel.PanelController;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.view.Hook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class TabGroupHolder extends RecyclerView.ViewHolder implements Bindable, PanelController {
	public final BrowserActivity core;
	public final PanelTabs panel;

	public final TextView title;
	public final ImageView icon;

	/**
	 * Member tab codes in query order, rebuilt by refreshGroup and read by updateSelection, reload
	 * and the favicon slots.
	 */
	public final ArrayList<String> codes;
	/**
	 * Four favicon slots in layout order; slot n shows the tab at codes index n, or none when the
	 * group has fewer tabs.
	 */
	public final ArrayList<FaviconHolder> items;

	public String code;

	public final ModeObserver dropHandler;
	public final ModeObserver pressHandler;

	public final TabUpdateListener menuHandler;
	public final BulkListener closeHandler;
	public final TabMoveListener dragHandler;

	public final GroupModeListener hoverHandler;
	public final CompletionListener selectionListener;

	/**
	 * Result of the last updateIcon, returned by isSelectionMode.
	 */
	public boolean grouped;

	public TabGroupHolder(PanelTabs panel, ViewGroup parent) {
		super(ThemeSwitcher.inflate(panel.activity, R.layout.element_tabs_card_group, parent, false));

		this.panel = panel;
		this.core = panel.activity;

		title = itemView.findViewById(R.id.title);
		icon = itemView.findViewById(R.id.icon);

		codes = new ArrayList<>();
		items = new ArrayList<>();

		dropHandler = new ModeObserver(this, 1);
		pressHandler = new ModeObserver(this, 0);

		menuHandler = new TabUpdateListener(this);
		closeHandler = new BulkListener(this, 0);
		dragHandler = new TabMoveListener(this);

		hoverHandler = new GroupModeListener(this);
		selectionListener = new CompletionListener(this);

		// The order of these ids fixes which member tab each favicon slot shows.
		for (int id : new int[] {
				R.id.favicon_0, R.id.favicon_1,
				R.id.favicon_2, R.id.favicon_3
		}) items.add(new FaviconHolder(this, id));

		itemView.findViewById(R.id.card).setClipToOutline(true);

		((Hook) itemView).modeListener = new HookModeListener(this);

		itemView.setOnClickListener(new ClickListener(this, 0));
		itemView.setOnLongClickListener(new ActionLongClickListener(11, this));

		// The card and its close button share ClickListener, told apart by kinds 0 and 1.
		itemView.findViewById(R.id.tab_close).setOnClickListener(new ClickListener(this, 1));
	}

	public void updateIcon() {
		grouped = core.tabController.hasKeptTabs(codes);
		Drawable drawable = panel.getDrawable(grouped ? R.drawable.pin_filled : R.drawable.pin);
		icon.setImageDrawable(drawable);
	}

	public void refreshGroup() {
		// codes is cleared first, so it holds only this query's results.
		codes.clear();

		OrderedSet<String> set = new OrderedSet<>();
		ArrayList<TabItem> list = (ArrayList) core.tabController.searchTabs(code, null);
		for (TabItem item : list) set.add(item.code);
		codes.addAll(set);

		// An empty group drops its row. The step is skipped when getBindingAdapterPosition returns
		// -1, meaning the holder has no adapter position.
		if (codes.size() == 0) {
			int position = getBindingAdapterPosition();
			if (position != -1) {
				panel.tabItems.remove(position);
				panel.tabAdapter.notifyItemRemoved(position);
			}
		} else if (codes.size() == 1) {
			// A group with a single tab left is shown as a plain tab
			int position = getBindingAdapterPosition();
			if (position != -1) {
				// The row becomes a TAB item for the one remaining code, and the adapter rebinds
				// it at the same position.
				panel.tabsList.set(position, new TabItem(Tabs$Type.TAB, codes.get(0)));
				panel.tabAdapter.notifyItemChanged(position);
			}
		} else {
			String name = core.tabController.getGroupName(code);
			title.setText(name);

			updateSelection();
			// Rebind only the favicon slots whose tab code changed
			ArrayList<FaviconHolder> items = new ArrayList<>();
			for (FaviconHolder item : this.items) {
				TabGroupHolder group = item.panel;
				int index = group.items.indexOf(item);
				// Example: with three codes, slots 0 to 2 compare against codes 0 to 2 and slot 3
				// against null. A slot whose url already matches is skipped.
				if (Objects.equals(item.url, group.codes.size() > index ? group.codes.get(index) : null)) continue;
				// Observers are unbound before url changes and bound again after, so they follow
				// the slot's new tab.
				item.unbindObservers();
				index = group.items.indexOf(item);
				item.url = group.codes.size() > index ? group.codes.get(index) : null;
				item.bindObservers();
				items.add(item);
			}

			// Only the changed slots go to SheetTask kind 19, and nothing is posted when no slot
			// changed.
			if (items.size() > 0)
				AppUtils.post(new SheetTask(19, items));
		}
	}

	public void updateSelection() {
		String code = (String) core.tabController.selection.get();
		// The group counts as selected when the globally selected tab is one of its members;
		// otherwise the pin icon dims to 0.4 alpha.
		boolean selected = code != null && codes.contains(code);
		itemView.setSelected(selected);

		float f = selected ? 1f : 0.4f;
		icon.setAlpha(f);

		if (selected) {
			DorteraWebView view = core.tabController.tabLookup.find((String) core.tabController.selection.get());
			// The selected member's web view, when one exists, gets reloadIfHome.
			if (view != null) view.reloadIfHome();
		}
	}

	@Override
	public void bind(int i) {
		code = panel.tabItems.get(i).code;

		// Resets the alpha and scale that setLoading may have left at 0.8, since holders are
		// reused for other rows.
		itemView.setAlpha(1f);
		itemView.setScaleX(1f);
		itemView.setScaleY(1f);
		itemView.setVisibility(View.VISIBLE);
		itemView.setActivated(false);

		// refreshGroup runs before updateIcon, so the pin state comes from the freshly loaded
		// codes.
		refreshGroup();
		updateIcon();
	}

	@Override
	public void setSelectionMode(boolean mode) {
		itemView.setActivated(mode);
	}

	@Override
	public boolean isSelectionMode() {
		return grouped;
	}

	@Override
	public void reload() {
		// Drops this row from the client-tabs set when it is there, then closes every member tab
		// through closeAll, passing it a copy of codes.
		if (panel.clientTabs.isActive() && ((HashSet) panel.clientTabs.third).contains(currentTab()))
			panel.clientTabs.toggle(currentTab());
		core.tabController.tabLookup.closeAll(new ArrayList<>(codes), true);
	}

	@Override
	public void setLoading(boolean loading) {
		// Fades and shrinks the card to 0.8 while loading and restores 1 otherwise, animated over
		// 200 ms.
		itemView.animate()
				.alpha(loading ? 0.8f : 1f)
				.scaleX(loading ? 0.8f : 1f)
				.scaleY(loading ? 0.8f : 1f)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setDuration(200L)
				.start();
	}

	public TabItem currentTab() {
		// Looks the item up by binding adapter position, so the holder must be bound to a row.
		return panel.tabsList.get(getBindingAdapterPosition());
	}

	public void updateActivated() {
		// The card is activated only while client tabs are active and the set in clientTabs.third
		// contains this row's item.
		itemView.setActivated(panel.clientTabs.isActive() && ((HashSet) panel.clientTabs.third).contains(currentTab()));
	}
}
