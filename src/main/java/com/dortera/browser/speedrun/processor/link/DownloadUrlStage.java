/*
 * Runs the whole download step of a link task inside its constructor. It puts the notification
 * into a starting state, builds a po downloader from the task's file, link and conf, checks the
 * link and the target file, and then runs the download. SUCCESS or OVERFLOW renames the temporary
 * file to the item's name and returns normally. Every other outcome leaves by an exception: ISSUE_
 * results are logged to the issues table and raised as SpeedRunMessageException, ERROR_ results as
 * SpeedRunException, and the remaining constant as SpeedRunAbortException. cancel() stops the
 * okhttp Call held by the downloader.
 */
package com.dortera.browser.speedrun.processor.link;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.StorageFile;
import okhttp3.Call;
import session.TorrentBaseSession;
import app.background.AppUtils;

import com.google.android.gms.internal.ads.po;
import com.dortera.browser.R;
import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;
import com.dortera.browser.speedrun.SpeedRunMessageException;
import com.dortera.browser.speedrun.libs.Http$Result;

import java.util.regex.Pattern;

public final class DownloadUrlStage extends TorrentBaseSession {
    public final po downloader;
    public final LinkProcess task;

    public DownloadUrlStage(LinkProcess task)
            throws SpeedRunException, SpeedRunMessageException, SpeedRunAbortException {
        super(task);
        this.task = task;

        task.builder.setPriority(2);
        task.builder.notification.icon = android.R.drawable.stat_sys_download;
        task.builder.setTextRes(R.string.task_starting);
        task.builder.setTitleRes(R.string.task_download_download);
        // The bar starts indeterminate at 0, and only the suspend and dismiss actions are offered
        // while the download starts.
        task.builder.setProgress(0, true);
        task.builder.updateActions(SpeedRun.Action.SUSPEND, SpeedRun.Action.DISMISS);
        task.builder.show();

        SpeedRun app = task.speedRun;
        this.downloader = new po(
                this, app.getApplicationContext(), app.ioQueue,
                task.file, task.item.getLink(), task.item.getConf());

        // Only ftp(s)/http(s) links with a path are downloaded, and only into a usable file
        String link = (String) this.downloader.y;
        Http$Result result;
        if (link != null && Pattern.compile("^(ftp|http)s?\\:\\/\\/[^\\/]+\\/.+$").matcher(link).matches()) {
            // task.file must already be an existing, readable and writable file, which
            // PrepareDiskStage sets up. Any exception from these checks or from d() is turned into
            // ERROR_FILE_SYSTEM.
            StorageFile target = (StorageFile) this.downloader.x;
            try {
                result = target.exists() && target.isFile() && target.canRead() && target.canWrite()
                        ? this.downloader.d()
                        : Http$Result.ERROR_FILE_SYSTEM;
            } catch (Exception e) {
                result = Http$Result.ERROR_FILE_SYSTEM;
            }
        } else {
            result = Http$Result.ERROR_INVALID_LINK;
        }

        // OVERFLOW counts as done, just like SUCCESS. The dot-prefixed temp file, such as
        // .clip.mp4, is renamed to the item's name, clip.mp4, and then passed with its MIME type
        // to d_2.P.
        if (result == Http$Result.SUCCESS || result == Http$Result.OVERFLOW) {
            task.file.renameTo(task.item.getName());
            com.google.android.gms.internal.appset.d_2.P(app.getApplicationContext(), task.file, task.item.getMime());
            return;
        }

        // Every ISSUE_ constant is recorded and then reported as a waiting message rather than as
        // a failure.
        if (result.name().startsWith("ISSUE_")) {
            // Log the issue against this task
            SQLiteOpenHelper database = app.database;
            ContentValues values = new ContentValues();
            values.put("task", task.item.getTask());
            values.put("info", result.name());
            values.put("unix", AppUtils.nowSeconds());
            // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped instead of
            // making the insert throw.
            database.getWritableDatabase().insertWithOnConflict("issues", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);

            StringBuilder message = new StringBuilder();

            switch (result) {
                case ISSUE_SERVER_DOWN:
                    message.append("Server down, retrying later");
                    break;
                case ISSUE_CONNECTION_FAILED:
                    message.append("Retrying connection shortly");
                    break;
                case ISSUE_INCOMPLETE:
                    message.append("Download interrupted, will retry later");
                    break;
                case ISSUE_DOWNLOAD_FAILED:
                    message.append("Download failed, will retry shortly");
                    break;
                case ISSUE_NETWORK_TIMEOUT:
                    message.append("Retrying connection after a timeout");
                    break;
                case ISSUE_NETWORK_DISTURBANCE:
                    message.append("Retrying due to network issues");
                    break;
                default:
                    message.append("Waiting in queue");
            }

            // Network state overrides the per-result text. With no network the message becomes a
            // network wait, and a WiFi-only item on mobile data waits for WiFi instead.
            if (app.network == Internet$Network.NONE) {
                message = new StringBuilder("Waiting for network");
            } else if (task.item.isWifi() && app.network == Internet$Network.DATA) {
                message = new StringBuilder("Waiting for WiFi");
            }

            throw new SpeedRunMessageException(message.toString());
        }

        if (result.name().startsWith("ERROR_")) {
            String error;
            switch (result) {
                case ERROR_FILE_SYSTEM:
                    error = "Failed to access file";
                    break;
                case ERROR_INVALID_LINK:
                    error = "Invalid download link";
                    break;
                case ERROR_RESPONSE_CODE:
                    // The downloader's H field is cast to Integer and appended, so a value of 404
                    // yields "Server responded with HTTP code 404".
                    error = "Server responded with HTTP code " + (Integer) this.downloader.H;
                    break;
                case ERROR_RESPONSE_CONTENT:
                    error = "Server responded with invalid content";
                    break;
                default:
                    error = "Unknown error";
            }
            throw new SpeedRunException(error);
        }

        // Only CANCELLED is left unhandled above, so a cancelled download ends the stage with an
        // abort.
        throw new SpeedRunAbortException();
    }

    @Override
    public final LinkProcess$Stage getStage() {
        return LinkProcess$Stage.DOWNLOAD_URL;
    }

    /**
     * Returns true only when the downloader's call has already executed and is not yet cancelled;
     * that call is cancelled now. A null downloader, a call not yet started, a repeat cancel or
     * any exception all return false.
     */
    @Override
    public final boolean cancel() {
        try {
            if (this.downloader != null) {
                Call call = (Call) this.downloader.D;
                if (call != null && call.isExecuted()) {
                    if (!call.isCanceled()) {
                        call.cancel();
                        return true;
                    }
                    return false;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
