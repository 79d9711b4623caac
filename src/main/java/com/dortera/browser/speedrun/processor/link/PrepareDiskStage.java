/*
 * Prepares disk storage for a link task inside its constructor. It resolves the conf directory
 * into a readable, writable StorageFile and sets task.file to the file the download will write
 * into. A temp name saved in the conf by an earlier attempt is reused when that child is still a
 * readable, writable file. Otherwise a file named with a dot before the item's name is created,
 * and its name is stored in the conf and the database. Failures throw SpeedRunException, and an
 * interrupted task throws SpeedRunAbortException once the file exists.
 */
package com.dortera.browser.speedrun.processor.link;

import app.download.StorageFile;
import session.TorrentBaseSession;

import com.dortera.browser.R;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;

public final class PrepareDiskStage extends TorrentBaseSession {
    public final StorageFile directory;

    public PrepareDiskStage(LinkProcess task) throws SpeedRunException, SpeedRunAbortException {
        super(task);
        task.builder.setTextRes(R.string.task_preparing);
        task.builder.setTitleRes(R.string.task_download_disk);
        task.builder.setProgress(0, true);
        task.builder.show();

        SpeedRun app = task.speedRun;
        StorageFile location = com.google.android.gms.internal.appset.d_2.r(app.getApplicationContext(),
                task.item.getConf().getString("directory"));
        if (location == null || !location.isDirectory() || !location.canRead() || !location.canWrite()) {
            throw new SpeedRunException("Invalid download location");
        }
        this.directory = location;
        String name = task.item.getConf().getString("temp");

        // Reuse the temporary file of an earlier attempt when it is still usable
        StorageFile referenceFile = null;
        if (name != null) {
            StorageFile childFile = this.directory.getChild(name);

            if (childFile != null && childFile.isFile() && childFile.canRead() && childFile.canWrite()) {
                referenceFile = childFile;
            }
        }

        task.file = referenceFile;

        if (task.file == null) {
            task.file = this.directory.createFile(task.item.getMime(), ("." + task.item.getName()));

            if (task.file != null) {
                // The stored name, whatever createFile produced, lets a later attempt find and
                // reuse the same file.
                task.item.getConf().putString("temp", task.file.getName());
                app.database.updateTaskConf(task.item);
            }
        }

        if (task.file == null) {
            throw new SpeedRunException("Failed to create file");
        } else if (task.interrupted) {
            throw new SpeedRunAbortException();
        }
    }

    @Override
    public final LinkProcess$Stage getStage() {
        return LinkProcess$Stage.PREPARE_DISK;
    }

    /**
     * All the work happens in the constructor, so there is nothing to stop and cancel reports
     * true.
     */
    @Override
    public final boolean cancel() {
        return true;
    }
}
