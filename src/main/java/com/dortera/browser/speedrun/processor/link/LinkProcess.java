/*
 * Runs one link download as a SpeedRun task and keeps its notification, database row and stats in
 * step with the result. start() runs two stages in order, then either records completion or routes
 * the exception to handleError(). suspend() and dismiss() set shared flags that handleError()
 * later reads to tell a pause from a cancel. Each end state replaces the notification and posts a
 * LinkFinisher with its own code.
 */
package com.dortera.browser.speedrun.processor.link;

import android.app.Notification;
import android.content.ContentValues;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import app.background.AppUtils;
import app.bridge2.BridgeHandler;
import app.download.DownloadNotification;
import app.download.StorageFile;
import limit.RateLimiter;
import session.TorrentBaseSession;

import com.android.billingclient.api.G_2;
import com.dortera.browser.R;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;
import com.dortera.browser.speedrun.SpeedRunMessageException;
import com.dortera.browser.speedrun.SpeedRunTask;
import com.dortera.browser.speedrun.libs.Data$Mode;

public final class LinkProcess implements SpeedRunTask {

    public final SpeedRun speedRun;
    public final BridgeHandler item;

    /**
     * Replaced by a fresh notification at each end state, so callers of getNotification() see the
     * latest one.
     */
    public DownloadNotification builder;

    public StorageFile file;

    /**
     * Byte counters read by handleError() and saveState(); total may be unknown, which the percent
     * check in handleError() allows for.
     */
    public long downloaded, total;

    public TorrentBaseSession download;

    /**
     * Set together by suspend() and dismiss(): interrupted alone means pause, interrupted plus
     * cancelled means cancel.
     */
    public boolean interrupted, cancelled;

    public LinkProcess(SpeedRun runner, BridgeHandler item) {
        speedRun = runner;
        builder = new DownloadNotification(
                speedRun, this.item = item, null
        );
    }

    @Override
    public Notification getNotification() {
        return builder == null
                ? null
                : builder.build();
    }

    @Override
    public boolean suspend() {
        interrupted = true;
        cancelled = false;
        // Returns false when no download exists yet; the flags are set either way, so a failure
        // thrown later is still treated as a pause.
        return download != null
                && download.cancel();
    }

    @Override
    public boolean dismiss() {
        interrupted = true;
        cancelled = true;
        // Same as suspend() but marks cancelled, which makes handleError() delete the files
        // instead of offering resume.
        return download != null
                && download.cancel();
    }

    @Override
    public void start() {
        speedRun.broadcastAction(
                item.getTask(),
                SpeedRun.Action.EXECUTE
        );
        // Shows the searching state with an indeterminate bar until the stages update it.
        builder.setPriority(NotificationCompat
                .PRIORITY_MAX
        );
        builder.notification.icon = android
                .R.drawable.stat_sys_download;
        builder.setTextRes(R.string.link_frag_finding);
        builder.setProgress(0, true);
        builder.updateActions(
                SpeedRun.Action.SUSPEND,
                SpeedRun.Action.DISMISS
        );
        builder.show();
        try {
            // The stages are built in order; an exception from either skips complete() and the
            // COMPLETE broadcast.
            new PrepareDiskStage(this);
            new DownloadUrlStage(this);
            complete();

            speedRun.broadcastAction(
                    item.getTask(),
                    SpeedRun.Action.COMPLETE
            );
        } catch (Exception exception) {
            handleError(exception);

            // A cancelled task broadcasts DISMISS; every other failure, including a plain error,
            // broadcasts SUSPEND.
            speedRun.broadcastAction(
                    item.getTask(), cancelled
                            ? SpeedRun.Action.DISMISS
                            : SpeedRun.Action.SUSPEND
            );
        } finally {
            // Stop the progress refresh of the running download
            if (download != null) {
                // The download may still be null if the failure came before it was set; true lets
                // the refresh be interrupted mid-run.
                download.tracker
                        .future.cancel(true);
            }
        }
    }

    /**
     * Requires file to be set, since its length, name and path are written to the task row.
     */
    public final void complete() {
        ContentValues values = new ContentValues();
        values.put("mode", Integer.valueOf(Data$Mode.COMPLETED.ordinal()));
        values.put("last", Long.valueOf(AppUtils.now()));
        values.put("size", Long.valueOf(file.length()));
        values.put("name", file.getName());
        values.put("file", file.getPath());
        speedRun.database.updateTask(
                item.getTask(),
                values
        );
        builder = new DownloadNotification(
                speedRun, item, null
        );
        // A new notification with its own tag replaces the progress one, which drops the running
        // actions.
        builder.tag = "TASK_DONE";
        builder.notification.icon = android
                .R.drawable.stat_sys_download_done;
        builder.setContentIntent(null);
        builder.setTitleRes(R.string.status_done);
        builder.show();
        AppUtils.postDelayed2(
                new LinkFinisher(this, 0),
                250, 1000, 2000
        );
        // Passing null as the exception marks this stats event as a success.
        speedRun.storage.trackEvent("speedrun", null, null,
                new LinkStatsEvent(this, null)
        );
    }

