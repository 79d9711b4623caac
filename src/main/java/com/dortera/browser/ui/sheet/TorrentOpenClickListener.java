/*
 * Click handler for a torrent file row. An entry with selected set clicks the row while the data
 * source is enabled. Otherwise it shows an excluded message when the file's initial flag is '0' or
 * its priorities value is 0, and opens the file in all other cases. An entry without the flag
 * appends its name to the current path selection.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import app.core.TaggedHolder;
import com.dortera.browser.R;

import java.util.ArrayList;
import java.util.Objects;

public final class TorrentOpenClickListener implements View.OnClickListener 
{
    public final TorrentFileHolder holder;

    public TorrentOpenClickListener(TorrentFileHolder holder) 
    {
        this.holder = holder;
    }

    @Override public final void onClick(View v) 
    {
        TorrentFileEntry entry = (TorrentFileEntry) ((ArrayList) this.holder.torrentSelector.second).get(this.holder.getBindingAdapterPosition());
        if (entry == null) return;
        if (entry.selected) 
        {
            TaggedHolder h = this.holder.torrentSelector;
            if (((SheetTorrentSelector) h.first).dataSource.isEnabled()) 
            {
                this.holder.row.performClick();
            } 
            else if (Character.valueOf(((SheetTorrentSelector) h.first).initialValue.toCharArray()[this.holder.getFileIndex().intValue()]).equals('0') || Objects.equals(((SheetTorrentSelector) h.first).priorities.get(this.holder.getFileIndex()), 0L)) 
            {
                ((SheetTorrentSelector) h.first).hostActivity.utils.showMessage(R.string.torrent_file_excluded, true);
            } 
            else 
            {
                // Reached only when the data source is disabled and the file passed both exclusion
                // checks.
                SheetTorrentSelector.openFile((SheetTorrentSelector) h.first, this.holder.getFileIndex(), SheetTorrentSelector.Action.OPEN);
            }
        } 
        else 
        {
            // Any other entry moves into its sub path.
            TaggedHolder h = this.holder.torrentSelector;
            // For example, a current path of "/a" with entry "b" becomes "/a/b".
            String currentDir = (String) ((SheetTorrentSelector) h.first).pathSelection.get();
            ((SheetTorrentSelector) h.first).pathSelection.set(currentDir + "/" + entry.name);
        }
    }
}
