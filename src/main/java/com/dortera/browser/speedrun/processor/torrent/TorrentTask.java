/*
 * Runs one torrent download job and mirrors its state into notifications, the task database and
 * event tracking. start() runs MagnetFetchProcess and then TorrentStartStage synchronously on the
 * calling thread. Success leads to complete(), any exception to handleError(), and either way a
 * broadcast reports the final action. suspend() and dismiss() set flags and pause the current
 * stage's handle; handleError later reads those flags to choose between a suspended and a
 * cancelled outcome. Progress fields are public and not written in this class; saveState snapshots
 * them into a TorrentReport stored in the request configuration.
 */
package com.dortera.browser.speedrun.processor.torrent;

import android.app.Notification;
import android.content.ContentValues;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;
import com.dortera.browser.speedrun.SpeedRunMessageException;
import com.dortera.browser.speedrun.SpeedRunTask;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.processor.link.ProgressTracker;
import com.dortera.browser.speedrun.processor.link.LinkStatsEvent;

import java.io.File;
import java.util.AbstractCollection;

import app.ads.ProductList;
import session.TorrentBaseSession;
import app.bridge2.BridgeHandler;
import app.download.DownloadNotification;
import app.download.StorageFile;
import limit.RateLimiter;
import org.libtorrent4j.TorrentInfo;
import app.browser.store.SpeedrunDatabase;
import app.background.AppUtils;

public final class TorrentTask implements SpeedRunTask {

    public final SpeedRun app;
    public final BridgeHandler request;
    /**
     * Replaced by a fresh instance in complete and handleError, so code holding an old reference
     * updates a notification no longer shown.
     */
    public DownloadNotification notification;
    /**
     * May be null; suspend, dismiss, saveState and the finally block in start all check for that.
     */
    public TorrentBaseSession currentStage;
    public String fileName;
    public File directory;
    public TorrentInfo metadata;
    /**
     * Both suspend and dismiss set stopRequested, and only dismiss also sets dismissRequested, so
     * the pair encodes three states: running, suspended and dismissed.
     */
    public boolean stopRequested;
    public boolean dismissRequested;
    /**
     * Joined into a comma-separated string by saveState, so {100, 200} becomes "100,200".
     */
    public long[] fileSizes;
    public long total;
    public long downloaded;
    public int seeds;
    public int peers;
    public long lastUpdate;

    public TorrentTask(SpeedRun app, BridgeHandler request) {
        this.app = app;
        this.request = request;
        this.notification = new DownloadNotification(app, request, request.getName());
    }

    @Override
    public final Notification getNotification() {
        // Reads the field once so the null check and build act on the same instance.
        DownloadNotification current = this.notification;
        return current == null ? null : current.build();
    }

