/*
 * Secondary click handler for a torrent file row. A selected entry whose initial flag is '1' and
 * whose priorities value equals its size is shared through openFile. If the row's toggle is
 * hidden, the click is forwarded to the row itself. Otherwise the toggle flips, and the selection
 * string is rewritten with one character per file index: '1' for checked and '0' for unchecked.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

public final class TorrentShareClickListener implements View.OnClickListener 
{
    public final TorrentFileHolder holder;

    public TorrentShareClickListener(TorrentFileHolder holder) 
    {
        this.holder = holder;
    }

    @Override public final void onClick(View v) 
    {
        TorrentFileEntry entry = (TorrentFileEntry) ((ArrayList) this.holder.torrentSelector.second).get(this.holder.getBindingAdapterPosition());
        if (entry == null) return;
        if (entry.selected && Character.valueOf(((SheetTorrentSelector) this.holder.torrentSelector.first).initialValue.toCharArray()[this.holder.getFileIndex().intValue()]).equals('1') && Long.valueOf(entry.size).equals(((SheetTorrentSelector) this.holder.torrentSelector.first).priorities.get(this.holder.getFileIndex()))) 
        {
            SheetTorrentSelector.openFile((SheetTorrentSelector) this.holder.torrentSelector.first, this.holder.getFileIndex(), SheetTorrentSelector.Action.SHARE);
        } 
        else if (this.holder.toggle.getVisibility() != View.VISIBLE) 
        {
            this.holder.itemView.performClick();
        } 
        else 
        {
            // The toggle flips first, and its new checked state drives every flag written below;
            // the edited array is stored back as a new string.
            this.holder.toggle.toggle();
            char[] chars = ((SheetTorrentSelector) this.holder.torrentSelector.first).getSelectionChars();
            boolean sel = this.holder.toggle.checked;
            if (entry.selected) 
            {
                // For a single file only its own index changes; for example, index 2 of "101"
                // unchecked gives "100".
                chars[this.holder.getFileIndex().intValue()] = sel ? (char) 49 : (char) 48;
                ((SheetTorrentSelector) this.holder.torrentSelector.first).selection.set(new String(chars));
            } 
            else 
            {
                // Files that are already complete keep their flag.
                for (Object o : entry.indexes) 
                {
                    // A folder entry sets every index under it, except files whose flag is '1' and
                    // whose priorities value equals the size in entries. For example, with flags
                    // "11", only file 0 complete and the toggle unchecked, the result is "10". The
                    // whole list is then refreshed because many rows may have changed.
                    Integer idx = (Integer) o;
                    if (!Character.valueOf(chars[idx.intValue()]).equals('1') || !Objects.equals(((SheetTorrentSelector) this.holder.torrentSelector.first).priorities.get(idx), ((TorrentFileInfo) ((SheetTorrentSelector) this.holder.torrentSelector.first).entries.get(idx.intValue())).size)) 
                        chars[idx.intValue()] = sel ? (char) 49 : (char) 48;
                }
                ((SheetTorrentSelector) this.holder.torrentSelector.first).selection.set(new String(chars));
                ((SheetListAdapter) this.holder.torrentSelector.third).notifyDataSetChanged();
            }
        }
    }
}
