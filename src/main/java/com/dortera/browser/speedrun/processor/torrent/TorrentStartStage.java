/*
 * Starts the torrent download for a task's already-fetched metadata inside the constructor, then
 * blocks until a registered alert listener resolves a future with the outcome. It refuses to start
 * when the shared session already holds a valid handle for the same info hash. If a hidden resume
 * file exists in the target directory, the download resumes from it; otherwise per-file priorities
 * come from the task's selection setting. The listener is removed on every path after it is added,
 * and any failure, checked or not, leaves the constructor unchanged through sneakyRaise.
 */
package com.dortera.browser.speedrun.processor.torrent;

import com.dortera.browser.R;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunException;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import org.libtorrent4j.FileStorage;
import org.libtorrent4j.Priority;
import org.libtorrent4j.SessionManager;
import org.libtorrent4j.Sha1Hash;
import org.libtorrent4j.TorrentFlags;
import org.libtorrent4j.TorrentHandle;
import org.libtorrent4j.TorrentInfo;
import org.libtorrent4j.swig.torrent_flags_t;

import session.TorrentBaseSession;
import app.download.TorrentUtils;

public final class TorrentStartStage extends TorrentBaseSession {

    public final TorrentTask task;

    public TorrentStartStage(TorrentTask torrentTask) {
        super(torrentTask);
        task = torrentTask;
        try {
            // The notification is switched to a starting state with indeterminate progress before
            // any session work, so the user sees activity while the listener is awaited.
            torrentTask.notification.setTextRes(R.string.status_starting);
            task.notification.setTitleRes(R.string.torrent_starting);
            task.notification.setProgress(0, true);
            task.notification.show();
            SpeedRun app;
            SessionManager bridge;
            TorrentInfo info;
            TorrentHandle handle;
            app = task.app;
            bridge = app.torrentController.getSession();
            info = task.metadata;
            Sha1Hash hash = info.infoHash();
            // The session is searched by info hash, so a valid handle here means some other task
            // already added this same torrent.
            handle = bridge.find(hash);
            if (handle != null && handle.isValid())
                throw new SpeedRunException("Torrent already downloading in another task");
            FileStorage fileStorage;
            File mResume;
            fileStorage = task.metadata.files();
            // Overrides the name libtorrent uses for the saved content, so every torrent of this
            // stage is written under the same name inside task.directory, whatever name the
            // torrent itself carries.
            fileStorage.name("files");
            // For a fileName of "movie" this is ".movie.resume" in the download directory; its
            // existence alone decides between resuming and a fresh start below.
            mResume = new File(task.directory, "." + task.fileName + ".resume");
            // The listener completes this future with the start error, or with null once the torrent is running
            CompletableFuture<Exception> mErrorFuture = new CompletableFuture<>();
            // The listener is added before download() is called, so no alert raised during startup
            // can arrive before anyone is listening.
            TorrentAlertListener listener = new TorrentAlertListener(this, mErrorFuture, mResume);
            app.torrentController.getSession().addListener(listener);
            // Flags start empty, and sequential download is added only when the configuration sets
            // it to true.
            torrent_flags_t flags = new torrent_flags_t();
            if (task.request.getConf().getBoolean("torrent-sequential-download", false)) {
                flags = flags.or_(TorrentFlags.SEQUENTIAL_DOWNLOAD);
            }
            try {
                // With resume data the priorities argument is null, so file selection comes only
                // from the resume file; a fresh start computes it from the selection string.
                if (mResume.exists()) {
                    app.torrentController.getSession().download(task.metadata, task.directory, mResume, null, null, flags);
                } else {
                    app.torrentController.getSession().download(task.metadata, task.directory, null, selectPriorities(), null, flags);
                }
            } catch (java.lang.Throwable startFailure) {
                // If download() throws, the listener is detached here, because the later finally
                // block is never reached on this path.
                app.torrentController.getSession().removeListener(listener);
                throw startFailure;
            }
            Exception error;
            try {
                error = mErrorFuture.get();
            } catch (Exception ignored) {
                // Interruption or a failure inside the future is replaced by a generic
                // SpeedRunException, and the original cause is dropped.
                error = new SpeedRunException("Something went wrong");
            } finally {
                app.torrentController.getSession().removeListener(listener);
            }
            if (error != null)
                throw error;
        } catch (java.lang.Throwable throwable) {
            // sneakyRaise never returns normally; the throw keyword only lets Java accept that the
            // constructor ends here.
            throw sneakyRaise(throwable);
        }
    }

    @Override
    public final TorrentProcess$Stage getStage() {
        // The stage name is what TorrentTask.saveState records as the current stage in its report.
        return TorrentProcess$Stage.TORRENT_SYNC;
    }

    @Override
    public final boolean pauseTorrent() {
        TorrentInfo info;
        TorrentHandle handle;
        SessionManager bridge;
        bridge = this.task.app.torrentController.getSession();
        info = this.task.metadata;
        Sha1Hash hash = info.infoHash();
        handle = bridge.find(hash);
        // No valid handle, for example after the torrent has left the session, gives false, and
        // TorrentTask.suspend and dismiss pass that result on.
        if (handle != null && handle.isValid()) {
            handle.pause();
            return true;
        }
        return false;
    }

    /**
     * Builds one priority per file from the "torrent-selection" string; it is only consulted on a
     * fresh start without a resume file.
     */
    public final Priority[] selectPriorities() {
        TorrentTask torrentTask = task;
        String selection = torrentTask.request.getConf().getString("torrent-selection");
        return TorrentUtils.buildPriorities(torrentTask.metadata.numFiles(), selection);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRaise(Throwable throwable) throws T {
        // The unchecked cast to T lets the throwable pass through without wrapping, whatever its
        // type.
        throw (T) throwable;
    }
}
