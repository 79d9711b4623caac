package com.dortera.browser.speedrun.processor.torrent;

import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;

import org.libtorrent4j.AddTorrentParams;
import org.libtorrent4j.AlertListener;
import org.libtorrent4j.TorrentHandle;
import org.libtorrent4j.TorrentStatus;
import org.libtorrent4j.alerts.AddTorrentAlert;
import org.libtorrent4j.alerts.Alert;
import org.libtorrent4j.alerts.AlertType;
import org.libtorrent4j.alerts.SaveResumeDataAlert;
import org.libtorrent4j.alerts.TorrentAlert;
import org.libtorrent4j.alerts.TorrentErrorAlert;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Follows the torrent that a TorrentStartStage added to the session and completes the stage's
 * future when the download ends: with null once every selected file is there, with a
 * SpeedRunException on a torrent error, or with SpeedRunAbortException after a pause. Progress
 * alerts refresh the task's byte counts, per-file progress, seeds and peers. Before it leaves the
 * session, the torrent's resume data is written to the ".<name>.resume" file, so a later start
 * goes on from there.
 */
public final class TorrentAlertListener implements AlertListener {
    private static final int[] TYPES = {
            AlertType.ADD_TORRENT.swig(), AlertType.FILE_PRIO.swig(), AlertType.BLOCK_FINISHED.swig(),
            AlertType.PIECE_FINISHED.swig(), AlertType.FILE_COMPLETED.swig(), AlertType.TORRENT_PAUSED.swig(),
            AlertType.SAVE_RESUME_DATA.swig(), AlertType.SAVE_RESUME_DATA_FAILED.swig(),
            AlertType.TORRENT_FINISHED.swig(), AlertType.TORRENT_ERROR.swig(), AlertType.TRACKER_ERROR.swig()};

    public final TorrentStartStage stage;
    public final CompletableFuture<Exception> result;
    public final File resumeFile;
    private volatile boolean finished;

    public TorrentAlertListener(TorrentStartStage stage, CompletableFuture<Exception> result, File resumeFile) {
        this.stage = stage;
        this.result = result;
        this.resumeFile = resumeFile;
    }

    @Override
    public int[] types() {
        return TYPES;
    }

    @Override
    public void alert(Alert<?> alert) {
        if (!(alert instanceof TorrentAlert)) {
            return;
        }
        TorrentHandle handle = ((TorrentAlert<?>) alert).handle();
        if (handle == null || !handle.isValid() || !stage.task.metadata.infoHash().equals(handle.infoHash())) {
            return;
        }
        switch (TorrentAlertSwitchMap.$SwitchMap$org$libtorrent4j$alerts$AlertType[alert.type().ordinal()]) {
            case 1:
                if (((AddTorrentAlert) alert).error().isError()) {
                    result.complete(new SpeedRunException(((AddTorrentAlert) alert).error().getMessage()));
                } else {
                    update(handle);
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                update(handle);
                break;
            case 6:
                // paused on request (TorrentStartStage.pauseTorrent): keep where it got to; a
                // pause by the session's own queueing is not the end of the download
                if (stage.task.stopRequested) {
                    handle.saveResumeData();
                }
                break;
            case 7:
                writeResume(AddTorrentParams.writeResumeDataBuf(((SaveResumeDataAlert) alert).params()));
                end(handle);
                break;
            case 8:
                end(handle);
                break;
            case 9:
                finished = true;
                update(handle);
                handle.saveResumeData();
                break;
            case 10:
                stage.task.app.torrentController.getSession().remove(handle);
                result.complete(new SpeedRunException(((TorrentErrorAlert) alert).error().getMessage()));
                break;
            default:
                // tracker errors are common and other sources may still work
                break;
        }
    }

    private void update(TorrentHandle handle) {
        TorrentStatus status = handle.status();
        TorrentTask task = stage.task;
        task.total = status.totalWanted();
        task.downloaded = status.totalWantedDone();
        task.seeds = status.numSeeds();
        task.peers = status.numPeers();
        task.fileSizes = handle.fileProgress();
        task.lastUpdate = System.currentTimeMillis();
    }

    private void writeResume(byte[] data) {
        if (data == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(resumeFile)) {
            out.write(data);
        } catch (Exception ignored) {
        }
    }

    /** Takes the torrent out of the session and ends the stage: done, or stopped by the user. */
    private void end(TorrentHandle handle) {
        stage.task.app.torrentController.getSession().remove(handle);
        result.complete(finished ? null : new SpeedRunAbortException());
    }
}
