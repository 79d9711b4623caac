/*
 * Backs a sheet that shows and edits which files of a torrent are selected. It reads the current
 * selection from the task's conf under "torrent-selection", or from the owner's latest report.
 * setName saves a new selection string to the task conf and the database, then tries to apply it
 * to the running download through the bound service. If that does not succeed, it resets the task
 * row to the CREATED mode with a recomputed size and tells the owner to resume.
 */
package com.dortera.browser.speedrun.processor.torrent;

import app.ads.ProductList;

import app.download.TorrentUtils;

import org.libtorrent4j.TorrentInfo;

import app.background.AppUtils;

import app.browser.store.SpeedrunDatabase;

import app.downloads.DownloadHolder;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dortera.browser.SpeedRunController;
import com.dortera.browser.core.bridge.SpeedRunBinder;
import com.dortera.browser.speedrun.interfaces.Interaction$Fire;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.SheetSource;

import java.util.Objects;

public final class TorrentSelection extends SheetSource {

    public final TorrentItemProcess owner;
    public final TorrentInfo fileList;

    public TorrentSelection(TorrentItemProcess owner, TorrentInfo fileList) {
        super();
        this.owner = owner;
        this.fileList = fileList;
    }

    /**
     * Falls back to one '1' per file when no selection is stored, so a torrent with three files
     * yields "111".
     */
    @Override
    public String getKey() {
        String selection = owner.holder.task.getConf().getString("torrent-selection");
        if (selection == null) {
            StringBuilder builder = new StringBuilder();
            int count = fileList.numFiles();
            for (int i = 0; i < count; ++i) {
                builder.append("1");
            }
            selection = builder.toString();
        }
        return selection;
    }

    /**
     * Prefers the selection carried in the owner's report; with no report, or a null selection in
     * it, it joins one 0 entry per file with commas.
     */
    @Override
    public String getDescription() {
        var report = owner.getReport();
        String selection = report != null ? report.selection : null;
        if (selection == null) {
            var labels = new ProductList();
            int count = fileList.numFiles();
            for (int i: new int[count]) {
                labels.add(0);
            }
            selection = TextUtils.join(",", labels);
        }
        return selection;
    }

    @Override
    public void setName(String name) {
        // Does nothing when the new string equals the stored one; name must not be null, since
        // equals is called on it.
        if (!name.equals(owner.holder.task.getConf().getString("torrent-selection"))) {
            DownloadHolder holder = owner.holder;
            holder.task.getConf().putString("torrent-selection", name);
            holder.activity.speedrunController.database.updateTaskConf(holder.task);
            androidx.room.g connection = holder.activity.speedrunController.connection;
            String taskId = holder.task.getLink();
            // Apply the selection to the running torrent; if that fails, reset the task and resume it
            boolean opened = false;
            // A missing service, a failed cast or any other exception leaves opened false, so the
            // code takes the reset path below.
            try {
                SpeedRunController instance = (SpeedRunController) ((SpeedRunBinder) connection.g).service;
                Objects.requireNonNull(instance);
                opened = instance.canOpenUrl(taskId, name);
            } catch (Exception ignored) {}
            if (!opened) {
                SpeedrunDatabase speedrun = holder.activity.speedrunController.database;
                int downloadId = holder.getDownloadId();
                ContentValues values = new ContentValues();
                // The size written to the row comes from the new selection applied to this
                // torrent's files, not from the old row.
                var info = TorrentUtils.computeSelection(fileList, name);
                values.put("size", info.atomSize);
                // Mode is stored as an ordinal, so reordering the Data$Mode constants would change
                // what existing rows mean.
                values.put("mode", Data$Mode.CREATED.ordinal());
                values.put("last", AppUtils.nowSeconds());
                speedrun.updateTask(downloadId, values);

                owner.fire(Interaction$Fire.RESUME);
            }
        }
    }

    @Override
    public void reset() {
        owner.selector = null;
    }

    @Override
    public String getSubtitle() {
        return owner.holder.task.getConf().getString("directory");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public TorrentInfo getIcon() {
        return fileList;
    }
}
