/*
 * RecyclerView holder for one tab card. bind reads the tab code and sets the selected and
 * activated state. It sets the pin icon from a keep = 1 query, and takes title, favicon and
 * thumbnail from the live web view or, when there is none, from the stored tab entry. The
 * observers built here are added and removed by HookModeListener2 as the view attaches and
 * detaches. Selection mode tracks panel.selectedCodes, locked on each access in this class.
 */
package app.panel;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;
import app.dialog.ActionLongClickListener;
import app.tabs.TabEntry;
import app.tabs.TabItem;

import binding.Bindable;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.panel.PanelController;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.view.Favicon;
import com.dortera.browser.ui.view.Hook;

import java.util.HashSet;
import java.util.UUID;

/* Single browser tab view used in the tabs panel.
 * Binds an entry in the tab list and reflects title,
 * favicon, thumbnail, and pinned state. Updates
 * dynamically based on selection and page state. */
public final class TabItemHolder extends RecyclerView.ViewHolder implements Bindable, PanelController {
	public final BrowserActivity core;
	public final PanelTabs panel;

	public final ImageView thumbnail;
	public final TextView title;

	public final ImageView pinIcon;
	public final Favicon favicon;

	/**
	 * Tab code set in bind; key for page state, the keep query, selection checks and closing.
	 */
	public String code;
	/**
	 * Set by updatePinIcon and returned by isSelectionMode; left unchanged while the panel is
	 * selecting.
	 */
	public boolean pinned;

	/* Observers react to state changes driven by
	 * the selected tab, selection mode, or page
	 * state of this tab */
	public final TabObserver selectionObserver;
	public final BulkListener selectHandler;
	public final TabObserver linkObserver;
	public final TabObserver titleObserver;
	public final TabObserver activeObserver;
	public final TabObserver faviconObserver;

	public TabItemHolder(PanelTabs panel, ViewGroup parent) {
		super(ThemeSwitcher.inflate(panel.activity, R.layout.element_tabs_card_tab, parent, false));

		itemView.findViewById(R.id.card).setClipToOutline(true);

		this.panel = panel;
		this.core = panel.activity;

		// Kinds match TabObserver's switch: 0 selection, 1 url, 2 title, 3 client-tabs active, 4
		// favicon.
		activeObserver = new TabObserver(this, 3);
		selectHandler = new BulkListener(this, 1);
		selectionObserver = new TabObserver(this, 0);
		linkObserver = new TabObserver(this, 1);
		titleObserver = new TabObserver(this, 2);
		faviconObserver = new TabObserver(this, 4);

		((Hook) itemView).modeListener = new HookModeListener2(this);

		favicon = itemView.findViewById(R.id.tab_favicon);
		pinIcon = itemView.findViewById(R.id.tab_pin);
		title = itemView.findViewById(R.id.title);
		thumbnail = itemView.findViewById(R.id.thumbnail);

		itemView.setOnClickListener(new TabClickListener(this, 0));
		itemView.setOnLongClickListener(new ActionLongClickListener(12, this));

		itemView.findViewById(R.id.tab_close).setOnClickListener(new TabClickListener(this, 1));
	}

	/**
	 * Adds the code when absent and removes it when present, then sets selectionFlag true only
	 * while at least one code is selected. Example: selecting the only chosen tab sets the flag
	 * true, and tapping it again empties the set and sets it false.
	 */
	public static void toggleSelection(TabItemHolder holder) {
		PanelTabs panel = holder.panel;
		String code = holder.code;
		synchronized (panel.selectedCodes) {
			if (panel.selectedCodes.contains(code))
				panel.selectedCodes.remove(code);
			else panel.selectedCodes.add(code);
			panel.selectionFlag.set(panel.selectedCodes.size() > 0);
		}
		boolean contains;
		// Membership is read again under the lock to decide the card's activated state.
		synchronized (holder.panel.selectedCodes) {
			contains = holder.panel.selectedCodes.contains(holder.code);
		}
		holder.itemView.setActivated(contains);
	}

	public void updateActivated() {
		itemView.setActivated(panel.clientTabs.isActive() && ((HashSet) panel.clientTabs.third).contains(currentTab()));
	}

