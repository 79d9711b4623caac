/*
 * Assembles the suggestion rows for a query and pushes them into the panel's list. With no query
 * words it fills the rows at once: a page row, a clipboard row, trend results on the home page,
 * then stored entries up to 10. Otherwise a SuggestionLoader ranks the matches and calls deliver
 * later.
 */
package com.dortera.browser.ui.space;

import app.dialog.TextChangeWatcher;

import app.browser.store.LinkEntry;
import app.browser.store.SearchEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class SuggestionBuilder {
	public final TextChangeWatcher host;
	public final SpacePanel session;
	public final String query;
	public final ArrayList results;

	public SuggestionBuilder(TextChangeWatcher watcher, String query,
							 String url) {
		host = watcher;
		session = (SpacePanel) watcher.host;
		this.query = query;
		results = new ArrayList<>();
		if (session.words.length == 0) {
			String clipboard = (String) session.clipboardText.get();
			if (!"dortera://home".equals(url)) {
				results.add(FindType.PAGE);
			}
			if (clipboard != null && !"dortera://home".equals(clipboard)
					&& !Objects.equals(url, clipboard)) {
				results.add(FindType.CLIP);
			}
			if ("dortera://home".equals(url)) {
				String trend = session.context.configStore.get("search-trends-v1");
				// A missing "search-trends-v1" setting counts as "1", so trends are added unless
				// the setting holds another value.
				if ((trend == null ? "1" : trend).equals("1")) {
					results.addAll(session.results);
				}
			}
			if (results.size() < 10) {
				HashSet<String> links = new HashSet<>();
				// Link entries are deduplicated by the text before the first comma of look, and
				// entries with no comma or a leading comma are skipped; looks "a,x" and "a,y"
				// yield one row.
				for (Object item : session.context.browserDb.search(new String[0], 50)) {
					SearchEntry entry = (SearchEntry) item;
					if (entry instanceof LinkEntry) {
						String look = ((LinkEntry) entry).look;
						int index = look.indexOf(",");
						if (index <= 0) continue;
						String match = look.substring(0, index);
						if (links.contains(match)) continue;
						links.add(match);
						results.add(entry);
					} else {
						results.add(entry);
					}
					if (results.size() >= 10) break;
				}
			}
			deliver(query, results);
		} else {
			new SuggestionLoader(this, session.query);
		}
	}

	public final void deliver(String activeTerm, ArrayList suggestions) {
		// Results built for an older query are dropped: if the watcher's target no longer equals
		// the term, the list is left as it is.
		if (!Objects.equals(host.target, activeTerm)) return;
		// The list is replaced while holding its own lock, then the adapter redraws every row.
		synchronized (((SpacePanel) host.host).items) {
			((SpacePanel) host.host).items.clear();
			((SpacePanel) host.host).items.addAll(suggestions);
		}
		((SpacePanel) host.host).adapter.notifyDataSetChanged();
	}
}
