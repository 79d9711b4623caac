/*
 * Receives a list of entries through the ObjectRegistry deliver callback, with the constructor
 * fixing kind and the owner's type. Kind 0 appends the entries to the panel's results. Kind 1
 * ranks browser database, bookmark and dial entries that match the panel's words and merges them
 * with the delivered entries into the SuggestionBuilder's results, then calls its deliver.
 */
package com.dortera.browser.ui.space;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.background.Labeled;
import app.background.LinkInfo;
import app.browser.store.BookmarkEntry;
import app.browser.store.SearchEntry;
import app.browser.store.StoredTask;
import app.browser.store.TermEntry;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ObjectRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SuggestionLoader extends ObjectRegistry {
	public final int kind;
	public final Object owner;

	/**
	 * Each constructor pairs one kind with one owner type, so the owner casts in deliver always
	 * match.
	 */
	public SuggestionLoader(SpacePanel spacePanel) {
		super(spacePanel, null);
		kind = 0;
		owner = spacePanel;
	}

	public SuggestionLoader(SuggestionBuilder suggestionBuilder, String string) {
		super(suggestionBuilder.session, string);
		kind = 1;
		owner = suggestionBuilder;
	}

	@Override
	public final void deliver(ArrayList entries) {
		switch (kind) {
			case 1:
				SuggestionBuilder builder = (SuggestionBuilder) owner;
				SpacePanel session1 = builder.session;
				session1.getClass();
				HashMap<String, PositionedItem> ranks = new HashMap<>();
				ArrayList<Object> logicEntries = new ArrayList<>();
				// Entries newer than 24 hours before now count as recent; 24*60*60*1000 is
				// 86,400,000 ms, which fits in an int.
				long cutoff = System.currentTimeMillis() - (24 * 60 * 60 * 1000);
				ArrayList<PositionedItem> candidates;
				if (session1.words.length > 0) {
					// The leading space makes the term match only at a word start, like the "%
					// word%" LIKE patterns; words [new, york] give " new york".
					String searchTerm = " " + TextUtils.join(" ", session1.words);
					BrowserActivity context = session1.context;
					logicEntries.addAll(context.browserDb.search(session1.words, 25));
					SQLiteOpenHelper bookmarksStore = context.bookmarksStore;
					String[] words = session1.words;
					bookmarksStore.getClass();
					ArrayList<BookmarkEntry> bookmarkEntries = new ArrayList<>();
					ArrayList<String> bookmarkConditions = new ArrayList<>();
					ArrayList<String> bookmarkArgs = new ArrayList<>();
					// Each word adds one LIKE condition joined with AND, so a bookmark of type 2
					// must contain every word at a word start; the words are bound as arguments,
					// and rows come newest first.
					if (words.length != 0) {
						for (String word : words) {
							bookmarkConditions.add("look LIKE ?");
							bookmarkArgs.add("% " + word + "%");
						}
						Cursor cursor = bookmarksStore.getReadableDatabase().rawQuery(
								"SELECT * FROM bookmarks WHERE type = 2 AND (" +
										TextUtils.join(" AND ", bookmarkConditions) +
										") ORDER BY unix DESC", bookmarkArgs.toArray(new String[0]));
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
							bookmarkEntries.add(new BookmarkEntry(cursor));
						}
						cursor.close();
					}
					logicEntries.addAll(bookmarkEntries);
					SQLiteOpenHelper sdStore = context.sdStore;
					String[] words2 = session1.words;
					sdStore.getClass();
					ArrayList<StoredTask> storedEntries = new ArrayList<>();
					ArrayList<String> storedConditions = new ArrayList<>();
					ArrayList<String> storedArgs = new ArrayList<>();
					if (words2.length != 0) {
						for (String word2 : words2) {
							storedConditions.add("look LIKE ?");
							storedArgs.add("% " + word2 + "%");
						}
						// The dial table is queried the same way, without a type filter.
						Cursor cursor2 = sdStore.getReadableDatabase().rawQuery(
								"SELECT * FROM dial WHERE (" + TextUtils.join(" AND ",
										storedConditions) + ") ORDER BY unix DESC",
								storedArgs.toArray(new String[0]));
						for (cursor2.moveToFirst(); !cursor2.isAfterLast();
							 cursor2.moveToNext()) {
							storedEntries.add(new StoredTask(cursor2));
						}
						cursor2.close();
					}
					logicEntries.addAll(storedEntries);
					// Entries that are not Labeled count only as TermEntry. A code starting with
					// the term ranks 2 when its size is over 10 or it is recent, otherwise 1; a
					// code containing the term ranks 1, and any other code ranks 0. A later entry
					// with the same code replaces an earlier one.
					for (Object entry : logicEntries) {
						if (!(entry instanceof Labeled)) {
							if (entry instanceof TermEntry) {
								TermEntry termEntry = (TermEntry) entry;
								int rank = termEntry.code.startsWith(searchTerm) ?
										(termEntry.size > 10 || termEntry.unix > cutoff ? 2 : 1)
										: (termEntry.code.contains(searchTerm) ? 1 : 0);
								ranks.put(termEntry.code, new PositionedItem(rank,
										termEntry.size, entry));
							}
							continue;
						}
						Labeled labeledEntry = (Labeled) entry;
						// The entry holds its title, url and subtitle as one comma-separated text
						String look = labeledEntry.getTitle();
						String[] parts;
						LinkInfo linkInfo;
						// Looks that do not split into exactly three comma-separated parts produce
						// no LinkInfo and are skipped.
						if (look != null && (parts = TextUtils.split(look, ",")).length == 3) {
							linkInfo = new LinkInfo();
							linkInfo.title = parts[0];
							linkInfo.url = parts[1];
							linkInfo.subtitle = parts[2];
						} else {
							linkInfo = null;
						}
						if (linkInfo == null) continue;
						// Ranks 2 when the title contains the term or the url or subtitle starts
						// with it, 1 when the url or subtitle only contains it, otherwise 0.
						int rank = linkInfo.title.contains(searchTerm) ||
								linkInfo.url.startsWith(searchTerm) ||
								linkInfo.subtitle.startsWith(searchTerm) ? 2
								: ((linkInfo.url.contains(searchTerm) ||
								linkInfo.subtitle.contains(searchTerm)) ? 1 : 0);
						// Types are checked in order: dial entries score 15, bookmarks 10, a
						// SearchEntry scores its size plus 5 when recent, and anything else 0; a
						// SearchEntry of size 3 used an hour ago scores 8.
						int score = entry instanceof StoredTask ? 15
								: (entry instanceof BookmarkEntry ? 10
								: (entry instanceof SearchEntry ? (((SearchEntry)
								entry).getTime() > cutoff ? 5 : 0) + ((SearchEntry)
								entry).getSize() : 0));
						String subtitle = labeledEntry.getSubtitle();
						// Entries sharing a subtitle merge: the higher rank is kept, the scores
						// add up and the later entry is stored; a bookmark (10) followed by a dial
						// entry (15) gives 25.
						PositionedItem existingItem = ranks.get(subtitle);
						if (existingItem != null) {
							rank = Math.max(existingItem.rank, rank);
							score += existingItem.weight;
						}
						ranks.put(subtitle, new PositionedItem(rank, score, entry));
					}
					candidates = new ArrayList<>(ranks.values());
					// ValueComparator kind 0 puts the highest rank first and, within a rank, the
					// highest weight.
					candidates.sort(new ValueComparator(0));
				} else {
					candidates = new ArrayList<>();
				}
				// While results hold fewer than 5, rank-2 items with weight 10 or more are taken,
				// and any positive rank while fewer than 3. Candidates (2,25),(1,3),(2,4),(0,7)
				// add the first three and leave (0,7). Taken items are removed so the fill loop
				// below cannot add them twice.
				Iterator<PositionedItem> candidateIter = candidates.iterator();
				while (candidateIter.hasNext()) {
					PositionedItem item = candidateIter.next();
					int size = builder.results.size();
					if (size < 5) {
						int currentRank = item.rank;
						if (currentRank == 2 && item.weight >= 10) {
							builder.results.add(item.item);
							candidateIter.remove();
						} else if (size < 3 && currentRank > 0) {
							builder.results.add(item.item);
							candidateIter.remove();
						}
					} else {
						break;
					}
				}
				// At most 5 delivered entries follow, so at most 10 rows exist at this point;
				// remaining candidates, rank 0 included, then fill up to 10.
				Iterator entryIter = entries.iterator();
				for (int quota = 5; quota > 0 && entryIter.hasNext(); --quota) {
					builder.results.add(entryIter.next());
					entryIter.remove();
				}
				Iterator<PositionedItem> searchIter = candidates.iterator();
				while (builder.results.size() < 10 && searchIter.hasNext()) {
					builder.results.add(searchIter.next().item);
					searchIter.remove();
				}
				builder.deliver(builder.query, builder.results);
				break;

			// Kind 0 appends every delivered entry unfiltered.
			case 0:
				((SpacePanel) owner).results.addAll(entries);
				break;
		}
	}
}