	public void updatePinIcon() {
		// While selecting, the pin icon is cleared and pinned keeps its previous value.
		if (panel.tabsSource.isSelecting()) {
			pinIcon.setImageDrawable(null);
			return;
		}
		// Pinned tabs are stored with keep = 1
		SQLiteOpenHelper helper = core.tabController;
		Object[] args = {code};
		Cursor cursor = helper.getReadableDatabase()
				.rawQuery("SELECT 1 FROM tabs WHERE keep = 1 AND code = ?", AppUtils.toStringArray(args));
		// The tab counts as pinned when at least one row matches.
		pinned = cursor.getCount() > 0;
		cursor.close();
		pinIcon.setImageDrawable(panel.getDrawable(pinned ? R.drawable.pin_filled : R.drawable.pin));
	}

	/**
	 * A null or home title falls back to the link. A null link shows the home request string, a
	 * home link shows the home title, and any other link is shown as the title. A non-home title
	 * is shown as given.
	 */
	public void setTitle(String link, String title) {
		if (title == null || title.startsWith("dortera://home"))
			if (link == null) {
				this.title.setText(R.string.home_url_request);
				return;
			} else if (link.startsWith("dortera://home")) {
				this.title.setText(R.string.home_url_title);
				return;
			} else title = link;
		this.title.setText(title);
	}

	@Override
	public void bind(int i) {
		code = panel.tabItems.get(i).code;

		// Resets the alpha and scale that setLoading may have left at 0.8 on a recycled holder.
		itemView.setAlpha(1f);
		itemView.setScaleX(1f);
		itemView.setScaleY(1f);
		itemView.setVisibility(View.VISIBLE);

		// Outside selection mode the card is never activated here.
		boolean activated = false;
		if (panel.tabsSource.isSelecting()) {
			synchronized (panel.selectedCodes) {
				activated = panel.selectedCodes.contains(code);
			}
		}
		itemView.setActivated(activated);
		itemView.setSelected(code.equals(core.tabController.selection.get()));

		// The pin icon dims to 0.4 alpha unless this is the selected tab.
		float f = itemView.isSelected() ? 1f : 0.4f;
		pinIcon.setAlpha(f);

		updatePinIcon();

		thumbnail.setImageBitmap(null);

		// A live web view supplies the current url and title; otherwise the stored entry does.
		// When neither exists, only the thumbnail is cleared.
		DorteraWebView view = core.tabController.tabLookup.find(code);
		if (view == null) {
			TabEntry entry = core.tabController.getTab(code);
			if (entry != null) {
				favicon.setLink(entry.url);
				setTitle(entry.url, entry.title);

				// Each bind tags the thumbnail with a new random value, which is also handed to
				// the posted W0_2 task.
				String pass = UUID.randomUUID().toString();
				thumbnail.setImageBitmap(null);
				thumbnail.setTag(R.id.bind, pass);
				thumbnail.post(new W0_2(20, this, pass, false));
			}
		} else {
			favicon.setLink(view.getUrl());
			setTitle(view.getUrl(), view.getTitle());

			String pass = UUID.randomUUID().toString();
			thumbnail.setImageBitmap(null);
			thumbnail.setTag(R.id.bind, pass);
			thumbnail.post(new W0_2(20, this, pass, false));
		}

		// When this card is the selected tab, its web view gets reloadIfHome.
		if (code.equals(core.tabController.selection.get())) {
			DorteraWebView view2 = core.tabController.tabLookup.find(code);
			if (view2 != null) view2.reloadIfHome();
		}
	}

	@Override
	public void setSelectionMode(boolean mode) {
		itemView.setActivated(mode);
	}

	@Override
	public boolean isSelectionMode() {
		// Reports the pinned state cached by the last updatePinIcon.
		return pinned;
	}

	@Override
	public void reload() {
		// Removes the row from the client-tabs set when present, then closes this tab; the close
		// button reaches this for unpinned tabs.
		if (panel.clientTabs.isActive() && ((HashSet) panel.clientTabs.third).contains(currentTab()))
			panel.clientTabs.toggle(currentTab());
		core.tabController.tabLookup.close(code, true);
	}

	@Override
	public void setLoading(boolean loading) {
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
}
