/*
 * Controls one torrent row in the downloads list and the file-selection sheet that opens from it.
 * bind() sets the icon, progress bar and HTML status line from the task mode and from the
 * TorrentReport stored in the task configuration under "report". onReport and onAction refresh the
 * row when the engine sends progress or a state change. Taps go through onIconClick and onOptions
 * to fire(), which turns them into controller dispatches, file opening, link copying or a confirm
 * dialog. Status lines are built as lists of pieces and joined by joinNonBlankHtml. The selector
 * from onOpen is kept so later reports can write per-file values into the open sheet.
 */
package com.dortera.browser.speedrun.processor.torrent;

import app.ads.ProductList;

import app.dialog.ToggleDialog;

import app.download.TorrentUtils;

import app.lookup.AppLookup;

import app.background.AppUtils;
import com.android.billingclient.api.G_2;

import menu.BaseMenuAction;

import net.NetUtils;

import app.ui.adapter.InteractionHandler;

import app.downloads.DownloadHolder;

import app.downloads.SheetConfirmAction;

import app.actions.ItemCallbacks;

import app.web.WebViewHelper;

import versioning.WrappedDelegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.interfaces.Interaction$Fire;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.processor.link.ParcelableReportList;
import com.dortera.browser.speedrun.processor.link.ProgressTracker;
import com.dortera.browser.ui.sheet.SheetTorrentSelector;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.libtorrent4j.TorrentInfo;

public final class TorrentItemProcess implements ItemCallbacks {
    public final DownloadHolder holder;
    /**
     * Null until onOpen succeeds; onReport and the case-5 branch of onAction test it before
     * touching the sheet.
     */
    public TorrentSelection selector;

