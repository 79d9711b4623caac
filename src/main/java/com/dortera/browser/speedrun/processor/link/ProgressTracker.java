/*
 * Samples the byte counters of a link or torrent task and turns them into progress reports and
 * notification text. Each owner constructor sets kind (0 for LinkProcess, 1 for TorrentTask),
 * keeps the owner and its current stage, and schedules itself on the app executor: first after 250
 * ms, then 1000 ms after each run ends. Each run calls takeSample, which reads total and
 * downloaded through the kind-based accessors and derives speed and eta. It then calls report,
 * which broadcasts a LinkReport or TorrentReport and updates the notification during the
 * downloading stage. Cancelling the future stops the loop.
 */
package com.dortera.browser.speedrun.processor.link;

import app.ads.ProductList;
import app.download.DownloadProgress;
import app.download.DownloadNotification;
import session.TorrentBaseSession;
import app.background.AppUtils;

import android.text.TextUtils;

import com.dortera.browser.R;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.SpeedRunTask;
import com.dortera.browser.speedrun.processor.torrent.TorrentReport;
import com.dortera.browser.speedrun.processor.torrent.TorrentTask;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ProgressTracker implements Runnable {
    private static final float ChartCeiling = 100.0F;

    /**
     * Example: 250 of 1000 bytes gives 25.0. A total of 0 or less gives -1, which marks the total
     * as unknown.
     */
    public static float percent(long downloaded, long total) {
        if (total > 0L) {
            return ChartCeiling * (downloaded * 1.0F) / total;
        }

        return -1.0F;
    }

    /**
     * Holds at most 10 byte deltas, one per sample; access is synchronized on the list itself.
     */
    public final ArrayList<Long> speedSamples = new ArrayList<>();
    public int kind;
    public SpeedRunTask source;
    public Object stage;
    /**
     * Downloaded count seen at the previous sample. While it is 0, no delta is recorded and speed
     * stays -1.
     */
    public long lastBytes;
    /**
     * Handle returned by scheduleWithFixedDelay; run() does nothing once it is cancelled.
     */
    public ScheduledFuture future;

    public ProgressTracker(TorrentTask owner, TorrentBaseSession stage) {
        this.kind = 1;
        this.source = owner;
        this.stage = stage;
        this.future = owner.app.executor.scheduleWithFixedDelay(
                this, 250L, 1000L, TimeUnit.MILLISECONDS);
    }

    public ProgressTracker(LinkProcess owner, TorrentBaseSession stage) {
        this.kind = 0;
        this.source = owner;
        this.stage = stage;
        this.future = owner.speedRun.executor.scheduleWithFixedDelay(this, 250L, 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Leaves kind at 0 and source and future null, so run() does nothing until future is set.
     */
    public ProgressTracker() {

    }

    public final DownloadProgress takeSample() {
        long total = getTotal();
        long downloaded = getDownloaded();
        long speed = -1L;
        long eta = speed;

        // Speed is the average byte delta over the last 10 samples
        if (lastBytes > 0L) {
            synchronized (speedSamples) {
                speedSamples.add(downloaded - lastBytes);
                int limit = 10;

                // Removing index 0 keeps a sliding window: after eleven deltas, the first is
                // dropped and the last ten remain.
                if (speedSamples.size() > limit) {
                    speedSamples.remove(0);
                }

                long total2 = 0L;

                for (Long fragment : speedSamples) {
                    total2 += fragment;
                }

                // Example: deltas of 100, 300 and 200 average to 200 bytes per sample. The size is
                // at least 1 here because an element was just added.
                speed = total2 / speedSamples.size();
            }
        }

        lastBytes = downloaded;

        // Needs a positive speed and a known total. For example, 1000 remaining bytes at 200 per
        // sample gives an eta of 5 samples.
        if (speed > 0L && total > 0L) {
            eta = (total - downloaded) / speed;
        }

        // percent reads both counters again rather than reusing total and downloaded, so it may
        // include bytes that arrived after the first reads.
        return new DownloadProgress(total, downloaded, percent(getDownloaded(), getTotal()), speed, eta);
    }

    /**
     * Broadcasts a report keyed by task id with the stage's name first, then touches the
     * notification only in the downloading stage.
     */
    public final void report(DownloadProgress sample) {
        switch (kind) {
            case 0:
                LinkProcess owner = (LinkProcess) source;
                SpeedRun app = owner.speedRun;
                app.broadcastReport(owner.item.getTask(), new LinkReport((((TorrentBaseSession) stage).getStage()).name(),
                        sample.percent, sample.downloadedBytes, sample.totalBytes, sample.speed, sample.eta));

                // PREPARE_DISK leaves the text that PrepareDiskStage set; only DOWNLOAD_URL
                // rewrites it.
                if (((TorrentBaseSession) stage).getStage() == LinkProcess$Stage.DOWNLOAD_URL) {
                    float percent = sample.percent;
                    SpeedRun context = owner.speedRun;
                    long speed = sample.speed;
                    long downloaded = sample.downloadedBytes;

                    // A positive percent means the total is known. The indeterminate flag is
                    // passed as true while percent is below 1.0.
                    if (percent > 0.0F) {
                        owner.builder.setProgress((int) percent, (percent < 1.0F));
                        long eta2 = sample.eta;
                        if (eta2 > 0L) {
                            owner.builder.setSubText(context.getString(R.string.task_progress_remaining,
                                    AppUtils.formatDuration((int) eta2)));
                        } else {
                            owner.builder.setSubText(null);
                        }

                        long total2 = sample.totalBytes;
                        if (speed > 0L) {
                            // Speed is in bytes per sample. It is multiplied by 8, formatted in
                            // base 1000 with B replaced by b, so 125000 becomes 1000000 before
                            // formatting.
                            owner.builder.setText(context.getString(R.string.task_progress,
                                    AppUtils.formatFileSize(1024, downloaded),
                                    AppUtils.formatFileSize(1024, total2),
                                    AppUtils.formatFileSize(1000, speed * 8).replace("B", "b")));
                        } else {
                            owner.builder.setText(context.getString(R.string.task_progress_simple,
                                    AppUtils.formatFileSize(1024, downloaded),
                                    AppUtils.formatFileSize(1024, total2)));
                        }
                    } else {
                        // With an unknown total but bytes received, the ETA is cleared and the bar
                        // set indeterminate at -1. With nothing received, the previous text stays.
                        if (downloaded > 0L) {
                            owner.builder.setSubText(null);
                            owner.builder.setProgress(-1, true);

                            if (speed > 0L) {
                                owner.builder.setText(context.getString(R.string.task_progress_indefinite,
                                        AppUtils.formatFileSize(1024, downloaded),
                                        AppUtils.formatFileSize(1000, speed * (long) 8).replace("B", "b")));
                            } else {
                                owner.builder.setText(AppUtils.formatFileSize(1024, downloaded));
                            }
                        }
                    }

                    // Republishes the notification on each DOWNLOAD_URL tick, even when nothing
                    // above changed.
                    owner.builder.show();
                }

                break;
            default:
                TorrentTask owner2 = (TorrentTask) source;
                SpeedRun app2 = owner2.app;

                // Sizes are joined with commas, so 10, 20 and 30 give "10,20,30". The value stays
                // null when fileSizes is null.
                String sizes = null;
                if (owner2.fileSizes != null) {
                    AbstractCollection sizesList = new ProductList();
                    for (long size : owner2.fileSizes) {
                        sizesList.add(size);
                    }
                    sizes = TextUtils.join(",", sizesList);
                }

                app2.broadcastReport(owner2.request.getTask(), new TorrentReport(
                        ((TorrentBaseSession) stage).getStage().name(), sample.percent,
                        sample.downloadedBytes, sample.totalBytes, sample.speed, sample.eta,
                        sizes, owner2.seeds, owner2.peers));

                // The notification is updated only while the stage's ordinal is 1, the second
                // constant of its stage enum.
                if (((TorrentBaseSession) stage).getStage().ordinal() == 1) {
                    DownloadNotification notification = owner2.notification;
                    // Unlike the link branch, percent is passed without a positive check, so an
                    // unknown total passes -1.
                    notification.setProgress((int) sample.percent, (sample.percent < 1.0F));
                    long eta3 = sample.eta;
                    SpeedRun context2 = owner2.app;

                    if (eta3 > 0L) {
                        notification.setSubText(context2.getString(R.string.task_progress_remaining,
                                AppUtils.formatDuration((int) eta3)));
                    } else {
                        notification.setSubText(null);
                    }

                    if (sample.speed > 0L) {
                        notification.setText(
                                context2.getString(R.string.task_progress_torrent,
                                        AppUtils.formatFileSize(1024, sample.downloadedBytes),
                                        AppUtils.formatFileSize(1024, sample.totalBytes),
                                        AppUtils.formatFileSize(1000, sample.speed * 8).replace("B", "b"),
                                        owner2.seeds, owner2.peers));
                    } else if (sample.downloadedBytes > 0L) {
                        notification.setText(context2.getString(R.string.task_progress_torrent_simple,
                                AppUtils.formatFileSize(1024, sample.downloadedBytes),
                                AppUtils.formatFileSize(1024, sample.totalBytes),
                                owner2.seeds, owner2.peers));
                    }

                    notification.show();
                }

                break;
        }
    }

    /**
     * Casts source according to kind; any kind other than 0 is read as a TorrentTask. getTotal
     * follows the same rule.
     */
    public final long getDownloaded() {
        switch (kind) {
            case 0:
                return ((LinkProcess) source).downloaded;
            default:
                return ((TorrentTask) source).downloaded;
        }
    }

    public final long getTotal() {
        switch (kind) {
            case 0:
                return ((LinkProcess) source).total;
            default:
                return ((TorrentTask) source).total;
        }
    }

    /**
     * Both kinds do the same thing. Exceptions are swallowed because an exception escaping a
     * scheduleWithFixedDelay task would suppress every later run.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (future != null && !future.isCancelled()) {
                    try {
                        report(takeSample());
                    } catch (Exception ignored) {

                    }
                }
                break;
            default:
                if (future != null && !future.isCancelled()) {
                    try {
                        report(takeSample());
                    } catch (Exception ignored) {

                    }
                }
                break;
        }
    }
}
