/*
 * Feeds the panel's items list to a RecyclerView and draws every row with the same SpaceItemHolder
 * layout. The adapter keeps no list of its own: both the count and each bound item come from
 * owner.items, so the panel must notify the adapter after it changes that list. Binding first
 * resets every view of the recycled holder, then fills the title, subtitle and icon according to
 * the item's runtime type. Text for stored entries goes through setTextAsync, while suggestion
 * rows render HTML directly and may show a thumbnail from a data URI, from the panel's thumbnail
 * cache or from a background ImageTask.
 */
package com.dortera.browser.ui.space;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;
import app.background.DataUri;
import net.NetUtils;
import app.browser.store.BookmarkEntry;
import app.browser.store.LinkEntry;
import app.browser.store.StoredTask;
import app.browser.store.TermEntry;
import app.tasks.ImageTask;

import com.dortera.browser.R;

import java.util.Objects;
import java.util.regex.Matcher;

public final class SpaceAdapter extends RecyclerView.Adapter {
    /**
     * Panel whose items list, context and caches the adapter reads; it is set once in the
     * constructor.
     */
    public final SpacePanel owner;

    public SpaceAdapter(SpacePanel spacePanel) {
        this.owner = spacePanel;
    }

    @Override
    public final int getItemCount() {
        return this.owner.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SpaceItemHolder spaceItemHolder = (SpaceItemHolder) viewHolder;
        // Holders are recycled, so every view is first returned to a neutral state: image gone and
        // empty, icon visible and blank, title on one line, subtitle gone, action row gone and
        // placeholder row shown. Without this reset, a row could keep the thumbnail, subtitle or
        // action row of the item it showed before.
        spaceItemHolder.image.setVisibility(8);
        spaceItemHolder.image.setImageDrawable(null);
        // The image_url tag is set again only when a thumbnail fetch starts below, so a URL left
        // over from an earlier binding does not stay on the view.
        spaceItemHolder.image.setTag(R.id.image_url, null);
        spaceItemHolder.icon.setVisibility(0);
        spaceItemHolder.icon.setImageDrawable(null);
        spaceItemHolder.titleView.setText("");
        spaceItemHolder.titleView.setMaxLines(1);
        spaceItemHolder.subtitleView.setText("");
        spaceItemHolder.subtitleView.setVisibility(8);
        spaceItemHolder.actionRow.setVisibility(8);
        spaceItemHolder.placeholderRow.setVisibility(0);
        // Reads through the holder's owner, which is this adapter's own panel because
        // onCreateViewHolder passes it on.
        Object obj = spaceItemHolder.owner.items.get(i);
        // Bookmark rows use the name as title and the data as subtitle, and the icon is looked up
        // in the history store by that data string, with the white bookmark drawable as fallback.
        if (obj instanceof BookmarkEntry) {
            BookmarkEntry bookmarkEntry = (BookmarkEntry) obj;
            spaceItemHolder.setTextAsync(spaceItemHolder.titleView, bookmarkEntry.name);
            spaceItemHolder.subtitleView.setVisibility(0);
            spaceItemHolder.setTextAsync(spaceItemHolder.subtitleView, bookmarkEntry.data);
            spaceItemHolder.owner.context.historyStore.loadInto(spaceItemHolder.icon, bookmarkEntry.data, Integer.valueOf(R.drawable.bookmark_white));
        } else if (obj instanceof StoredTask) {
            StoredTask storedTask = (StoredTask) obj;
            spaceItemHolder.setTextAsync(spaceItemHolder.titleView, storedTask.type);
            spaceItemHolder.subtitleView.setVisibility(0);
            spaceItemHolder.setTextAsync(spaceItemHolder.subtitleView, storedTask.name);
            spaceItemHolder.owner.context.historyStore.loadInto(spaceItemHolder.icon, storedTask.name, Integer.valueOf(R.drawable.magnet));
        } else if (obj instanceof SuggestionItem) {
            SuggestionItem suggestionItem = (SuggestionItem) obj;
            String str2 = suggestionItem.imageUrl;
            // Without an image URL, the reset icon stays in place and only the title, subtitle and
            // icon resource below apply.
            if (str2 != null) {
                // Inline data URIs are decoded here, during binding. A null payload or an
                // undecodable bitmap makes requireNonNull throw, the catch swallows the exception,
                // and the row keeps its icon instead of an image.
                if (str2.startsWith("data:")) {
                    try {
                        byte[] decodeData = new DataUri(str2).decodeData();
                        Objects.requireNonNull(decodeData);
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
                        Objects.requireNonNull(decodeByteArray);
                        spaceItemHolder.icon.setVisibility(8);
                        spaceItemHolder.image.setVisibility(0);
                        spaceItemHolder.image.setImageBitmap(decodeByteArray);
                    } catch (Exception unused) {
                    }
                } else {
                    byte[] bytes;
                    // HashMap is not thread-safe, so the lookup holds the map's monitor; this
                    // keeps it consistent with any writer that locks the same map.
                    synchronized (spaceItemHolder.owner.thumbnailCache) {
                        bytes = (byte[]) spaceItemHolder.owner.thumbnailCache.get(str2);
                    }
                    if (bytes != null) {
                        try {
                            Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            Objects.requireNonNull(decodeByteArray2);
                            spaceItemHolder.icon.setVisibility(8);
                            spaceItemHolder.image.setVisibility(0);
                            spaceItemHolder.image.setImageBitmap(decodeByteArray2);
                        } catch (Exception unused2) {
                        }
                    } else {
                        // On a cache miss, the wanted URL is stored as the image's tag and an
                        // ImageTask is started for this holder and URL, while the row keeps
                        // showing its icon.
                        spaceItemHolder.image.setTag(R.id.image_url, str2);
                        new ImageTask(spaceItemHolder, str2).start();
                    }
                }
            }
            // Suggestions allow two title lines. The title falls back to the raw text when it is
            // absent, and both title and subtitle are parsed as HTML instead of going through
            // setTextAsync.
            spaceItemHolder.titleView.setMaxLines(2);
            TextView textView = spaceItemHolder.titleView;
            String str3 = suggestionItem.title;
            if (str3 == null) {
                str3 = suggestionItem.text;
            }
            Matcher matcher = AppUtils.fileExtMatcher;
            textView.setText(Html.fromHtml(str3, 63));
            if (suggestionItem.subtitle != null) {
                spaceItemHolder.subtitleView.setVisibility(0);
                spaceItemHolder.subtitleView.setText(Html.fromHtml(suggestionItem.subtitle, 63));
            }
            // The icon resource is set even when a thumbnail above has made the icon gone; in that
            // case it simply stays hidden.
            spaceItemHolder.icon.setImageResource(suggestionItem.isFavorite ? R.drawable.star_white : R.drawable.history_white);
        } else if (obj instanceof LinkEntry) {
            LinkEntry linkEntry = (LinkEntry) obj;
            spaceItemHolder.setTextAsync(spaceItemHolder.titleView, linkEntry.name);
            spaceItemHolder.subtitleView.setVisibility(0);
            spaceItemHolder.setTextAsync(spaceItemHolder.subtitleView, linkEntry.code);
            spaceItemHolder.owner.context.historyStore.loadInto(spaceItemHolder.icon, linkEntry.code, Integer.valueOf(R.drawable.btn_google));
        } else if (obj instanceof TermEntry) {
            // Terms show only a title of up to two lines; the subtitle stays gone from the reset.
            TermEntry termEntry = (TermEntry) obj;
            TextView textView2 = spaceItemHolder.titleView;
            textView2.setMaxLines(2);
            spaceItemHolder.setTextAsync(textView2, termEntry.title);
            spaceItemHolder.icon.setImageResource(R.drawable.lightbulb_white);
        } else if (obj instanceof FindType) {
            // These rows are built from live panel state, not stored data: ordinal 0 uses the
            // clipboard text and ordinal 1 uses the current tab. Any other ordinal keeps the blank
            // reset row.
            FindType find$Type = (FindType) obj;
            int ordinal = find$Type.ordinal();
            ImageView imageView = spaceItemHolder.icon;
            TextView textView3 = spaceItemHolder.titleView;
            TextView textView4 = spaceItemHolder.subtitleView;
            SpacePanel spacePanel = spaceItemHolder.owner;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Only the current-tab row shows the action row and hides the placeholder row.
                    spaceItemHolder.actionRow.setVisibility(0);
                    spaceItemHolder.placeholderRow.setVisibility(8);
                    textView3.setText(spacePanel.currentTab.getTitle());
                    textView4.setVisibility(0);
                    textView4.setText(spacePanel.currentTab.getUrl());
                    // Uses currentTab, which show and load refresh from the tab manager; the icon
                    // is looked up by that tab's URL, with ic_public_black_700 as fallback.
                    spacePanel.context.historyStore.loadInto(imageView, spacePanel.currentTab.getUrl(), Integer.valueOf(R.drawable.ic_public_black_700));
                }
            } else {
                String clipText = (String) spacePanel.clipboardText.get();
                // The title resource follows NetUtils.looksLikeUrl: true picks found_url and false
                // picks found_text. The clipboard text itself goes into the subtitle.
                textView3.setText(NetUtils.looksLikeUrl(clipText) ? R.string.found_url : R.string.found_text);
                textView4.setVisibility(0);
                textView4.setText(clipText);
                imageView.setImageResource(R.drawable.clipboard_white);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every item gets the same holder and layout, and binding
        // decides what to show.
        return new SpaceItemHolder(this.owner, viewGroup);
    }
}
