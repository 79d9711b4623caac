/*
 * Row holder with two layouts chosen by constructor. Type 0 is a profile entry in
 * PanelContextMenu; type 1 is the header of SheetTorrent. Type 0 binds a StoredItem's icon through
 * PictureCache and its title. Type 1 shows a cycling file name in text and a line of torrent facts
 * in thumb: total size, file count and creation date. thumb and extra change meaning with type, so
 * any code must check type before casting them.
 */
package com.dortera.browser.ui.panel;

import android.content.res.Resources;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ProductList;
import app.background.AppUtils;
import binding.Bindable;
import app.browser.store.StoredItem;
import app.tasks.PictureCache;
import app.web.WebViewHelper;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.MediaClickListener;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.view.Squircle;
import org.libtorrent4j.Vectors;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.libtorrent4j.swig.boost_string_entry_map;
import org.libtorrent4j.swig.byte_vector;
import org.libtorrent4j.swig.entry;
import org.libtorrent4j.swig.libtorrent_jni;
import org.libtorrent4j.swig.torrent_info;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements Bindable {
    public final int type;
    public final Fragment owner;
    /** owner under the name the file-rename callback reads (TabInputCallback): the torrent sheet. */
    public final Fragment torrent;
    public final View thumb;
    public final TextView text;
    /**
     * For type 0, the StoredItem from the last bind, which ClickHandler reads. For type 1, the
     * dismiss view, whose visibility selectNextFile sets.
     */
    public Object extra;

    public ItemViewHolder(PanelContextMenu menu, ViewGroup parent) {
        super(ThemeSwitcher.inflate(menu.activity, R.layout.element_bpp_item, parent, false));
        type = 0;
        owner = menu;
        // owner and torrent always refer to the same fragment.
        torrent = owner;

        itemView.setClipToOutline(true);
        thumb = (Squircle) itemView.findViewById(R.id.icon);
        text = itemView.findViewById(R.id.name);

        // ClickHandler kind 0 casts extra to StoredItem, so it relies on bind having run first.
        itemView.setOnClickListener(new ClickHandler(0, this));
    }

    public ItemViewHolder(SheetTorrent sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.hostActivity, R.layout.element_torrent_head, parent, false));
        type = 1;
        owner = sheet;
        torrent = owner;

        // Registers this header on the sheet so the sheet holds a reference back to it.
        sheet.panelHolder = this;
        text = itemView.findViewById(R.id.date);
        thumb = (TextView) itemView.findViewById(R.id.open);
        extra = itemView.findViewById(R.id.dismiss);
        ((View) extra).setOnClickListener(new MediaClickListener(this, 0));
        itemView.findViewById(R.id.options).setOnClickListener(
            new MediaClickListener(this, 1)
        );
    }

    @Override
    public final void bind(int position) {
        switch (type) {
            case 0:
                PanelContextMenu menu = (PanelContextMenu) owner;
                extra = (StoredItem) menu.items.get(position);
                PictureCache.load(new DownloadCallback(this), menu.activity,
                    ((StoredItem) extra).icon);
                text.setText(((StoredItem) extra).title);
                break;

            default:
                String torrentMeta = null;
                // Each bind of the header advances the shown file name by one.
                selectNextFile();

                ProductList properties = new ProductList();
                Object[] args = new Object[1];
                SheetTorrent sheet = (SheetTorrent) owner;
                torrent_info info = sheet.torrentHandle.swig();
                properties.add(AppUtils.formatFileSize(1024,
                    info.total_size()));
                Resources resources = sheet.hostActivity.getResources();
                int count = info.num_files();
                // count and args[0] hold the same file count: count picks the plural form and args
                // fills its placeholder.
                args[0] = info.num_files();
                properties.add(resources.getQuantityString(R.plurals.elements, count, args));
                // Creation date from the bencoded torrent metadata
                try {
                    byte_vector bytes = Vectors.bytes2byte_vector(sheet.metadataBytes);
                    entry root = entry.bdecode(bytes);
                    boost_string_entry_map map = root.dict();
                    // epoch stays 0 when the dictionary has no creation date. That falls in year
                    // 1970, or 1969 west of UTC, which fails the > 1970 test below, so torrentMeta
                    // stays null. Any timestamp within 1970 is dropped the same way.
                    long epoch = 0;
                    if (map.contains("creation date")) {
                        entry value = map.get("creation date");
                        epoch = value.integer();
                    }
                    Instant instant = Instant.ofEpochSecond(epoch);
                    LocalDateTime dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
                    if (dateTime.getYear() > 1970)
                        torrentMeta = dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                }
                catch (Exception e) {}
                properties.add(torrentMeta);

                // thumb is a TextView only for type 1. joinNonBlankHtml receives size, count and
                // the possibly null date.
                Spanned span = WebViewHelper.joinNonBlankHtml(properties);
                ((TextView) thumb).setText(span);
                break;
        }
    }

    /** After a file name was added behind the current one: show it (TabInputCallback). */
    public void refresh() {
        selectNextFile();
    }

    /**
     * indexOf returns -1 when currentFile is null or not in items, so index becomes 0; the last
     * file also wraps to 0. With items [a, b, c] and currentFile b, index is 2 and c is shown;
     * with c it wraps to a. items must not be empty, or get(0) throws. The dismiss view is shown
     * only with two or more names.
     */
    public void selectNextFile() {
        int index = ((SheetTorrent) owner).items.indexOf(((SheetTorrent) owner).currentFile) + 1;
        if (index <= 0 || index >= ((SheetTorrent) owner).items.size())
            index = 0;
        ((SheetTorrent) owner).currentFile = (String) ((SheetTorrent) owner).items.get(index);
        ((View) extra).setVisibility(((SheetTorrent) owner).items.size() > 1 ? View.VISIBLE : View.GONE);
        text.setText(((SheetTorrent) owner).currentFile);
        text.requestLayout();
    }
}