    public final void handleError(Exception exception) {
        // The report is saved before branching so every outcome, including an unknown exception
        // type, keeps the last progress.
        item.getConf().putParcelable(
                "report", saveState()
        );
        speedRun.database.updateTaskConf(item);
        // An interrupt counts as an abort whatever exception the cancel caused.
        if (exception instanceof SpeedRunAbortException
                || interrupted) {
            if (cancelled) {
                G_2.deleteLinkFiles(speedRun, item);
                builder = new DownloadNotification(
                        speedRun, item, null
                );
                builder.notification.icon =
                        android.R.drawable
                                .stat_sys_download_done;
                builder.largeIcon = null;
                builder.setContentIntent(null);
                builder.setText("Download Cancelled");
                builder.show();
                AppUtils.postDelayed2(
                        new LinkFinisher(this, 1),
                        250, 1000, 2000
                );
                // Returning here skips the LinkFinisher with code 2 at the end of the method.
                return;
            }
            builder = new DownloadNotification(
                    speedRun, item, null
            );
            builder.notification.icon = R.drawable.prefs_running;
            builder.setContentIntent(null);
            float progress = ProgressTracker
                    .percent(downloaded, total);
            // With bytes and a known size the text shows both and a fixed bar; with only bytes,
            // just the count; with none, no text.
            if (progress > 0) {
                builder.setText(speedRun.getString(
                        R.string.downloading_progress,
                        AppUtils.formatFileSize(
                                1024, downloaded
                        ),
                        AppUtils.formatFileSize(
                                1024, total
                        )
                ));
                builder.setProgress(
                        (int) progress, false
                );
            } else {
                if (downloaded > 0) {
                    builder.setText(
                            AppUtils.formatFileSize(
                                    1024, downloaded
                            )
                    );
                } else {
                    builder.setText(null);
                }
            }
            // EXECUTE lets the user resume the paused task.
            builder.updateActions(
                    SpeedRun.Action.EXECUTE,
                    SpeedRun.Action.DISMISS
            );
            builder.show();
        } else {
            // Checked before SpeedRunException, so this branch wins if the exception matches both.
            if ((exception instanceof SpeedRunMessageException)) {
                builder = new DownloadNotification(
                        speedRun, item, null
                );
                builder.notification.icon = android
                        .R.drawable.stat_sys_download_done;
                builder.setContentIntent(null);
                builder.setText(exception.getMessage());
                builder.show();
                // The key pairs "speedrun-link" with this task, and 3600000 ms is one hour, so
                // repeats of a message error are only reported when the limiter allows.
                if (!RateLimiter.isLimited(new Object[]{
                        "speedrun-link",
                        item.getTask()
                }, 3600000)) {
                    speedRun.storage.trackEvent("speedrun", null, null,
                            new LinkStatsEvent(this, exception)
                    );
                }
            } else if ((exception instanceof SpeedRunException)) {
                // Unlike the message branch, this one pauses the task in the database with the
                // error text.
                speedRun.database.pauseTask(item.getTask(),
                        exception.getMessage()
                );
                builder = new DownloadNotification(
                        speedRun, item, null
                );
                builder.tag = "TASK_FAIL";
                builder.notification.icon = android
                        .R.drawable.stat_sys_download_done;
                builder.setContentIntent(null);
                builder.setText(exception.getMessage());
                builder.show();
                speedRun.storage.trackEvent("speedrun", null, null,
                        new LinkStatsEvent(this, exception)
                );
            }
        }
        // Reached for every non-cancel outcome, including exceptions of neither SpeedRun type,
        // which leave the notification as it was.
        AppUtils.postDelayed2(new LinkFinisher(this, 2),
                250, 1000, 2000
        );
    }

    @Override
    public Parcelable saveState() {
        // The stage name is null when no download was started.
        String state = download == null ? null
                : download.getStage().name();
        float status = ProgressTracker
                .percent(downloaded, total);
        return new LinkReport(state, status,
                downloaded, total, -1, -1
        );
    }
}