    public TorrentItemProcess(DownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onOpen() {
        // Reads the same hidden directory/.hash.torrent file that MagnetFetchProcess reads; an
        // absent, unreadable or file-less torrent leaves metadata null.
        TorrentInfo metadata = null;
        try {
            File file = new File(holder.task.getConf().getString("directory") + "/." +
                    TorrentUtils.parseInfoHash(holder.task.getLink()) + ".torrent");
            if (file.exists() && file.canRead()) {
                metadata = TorrentInfo.bdecode(
                        com.google.android.play.core.appupdate.b_2.readFully(new FileInputStream(file))
                                .toByteArray());
                if (metadata.numFiles() <= 0) {
                    metadata = null;
                }
            }
        } catch (Exception ignored) {
            metadata = null;
        }
        if (metadata == null) {
            holder.activity.utils.toastResource(R.string.unknown_error, true);
            return;
        }
        // The selection is stored in the field before the sheet shows, so reports arriving later
        // reach this same instance.
        holder.activity.surfaceHelper.showSheet(SheetTorrentSelector.class,
                selector = new TorrentSelection(this, metadata));
    }

    @Override
    public final void onReport(Parcelable result) {
        // The pause icon is set for every report, before the type check, even when the result is
        // not a TorrentReport.
        holder.icon.setImageDrawable(holder.pauseIcon);
        if (result instanceof TorrentReport report) {
            if (selector != null) {
                WrappedDelegate sheetRef = selector.store;
                if (sheetRef != null) {
                    SheetTorrentSelector sheet = (SheetTorrentSelector) sheetRef.target;
                    // Per-file values arrive as a comma-separated list
                    String[] values = report.selection == null ? null : report.selection.split(",");
                    // Values are applied only when their count equals the sheet's file count; for
                    // example "0,512,1024" with three files gives {0:0, 1:512, 2:1024}, while two
                    // values for three files are dropped.
                    if (values != null && values.length == sheet.fileCount) {
                        HashMap<Integer, Long> fileProgress = new HashMap<>();
                        int index = 0;
                        for (String value : values) {
                            fileProgress.put(index, Long.parseLong(value));
                            index++;
                        }
                        // putAll replaces the values at indices that already exist, so the sheet
                        // always holds the latest report per file.
                        sheet.priorities.putAll(fileProgress);
                    }
                }
            }
            holder.status.setText(
                    WebViewHelper.joinNonBlankHtml(new ParcelableReportList(this, result)));
        }
    }

    @Override
    public final void onAction(SpeedRun.Action action) {
        TextView status = holder.status;
        ImageView icon = holder.icon;
        ProgressBar progress = holder.progress;

        // Actions are matched by their position in SpeedRun.Action
        switch (action.ordinal()) {
            // The task is reloaded before appendState so that the pending check and the report
            // reflect the new state.
            case 3 -> {
                icon.setImageDrawable(holder.playIcon);
                holder.reloadTask();

                ArrayList<Object> components = new ArrayList<>();
                appendState(components);
                status.setText(WebViewHelper.joinNonBlankHtml(components));
            }
            // downloadId is autoboxed, so indexOf looks for an equal Integer; when the row is no
            // longer in the list, nothing is removed or notified.
            case 4 -> {
                int downloadId = holder.getDownloadId();
                ArrayList downloadIds = holder.sheet.items;
                int index = downloadIds.indexOf(downloadId);
                if (index > -1) {
                    downloadIds.remove(index);
                    holder.sheet.adapter.notifyItemRemoved(index);
                }
            }
            // Shows the finished layout: progress hidden, a file-type icon, and the size,
            // selection count and host, with size skipped while it is still -1.
            case 5 -> {
                holder.reloadTask();
                holder.title.setText(holder.activity.utils.highlightMatches(holder.task.getName(),
                        holder.sheet.query, holder.activity.highlightSpan));
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(false);
                holder.icon.setImageDrawable(holder.activity.themeHelper.loadDrawable(
                        AppLookup.find(holder.task.getName(), holder.task.getMime()).icon));

                ArrayList<Object> components = new ArrayList<>();
                if (holder.task.getSize() > -1) {
                    components.add(AppUtils.formatFileSize(1024, holder.task.getSize()));
                }
                components.add(selectionSummary());
                if (holder.task.getHost() != null) {
                    components.add(holder.task.getHost());
                }
                status.setText(WebViewHelper.joinNonBlankHtml(components));

                // Pushes the stored report's per-file values into an open sheet, using the same
                // length rule as onReport.
                if (selector != null) {
                    TorrentReport report = getReport();
                    if (report != null) {
                        WrappedDelegate sheetRef = selector.store;
                        if (sheetRef != null) {
                            SheetTorrentSelector sheet = (SheetTorrentSelector) sheetRef.target;
                            String[] values = report.selection == null ? null : report.selection.split(",");
                            if (values != null && values.length == sheet.fileCount) {
                                HashMap<Integer, Long> fileProgress = new HashMap<>();
                                int index = 0;
                                for (String value : values) {
                                    fileProgress.put(index, Long.parseLong(value));
                                    index++;
                                }
                                sheet.priorities.putAll(fileProgress);
                            }
                        }
                    }
                }
            }
            // An indeterminate bar and "stopping" text show while the task changes state.
            case 2 -> {
                icon.setImageDrawable(holder.pauseIcon);
                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(true);
                progress.setProgress(-1);

                ArrayList<Object> components = new ArrayList<>();
                components.add(holder.activity.getString(R.string.status_stopping));
                components.add(selectionSummary());
                status.setText(WebViewHelper.joinNonBlankHtml(components));
            }
        }
    }

    @Override
    public final void bind() {
        // The first mode switch sets only the icon and progress bar; the second switch below
        // builds the status text.
        TorrentReport report = getReport();

        Drawable drawable = holder.playIcon;
        switch (holder.task.getMode()) {
            case COMPLETED -> {
                holder.progress.setVisibility(View.GONE);
                holder.progress.setIndeterminate(false);
                holder.icon.setImageDrawable(holder.activity.themeHelper.loadDrawable(
                        AppLookup.find(holder.task.getName(), holder.task.getMime()).icon));
            }
            case CREATED -> {
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setIndeterminate(false);
                holder.progress.setProgress(0);
                // A partial bar is drawn only when both total and downloaded are positive, and it
                // stays at 0 if the computed percent is not above zero.
                if (report != null && report.totalSize > 0 && report.downloaded > 0) {
                    float progressValue = ProgressTracker.percent(report.totalSize, report.downloaded);
                    if (progressValue > 0.0f) {
                        holder.progress.setProgress((int) progressValue);
                    }
                }
                // A queued task in the pending set shows the play icon, matching onIconClick,
                // where a tap resumes it. Any other queued task shows pause.
                holder.icon.setImageDrawable(
                        !holder.sheet.containsPending(holder.getDownloadId()) ? holder.pauseIcon : drawable);
            }
            default -> {
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setIndeterminate(false);
                holder.progress.setProgress(0);
                if (report != null && report.totalSize > 0 && report.downloaded > 0) {
                    float progressValue = ProgressTracker.percent(report.totalSize, report.downloaded);
                    if (progressValue > 0.0f) {
                        holder.progress.setProgress((int) progressValue);
                    }
                }
                holder.icon.setImageDrawable(drawable);
            }
        }
        holder.title.setText(holder.activity.utils.highlightMatches(
                holder.task.getName(),
                holder.sheet.query,
                holder.activity.highlightSpan));

        report = getReport();

        ArrayList<String> components = new ArrayList<>();
        // COMPLETED shows size, selection and host; CREATED shows a queue or network state; every
        // other mode uses the paused layout from appendState.
        switch (holder.task.getMode()) {
            case COMPLETED -> {
                components.add(AppUtils.formatFileSize(1024, holder.task.getSize()));
                components.add(selectionSummary());
                if (holder.task.getHost() != null) {
                    components.add(holder.task.getHost());
                }
                break;
            }
            case CREATED -> {
                boolean inPending = holder.sheet.containsPending(holder.getDownloadId());
                // Pending tasks show only the retry notice and error; the size, report and host
                // pieces below are skipped for them.
                if (inPending) {
                    appendRetryInfo(components);
                } else if (holder.activity.speedrunController.getNetwork() == Internet$Network.NONE) {
                    components.add(holder.activity.getString(R.string.status_offline));
                } else if (holder.activity.speedrunController.getNetwork() == Internet$Network.DATA && holder.task.isWifi()) {
                    components.add(holder.activity.getString(R.string.status_waiting));
                } else {
                    components.add(holder.activity.getString(R.string.status_queued));
                }
                if (!inPending) {
                    if (report == null) {
                        components.add(AppUtils.formatFileSize(1024, holder.task.getSize()));
                        components.add(selectionSummary());
                    } else {
                        appendStatus(report, components, false);
                    }
                    // The host fills a nearly empty line; for example, if a report has an unknown
                    // stage, appendStatus adds nothing, the list holds only "Queued", and the host
                    // is added as the second piece.
                    if (components.size() < 2 && holder.task.getHost() != null) {
                        components.add(holder.task.getHost());
                    }
                }
                break;
            }
            default -> appendState(components);
        }
        holder.status.setText(WebViewHelper.joinNonBlankHtml(components));
    }

    @Override
    public final void onIconClick() {
        // The mode is read from the database rather than the cached task, and a null mode makes
        // the tap do nothing.
        Data$Mode mode = holder.activity.speedrunController.database.getTaskMode(holder.getDownloadId());
        if (mode != null) {
            switch (mode) {
                case COMPLETED -> fire(Interaction$Fire.OPEN);
                case CREATED -> {
                    if (holder.sheet.containsPending(holder.getDownloadId())) {
                        fire(Interaction$Fire.RESUME);
                    } else {
                        fire(Interaction$Fire.PAUSE);
                    }
                }
                default -> fire(Interaction$Fire.RESUME);
            }
        }
    }

    /**
     * Adds stage-specific pieces to components and also writes the status view directly; verbose
     * additionally drives the progress bar and adds upload, peer and time details.
     */
    public final void appendStatus(TorrentReport report, ArrayList components, boolean verbose) {
        TorrentProcess$Stage stage = null;
        if (report.name != null) {
            try {
                // A null or unrecognised stage name leaves stage null instead of throwing.
                stage = TorrentProcess$Stage.valueOf(report.name);
            } catch (Exception ignored) {
            }
        }

        TextView status = holder.status;
        Context context = holder.activity;
        ProgressBar progress = holder.progress;

        // With no known stage, nothing is added and the status view is left unchanged unless
        // verbose is set.
        if (stage == null) {
            if (verbose) {
                progress.setIndeterminate(true);
                progress.setProgress(-1);
                status.setText(context.getString(R.string.status_stopping));
            }
            return;
        }

        // Only TORRENT_INIT and TORRENT_SYNC add pieces; any other stage writes out whatever the
        // caller had already collected.
        switch (stage) {
            case TORRENT_INIT -> {
                if (verbose) {
                    progress.setIndeterminate(true);
                    progress.setProgress(-1);
                }
                components.add(context.getString(R.string.status_metadata));
            }
            case TORRENT_SYNC -> {
                float progressValue = report.progress;

                // Values below 1 are treated as not started: 0.5 adds no percent and leaves the
                // bar as it was, while 42.7 sets the bar to 42 and adds "42%".
                if (progressValue >= 1.0f) {
                    progress.setIndeterminate(false);
                    progress.setProgress((int) progressValue);
                } else if (verbose) {
                    progress.setIndeterminate(true);
                    progress.setProgress(-1);
                }
                if (progressValue >= 1.0f) {
                    components.add((int) progressValue + "%");
                }

                if (report.totalSize > 0) {
                    components.add(context.getString(R.string.status_remaining,
                            AppUtils.formatFileSize(1024, report.totalSize),
                            AppUtils.formatFileSize(1024, report.downloaded)));
                }

                if (verbose) {
                    if (report.uploaded > 0) {
                        // The value is multiplied by 8 and formatted with base 1000, and "B"
                        // becomes "b", so the rate reads in bits per second rather than bytes.
                        components.add(AppUtils.formatFileSize(1000, report.uploaded * 8).
                                replace("B", "b") + "/s");
                    }
                    if (report.peers > 0 || report.seeds > 0) {
                        components.add("S" + report.peers);
                        components.add("L" + report.seeds);
                    }
                    if (report.elapsed > 0) {
                        components.add(AppUtils.formatDuration((int) report.elapsed) + " left");
                    }
                    // When no other piece was added, "stopping" and the selection count are used
                    // so the line is never empty.
                    if (components.size() == 0) {
                        components.add(context.getString(R.string.status_stopping));
                        components.add(selectionSummary());
                    }
                } else {
                    components.add(selectionSummary());
                }
            }
        }
        status.setText(WebViewHelper.joinNonBlankHtml(components));
    }

    public final void appendRetryInfo(ArrayList components) {
        // Adds the fixed blue notice, then the last stored issue with punctuation runs turned into
        // spaces; for example "timed-out!" becomes "timed out " before capitalizeWords.
        components.add("<font color=\"#037ef3\">Retrying soon</font>");
        String errorMessage = holder.activity.speedrunController.database.getLastIssue(holder.getDownloadId());
        components.add(
                WebViewHelper.capitalizeWords(errorMessage.replaceAll("\\p{Punct}+", " "))
        );
    }

    /**
     * Returns null when the configuration lacks "report", holds another type, or the lookup
     * throws.
     */
    public final TorrentReport getReport() {
        try {
            Parcelable report = holder.task.getConf().getParcelable("report");
            if (report instanceof TorrentReport) {
                return (TorrentReport) report;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final String selectionSummary() {
        // Counts the '1' characters in the stored selection and ignores every other character, so
        // "1011" gives 3 and a missing value gives 0.
        String selection = holder.task.getConf().getString("torrent-selection", "");
        int count = 0;

        for (char ch : selection.toCharArray()) {
            if (ch == '1') {
                count++;
            }
        }
        return holder.activity.getResources().getQuantityString(R.plurals.selected, count, count);
    }

    @Override
    public final void onOptions(View anchor) {
        ProductList actions = new ProductList();
        actions.add(BaseMenuAction.create(R.drawable.ic_file, R.string.btn_open, Interaction$Fire.OPEN));
        actions.add(BaseMenuAction.create(R.drawable.ic_folder, R.string.btn_location, Interaction$Fire.LOCATION));
        actions.add(BaseMenuAction.create(R.drawable.ic_copy, R.string.btn_copy_link, Interaction$Fire.COPY));

        // "Open page" is offered only when the stored origin is a valid URL.
        if (NetUtils.isValidUrl(holder.task.getConf().getString("origin"))) {
            actions.add(BaseMenuAction.create(R.drawable.ic_launch, R.string.btn_open_page, Interaction$Fire.PAGE));
        }

        // Completed tasks get delete and unfinished ones get stop, never both.
        if (holder.task.getMode() == Data$Mode.COMPLETED) {
            actions.add(BaseMenuAction.textItem(R.string.del_download, Interaction$Fire.DELETE));
        } else {
            actions.add(BaseMenuAction.textItem(R.string.stop_download, Interaction$Fire.CANCEL));
        }
        actions.add(null);

        // Both toggles show a check when the setting is on and a dot when it is off, using the
        // current configuration.
        actions.add(BaseMenuAction.createToggle(
                holder.task.getConf().getBoolean("torrent-sequential-download", false) ? R.drawable.ic_check : R.drawable.ic_dot,
                R.string.top_sequential, Interaction$Fire.SEQUENTIAL));
        actions.add(BaseMenuAction.createToggle(
                holder.task.isWifi() ? R.drawable.ic_check : R.drawable.ic_dot,
                R.string.top_wwan, Interaction$Fire.WIFI));

        new InteractionHandler(this, holder.activity, anchor, actions, 3);
    }

    public final void appendState(ArrayList components) {
        TorrentReport report = getReport();
        // Pending data is reloaded before the check so the retry branch uses current state.
        holder.sheet.reloadPending();
        boolean inPending = holder.sheet.containsPending(holder.getDownloadId());

        if (inPending) {
            holder.progress.setIndeterminate(false);
            // Pending rows show the report's progress, or 0 without a report, followed by the
            // retry notice.
            holder.progress.setProgress(report != null ? (int) report.progress : 0);
            appendRetryInfo(components);
        } else {
            if (report != null) {
                holder.progress.setIndeterminate(false);
                holder.progress.setProgress((int) report.progress);
            }
            // A system pause shows red "Paused" with the trimmed note taken from the task's
            // Bundle; any other pause shows green and the report details.
            if (holder.task.getMode() == Data$Mode.SYSTEM_PAUSED) {
                components.add("<font color=\"#ff0000\">Paused</font>");
                components.add(((Bundle) (holder.task.target)).getString("note").trim());
            } else {
                components.add("<font color=\"#008800\">Paused</font>");
                if (report != null) {
                    appendStatus(report, components, false);
                } else {
                    components.add(AppUtils.formatFileSize(1024, holder.task.getSize()));
                    components.add(selectionSummary());
                    if (holder.task.getHost() != null) {
                        components.add(holder.task.getHost());
                    }
                }
            }
        }
    }

    public final void fire(Interaction$Fire action) {
        // With no task loaded, every action is ignored; ordinals not listed below, such as 2, 3 or
        // 7, also do nothing.
        if (holder.task != null) {
            // Actions are matched by their position in Interaction$Fire
            switch (action.ordinal()) {
                case 8 -> holder.openFile(holder.activity.getString(R.string.app_open),
                        holder.task.getConf().getString("directory"));
                case 0 -> holder.activity.speedrunController.dispatch(
                        holder.getDownloadId(), SpeedRun.Action.EXECUTE);
                case 1 -> holder.activity.speedrunController.dispatch(
                        holder.getDownloadId(), SpeedRun.Action.SUSPEND);
                case 6 -> {
                    com.android.billingclient.api.G_2.copyToClipboard(holder.activity.getApplicationContext(),
                            holder.activity.getString(R.string.app_download), holder.task.getLink());
                    holder.activity.utils.toastResource(R.string.copied, true);
                }
                // Opens the confirm dialog with a SheetConfirmAction bound to this row's holder.
                case 5 -> holder.activity.surfaceHelper.show(
                        ToggleDialog.newInstance(true), new SheetConfirmAction(0, holder));
                case 9, 10 -> holder.activity.speedrunController.dispatch(
                        holder.getDownloadId(), SpeedRun.Action.DISMISS);
                case 4 -> onOpen();
            }
        }
    }
}