    @Override
    public final boolean suspend() {
        this.stopRequested = true;
        // Clearing dismissRequested lets a later suspend override an earlier dismiss before the
        // error is handled.
        this.dismissRequested = false;
        // Returns true only when a stage exists and actually paused a valid handle.
        if (this.currentStage != null) {
            if (this.currentStage.pauseTorrent()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void complete() {
        // The report is persisted before the mode changes, so a completed task always carries its
        // final progress snapshot.
        this.request.getConf().putParcelable("report", saveState());
        this.app.database.updateTaskConf(this.request);
        SpeedrunDatabase database = this.app.database;
        int task = this.request.getTask();
        ContentValues contentValues = new ContentValues();
        // The mode is stored as the enum ordinal and the time as seconds from AppUtils.nowSeconds.
        contentValues.put("mode", Integer.valueOf(Data$Mode.COMPLETED.ordinal()));
        contentValues.put("last", Long.valueOf(AppUtils.nowSeconds()));
        database.updateTask(task, contentValues);
        this.notification = new DownloadNotification(this.app, this.request, null);
        this.notification.tag = "TASK_DONE";
        this.notification.notification.icon = android.R.drawable.stat_sys_download_done;
        this.notification.setContentIntent(null);
        this.notification.setTitleRes(com.dortera.browser.R.string.torrent_done);
        this.notification.show();
        // Follow-up work goes to TorrentRunnable with code 0; handleError uses 1 for a cancelled
        // download and 2 for every other outcome.
        AppUtils.postDelayed2(new TorrentRunnable(this, 0), 250, 1000, 2000);
        this.app.storage.trackEvent("speedrun", null, null, new LinkStatsEvent(this, null));
    }

    public final void handleError(Exception e) {
        this.request.getConf().putParcelable("report", saveState());
        this.app.database.updateTaskConf(this.request);
        // An abort exception or a stop request takes precedence over the message type, so a
        // SpeedRunException thrown after the user suspended is shown as suspended, not as a
        // failure.
        if (e instanceof SpeedRunAbortException || this.stopRequested) {
            if (this.dismissRequested) {
                // On dismiss, the stored download location is resolved from the "directory"
                // setting and deleted when it resolves; cancellation then returns early and skips
                // code 2.
                StorageFile fromUri = com.google.android.gms.internal.appset.d_2.r(this.app.getApplicationContext(), this.request.getConf().getString("directory"));
                if (fromUri != null) {
                    fromUri.delete();
                }
                this.notification = new DownloadNotification(this.app, this.request, null);
                this.notification.notification.icon = android.R.drawable.stat_sys_download_done;
                this.notification.largeIcon = null;
                this.notification.setContentIntent(null);
                this.notification.setText("Download Cancelled");
                this.notification.show();
                AppUtils.postDelayed2(new TorrentRunnable(this, 1), 250, 1000, 2000);
                return;
            }
            this.notification = new DownloadNotification(this.app, this.request, null);
            this.notification.notification.icon = com.dortera.browser.R.drawable.ic_notification_torrent;
            this.notification.setContentIntent(null);
            float percent = ProgressTracker.percent(this.downloaded, this.total);
            // With 512 of 2048 units downloaded the text shows both sizes and the bar gets 25; a
            // fractional percent such as 42.9 is truncated to 42, and zero progress clears the
            // text.
            if (percent > 0.0f) {
                this.notification.setText(this.app.getString(com.dortera.browser.R.string.progress_of_total, AppUtils.formatFileSize(1024, this.downloaded), AppUtils.formatFileSize(1024, this.total)));
                this.notification.setProgress((int) percent, false);
            } else {
                this.notification.setText(null);
            }
            // Offering EXECUTE and DISMISS lets the user resume or discard the suspended task from
            // the notification.
            this.notification.updateActions(SpeedRun.Action.EXECUTE, SpeedRun.Action.DISMISS);
            this.notification.show();
        } else if (e instanceof SpeedRunMessageException) {
            this.notification = new DownloadNotification(this.app, this.request, null);
            this.notification.notification.icon = android.R.drawable.stat_sys_download_done;
            this.notification.setContentIntent(null);
            this.notification.setText(e.getMessage());
            this.notification.show();
            // Event tracking for message errors is throttled per task id through RateLimiter,
            // unlike the failure and completion paths, which always track.
            if (!RateLimiter.isLimited(new Object[]{"speedrun-torrent", this.request.getTask() }, 3600000)) {
                this.app.storage.trackEvent("speedrun", null, null, new LinkStatsEvent(this, e));
            }
        } else if (e instanceof SpeedRunException) {
            // Only this branch pauses the task in the database with the message; exceptions of any
            // other type change no notification and only schedule code 2.
            this.app.database.pauseTask(this.request.getTask(), e.getMessage());
            this.notification = new DownloadNotification(this.app, this.request, null);
            this.notification.tag = "TASK_FAIL";
            this.notification.notification.icon = android.R.drawable.stat_sys_download_done;
            this.notification.setContentIntent(null);
            this.notification.setText(e.getMessage());
            this.notification.show();
            this.app.storage.trackEvent("speedrun", null, null, new LinkStatsEvent(this, e));
        }
        AppUtils.postDelayed2(new TorrentRunnable(this, 2), 250, 1000, 2000);
    }

    @Override
    public final boolean dismiss() {
        this.stopRequested = true;
        this.dismissRequested = true;
        if (this.currentStage != null) {
            if (this.currentStage.pauseTorrent()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void start() {
        this.app.broadcastAction(this.request.getTask(), SpeedRun.Action.EXECUTE);
        this.notification.setPriority(2);
        this.notification.notification.icon = android.R.drawable.stat_sys_download;
        this.notification.setTextRes(com.dortera.browser.R.string.speedrun_notification_running);
        this.notification.setProgress(0, true);
        this.notification.updateActions(SpeedRun.Action.SUSPEND, SpeedRun.Action.DISMISS);
        this.notification.show();
        try {
            // Each stage does its work in its constructor, so reaching complete() means both
            // returned without throwing.
            new MagnetFetchProcess(this);
            new TorrentStartStage(this);
            complete();
            this.app.broadcastAction(this.request.getTask(), SpeedRun.Action.COMPLETE);
        } catch (Exception e) {
            handleError(e);
            SpeedRun speedRun = this.app;
            BridgeHandler taskRequest = this.request;
            SpeedRun.Action action = SpeedRun.Action.SUSPEND;
            // Any failure that was not a dismissal, plain errors included, is broadcast as
            // SUSPEND.
            if (this.dismissRequested) {
                action = SpeedRun.Action.DISMISS;
            }
            speedRun.broadcastAction(taskRequest.getTask(), action);
        } finally {
            if (this.currentStage != null) {
                // Cancels the current stage's tracker future with interruption whether the run
                // succeeded or failed.
                this.currentStage.tracker.future.cancel(true);
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        String sizes;
        String stageName;
        // Before any stage is assigned the report carries a null stage name.
        if (this.currentStage == null) {
            stageName = null;
        } else {
            stageName = this.currentStage.getStage().name();
        }
        float percent = ProgressTracker.percent(this.downloaded, this.total);
        long downloaded = this.downloaded;
        long total = this.total;
        long[] jArr = this.fileSizes;
        if (jArr == null) {
            sizes = null;
        } else {
            AbstractCollection collection = new ProductList();
            for (long size : this.fileSizes) {
                collection.add(size);
            }

            sizes = TextUtils.join(",", collection);
        }
        int seeds = this.seeds;
        int peers = this.peers;
        // The two -1 values fill report slots that this task never measures.
        return new TorrentReport(stageName, percent, downloaded, total, (long) -1, (long) -1, sizes, seeds, peers);
    }
}
