package session;

import com.dortera.browser.speedrun.processor.link.LinkProcess;
import com.dortera.browser.speedrun.processor.link.ProgressTracker;
import com.dortera.browser.speedrun.processor.torrent.TorrentTask;

/**
 * One stage of a download task (link: prepare disk, download; torrent: metadata, transfer). A stage
 * does its work in its constructor; building it makes it the task's current stage and starts a
 * ProgressTracker (tracker) that reports the task's progress while the stage runs, replacing the
 * previous stage's one.
 */
public abstract class TorrentBaseSession {
    public final ProgressTracker tracker;

    public TorrentBaseSession(LinkProcess task) {
        TorrentBaseSession previous = task.download;
        if (previous != null) {
            previous.tracker.future.cancel(true);
        }
        task.download = this;
        this.tracker = new ProgressTracker(task, this);
    }

    public TorrentBaseSession(TorrentTask task) {
        TorrentBaseSession previous = task.currentStage;
        if (previous != null) {
            previous.tracker.future.cancel(true);
        }
        task.currentStage = this;
        this.tracker = new ProgressTracker(task, this);
    }

    /** The stage as reported in the task's progress (a LinkProcess$Stage or TorrentProcess$Stage). */
    public abstract Enum<?> getStage();

    /** Stops the work of a link stage; true when something running was stopped. */
    public boolean cancel() {
        return false;
    }

    /** Pauses the torrent of a torrent stage; true when a running torrent was paused. */
    public boolean pauseTorrent() {
        return false;
    }

    /** True for a stage whose progress is not worth showing (nothing is transferred in it). */
    public boolean isSilent() {
        return false;
    }
}
