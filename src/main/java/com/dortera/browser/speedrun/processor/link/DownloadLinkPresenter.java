/*
 * Drives one row of a downloads sheet, keeping its title, icon, progress bar and status text in
 * step with a download task and its saved progress report. bind redraws the row from the task's
 * mode, while onAction and onReport apply controller events and live reports as they arrive. Taps
 * and menu choices from onOpen, onIconClick and onOptions are routed into fire, which dispatches
 * controller actions, copies the link, opens the file or shows a dialog. Status text is built as a
 * list of pieces that appendStatus, addPausedInfo and addRetryInfo extend, then joined as HTML
 * into the status view.
 */
package com.dortera.browser.speedrun.processor.link;

import com.android.billingclient.api.G_2;
import app.actions.ItemCallbacks;
import app.downloads.DownloadHolder;
import app.downloads.SheetConfirmAction;
import app.dialog.ToggleDialog;
import app.ui.adapter.InteractionHandler;
import app.lookup.AppLookup;
import app.proxy.NetworkUtils;
import menu.BaseMenuAction;
import net.NetUtils;
import app.background.AppUtils;
import versioning.WrappedDelegate;
import app.web.WebViewHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.interfaces.Interaction$Fire;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.libs.Record$Type;
import com.dortera.browser.ui.sheet.SheetDownloads;

import java.util.ArrayList;

public final class DownloadLinkPresenter implements ItemCallbacks {
    /**
     * Every view, icon, sheet, task and activity used here is read from the holder on each use
     * rather than copied into fields of this presenter.
     */
    public final DownloadHolder holder;

    public DownloadLinkPresenter(final DownloadHolder holder) {
        this.holder = holder;
    }

    /**
     * Returns the Parcelable stored under the report key of the task's config. It returns null
     * when the key is absent or holds another type, or when any step throws, including a null task
     * or config, since every exception is swallowed.
     */
    public final LinkReport getReport() {
        try {
            Parcelable pkg = holder.task.getConf().getParcelable("report");
            if(pkg instanceof LinkReport) {
                return (LinkReport) pkg;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Adds pieces for the report's stage to status, then shows the joined list in the status view.
     * When force is true the call may also reset the bar to indeterminate and add speed, time left
     * and a connecting fallback. Callers that set the text again afterwards overwrite what this
     * writes.
     */
    public final void appendStatus(final LinkReport rep,
            final ArrayList status, boolean force) {
        // The stage arrives as a string name; a null or unknown name leaves stage null instead of
        // throwing.
        LinkProcess$Stage stage = null;
        if(rep.stage != null) {
            try {
                stage = LinkProcess$Stage.valueOf(rep.stage);
            } catch (Exception ignore){
            }
        }
        final BrowserActivity activity = holder.activity;
        final TextView textStatus = holder.status;
        ProgressBar progress = holder.progress;
        // Without a known stage nothing is rendered. A forced call shows an indeterminate bar and
        // connecting text; a non-forced call leaves the views and the list untouched.
        if(stage == null) {
            if(force) {
                 progress.setIndeterminate(true);
                 progress.setProgress(-1);
                 textStatus.setText(activity.getString(R.string.connecting));
            }
            return;
        }
        switch(stage) {
            // Disk preparation always adds its label, but only a forced call switches the bar to
            // indeterminate.
            case PREPARE_DISK:
            {
                if(force) {
                    progress.setIndeterminate(true);
                    progress.setProgress(-1);
                }
                status.add(activity.getString(R.string.prepare_file));
            } 
            break;
            case DOWNLOAD_URL:
            {
                // rep.progress is handled as a percentage: for 42.7 the bar is set to 42 and 42%
                // is added. Values under 1 keep the bar indeterminate on forced calls and add no
                // percentage.
                float fraction = rep.progress;
                if(fraction >= 1.0f) {
                    progress.setIndeterminate(false);
                    progress.setProgress((int) fraction);
                }
                else if(force) {
                    progress.setIndeterminate(true);
                    progress.setProgress(-1);
                }
                // Because this comparison is strict, exactly 1.0 moves the bar to 1 but adds no
                // percentage text.
                if(fraction > 1.0f) {
                    status.add(((int) fraction) + "%");
                }
                // Byte counts use base 1024. With a positive total both counts are shown,
                // otherwise only the downloaded amount, and nothing when downloaded is zero or
                // negative.
                if(rep.downloaded > 0 &&
                        rep.total > 0) {
                    status.add(activity.getString(
                            R.string.progress_downloaded,
                            AppUtils.formatFileSize(1024, rep.downloaded),
                            AppUtils.formatFileSize(1024, rep.total)
                    ));
                }
                else if(rep.downloaded > 0) {
                    status.add(activity.getString(
                            R.string.progress_downloaded_status,
                            AppUtils.formatFileSize(1024, rep.downloaded)
                    ));
                }
                // Speed, time left and the connecting fallback belong only to forced updates, so
                // the non-forced calls from bind and addPausedInfo never add them.
                if(force) {
                    if(rep.speed > 0) {
                        // Speed is multiplied by 8, formatted with base 1000, and every capital B
                        // is replaced by a lower-case b before /s is appended, so the figure reads
                        // as bits per second.
                        status.add(AppUtils.formatFileSize(1000,
                                rep.speed * 8).replace("B", "b") + "/s");
                    }
                    if(rep.eta > 0) {
                        // The int cast truncates the estimate before it is formatted.
                        status.add(AppUtils.formatDuration((int)
                                rep.eta) + " left");
                    }
                    // Checks the whole list, including pieces the caller added, so connecting
                    // appears only when nothing at all would otherwise be shown.
                    if(status.size() == 0) {
                        status.add(activity.getString(
                                R.string.connecting));
                    }
                }
            }
            break;
        }
        // Reached for every known stage, including any the switch does not list, so such stages
        // render the list unchanged.
        textStatus.setText(WebViewHelper.joinNonBlankHtml(status));
    }

    /**
     * Appends a blue retry notice and the last recorded issue for this download. Each run of
     * punctuation becomes a single space before the words are capitalized, so connection-reset!
     * turns into connection reset followed by a space.
     */
    public final void addRetryInfo(ArrayList status) {
        status.add("<font color=\"#037ef3\">Retrying soon</font>");
        BrowserActivity activity = holder.activity;
        String message = activity.speedrunController.database.getLastIssue(holder.getDownloadId());
        message = WebViewHelper.capitalizeWords(message.replaceAll("\\p{Punct}+"," "));
        status.add(message);
    }

    /**
     * Fills status for a row that is not running and sets the bar from the stored progress. Rows
     * found in the sheet's pending set are shown as retrying rather than paused.
     */
    public final void addPausedInfo(ArrayList status) {
        LinkReport rep = getReport();
        ProgressBar progress = holder.progress;
        SheetDownloads sheet = holder.sheet;
        // The pending set is refreshed before it is queried, so the membership check uses what
        // reloadPending loads.
        sheet.reloadPending();
        boolean paused = sheet.containsPending(holder.getDownloadId());
        if(paused)
        {
            progress.setIndeterminate(false);
            // Without a report the bar falls back to 0.
            progress.setProgress((int) (rep != null ? rep.progress : 0));
            addRetryInfo(status);
            return;
        }
        if(rep != null) {
            progress.setIndeterminate(false);
            progress.setProgress((int) rep.progress);
        }
        // A system pause shows in red, followed by the trimmed note string from the task's target
        // bundle. Any other mode shows a green pause label followed by the non-forced stage
        // details.
        if(holder.task.getMode() ==
                Data$Mode.SYSTEM_PAUSED) {
            status.add("<font color=\"#ff0000\">Paused</font>");
            status.add(((Bundle) holder.task.target).getString("note").trim());
        }
        else {
            status.add("<font color=\"#008800\">Paused</font>");
            if(rep != null) {
                // appendStatus also writes the status view; callers then set the text again from
                // the full list.
                appendStatus(rep, status, false);
            }
        }
    }

    /**
     * Turns a fired interaction into a controller dispatch, a clipboard copy, a file open or a
     * dialog. A row with no task ignores every action.
     */
    public final void fire(Interaction$Fire action) {
        if(holder.task == null) {
            return;
        }
        final BrowserActivity activity = holder.activity;
        // Dispatched by the ordinal of the fired interaction
        switch(action.ordinal()) {
            // Cases match ordinal positions, so reordering or inserting constants in
            // Interaction$Fire changes which branch each action takes. Ordinals not listed do
            // nothing.
            case 0:
            {
                activity.speedrunController.dispatch(
                        holder.getDownloadId(),
                        SpeedRun.Action.EXECUTE
                );
            } break;
            case 1:
            {
                activity.speedrunController.dispatch(
                        holder.getDownloadId(),
                        SpeedRun.Action.SUSPEND
                );
            } break;
            // Two ordinals share the dismiss dispatch.
            case 9:
            case 10:
            {
                activity.speedrunController.dispatch(
                        holder.getDownloadId(),
                        SpeedRun.Action.DISMISS
                );
            } break;
            case 6:
            {
                Context context = activity.getApplicationContext();
                // The localized link string and the task's link go to copyToClipboard, and a toast
                // then confirms the copy.
                String message = activity.getString(R.string.link);
                G_2.copyToClipboard(context,
                        message,
                        holder.task.getLink()
                );
                activity.utils.toastResource(
                        R.string.clipboard_copied,
                        true
                );
            } break;
            case 4:
            {
                // FILE is the default when the target bundle has no type or an unknown one,
                // because valueOf throws in both cases and the exception is ignored.
                Record$Type type = Record$Type.FILE;
                try {
                    type = Record$Type.valueOf(
                            ((Bundle) holder.task.target)
                                    .getString("type")
                    );
                } catch (Exception ignore) {
                }
                if (type != Record$Type.ANDROID) {
                    openFile();
                }
                else {
                    // Records of the ANDROID type are not opened directly; a SurfSession wrapping
                    // this presenter is handed to the consent helper instead.
                    SurfSession authorizeBridge = new SurfSession(3, this,
                            new WrappedDelegate(22, this));
                    activity.consentHelper.request(authorizeBridge);
                }
            } break;
            case 7:
            {
                Context context = activity.getApplicationContext();
                // Same lookup as openFile, but a new NetworkUtils is passed as the last argument
                // instead of null. A non-null result is a resource id shown as a toast.
                String file = ((Bundle) holder.task.target).getString("file");
                String mime = holder.task.getMime();
                NetworkUtils options = new NetworkUtils();
                Integer error = d_2.F(
                        context,
                        d_2.r(context, file),
                        mime,
                        options
                );
                if(error != null) {
                    activity.utils.toastResource(error, true);
                }
            } break;
            case 8:
            {
                holder.openFile(null, null);
            } break;
            case 5:
            {
                // Shows a ToggleDialog created with true, paired with a SheetConfirmAction bound
                // to this holder.
                activity.surfaceHelper.show(ToggleDialog.newInstance(true),
                        new SheetConfirmAction(0, holder));
            } break;
            default:
                break;
        }
    }

    @Override
    public void onOpen() {
        // Only completed tasks open on tap; any other mode just shows a hint toast.
        if(holder.task.getMode() == Data$Mode.COMPLETED) {
            fire(Interaction$Fire.OPEN);
            return;
        }
        holder.activity.utils.toastResource(
                R.string.interact_task,
                true
        );
    }

    @Override
    public final void onReport(Parcelable pkg) {
        // The pause icon is set for any report, but the status text changes only for a LinkReport.
        // That report is wrapped, with this presenter, in a ParcelableReportList, and the list is
        // joined into the text.
        ImageView icon = holder.icon;
        icon.setImageDrawable(holder.pauseIcon);
        if(pkg instanceof LinkReport) {
            ParcelableReportList report =
                    new ParcelableReportList(this, pkg);
            Spanned html = WebViewHelper.joinNonBlankHtml(report);
            holder.status.setText(html);
        }
    }

    @Override
    public void onOptions(final View view) {
        // Completed tasks get file actions and delete; other tasks get copy, cancel and a
        // Wi-Fi-only toggle. Both menus offer the page action only when the config's origin passes
        // NetUtils.isValidUrl.
        final Data$Mode mode = holder.task.getMode();
        ArrayList<Object> menu = new ArrayList<>();
        if(mode == Data$Mode.COMPLETED) {
            menu.add(BaseMenuAction.create(
                    R.drawable.ic_file_open,
                    R.string.open_file,
                    Interaction$Fire.OPEN
            ));
            menu.add(BaseMenuAction.create(
                    R.drawable.ic_share,
                    R.string.share_file,
                    Interaction$Fire.SHARE
            ));
            menu.add(BaseMenuAction.create(
                    R.drawable.ic_folder,
                    R.string.open_location,
                    Interaction$Fire.LOCATION
            ));
            menu.add(BaseMenuAction.create(
                    R.drawable.ic_copy,
                    R.string.copy_link,
                    Interaction$Fire.COPY
            ));
            String origin = holder.task.getConf().getString("origin");
            if(NetUtils.isValidUrl(origin)) {
                menu.add(BaseMenuAction.create(
                        R.drawable.ic_web_page,
                        R.string.open_page,
                        Interaction$Fire.PAGE
                ));
            }
            menu.add(BaseMenuAction.textItem(
                    R.string.delete,
                    Interaction$Fire.DELETE
            ));
        }
        else {
            menu.add(BaseMenuAction.create(
                    R.drawable.ic_copy_two,
                    R.string.copy_link,
                    Interaction$Fire.COPY
            ));
            String origin = holder.task.getConf().getString("origin");
            if(NetUtils.isValidUrl(origin)) {
                menu.add(BaseMenuAction.create(
                        R.drawable.ic_web_page,
                        R.string.open_page,
                        Interaction$Fire.PAGE
                ));
            }
            menu.add(BaseMenuAction.textItem(
                    R.string.cancel,
                    Interaction$Fire.CANCEL
            ));
            // A null entry sits between the cancel item and the Wi-Fi toggle, and
            // InteractionHandler receives the list with it in place.
            menu.add(null);
            // The toggle icon mirrors the task's current Wi-Fi-only flag.
            menu.add(BaseMenuAction.createToggle(
                    (holder.task.isWifi()) ?
                            R.drawable.ic_wifi_on :
                            R.drawable.ic_wifi_off,
                    R.string.wifi_only,
                    Interaction$Fire.WIFI
            ));
        }
        // The handler instance is not stored; this presenter is passed as its first argument.
        new InteractionHandler(this, holder.activity,
                view, menu, 2);
    }

    @Override
    public void onAction(SpeedRun.Action action) {
        ImageView icon = holder.icon;
        final BrowserActivity activity = holder.activity;
        final TextView textStatus = holder.status;
        ProgressBar progress = holder.progress;
        SheetDownloads sheet = holder.sheet;
        // Dispatched by the ordinal of the speedrun action
        switch(action.ordinal()) {
            // As in fire, cases follow SpeedRun.Action ordinal positions, so reordering that enum
            // changes behavior. Ordinals not listed leave the row unchanged.
            case 2:
            {
                // Shows the running look: the pause icon, plus an indeterminate bar with
                // connecting text until reports arrive.
                icon.setImageDrawable(holder.pauseIcon);
                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(true);
                progress.setProgress(-1);
                textStatus.setText(activity.getString(R.string.connecting));
            } break;
            case 3:
            {
                // Switches to the play icon and rebuilds the paused status after the task is
                // reloaded.
                icon.setImageDrawable(holder.playIcon);
                holder.reloadTask();
                ArrayList<Object> status = new ArrayList<>();
                addPausedInfo(status);
                Spanned html = WebViewHelper.joinNonBlankHtml(status);
                textStatus.setText(html);
            } break;
            case 4:
            {
                // position is an int, so remove uses the by-index overload. An id missing from
                // items gives -1, and then nothing is removed or notified.
                int position = sheet.items.indexOf(holder.getDownloadId());
                if(position > -1) {
                    sheet.items.remove(position);
                    sheet.adapter.notifyItemRemoved(position);
                }
            } break;
            case 5:
            {
                // Renders the finished row. The title gets its query matches highlighted, the bar
                // is hidden, the icon is looked up from name and MIME type, and size and host
                // become status pieces.
                holder.reloadTask();
                CharSequence title = activity.utils.highlightMatches(holder.task.getName(),
                        sheet.query, activity.highlightSpan);
                holder.title.setText(title);
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(false);
                icon.setImageDrawable(activity.themeHelper.loadDrawable(AppLookup.find(holder.task.getName(),
                        holder.task.getMime()).icon));
                LinkReportBatch report = new LinkReportBatch();
                // Sizes below 0 are skipped, so no size piece appears for them.
                if(holder.task.getSize() > -1L) {
                    report.add(AppUtils.formatFileSize(1024,
                            holder.task.getSize()));
                }
                if(holder.task.getHost() != null) {
                    report.add(holder.task.getHost());
                }
                Spanned html = WebViewHelper.joinNonBlankHtml(report);
                textStatus.setText(html);
            } break;
            default:
                break;
        }
    }

    /**
     * Reads the file path stored under file in the task's target bundle and passes it, with the
     * task's MIME type and a null last argument, to d_2.F. A non-null result is a resource id
     * shown as a toast.
     */
    public final void openFile() {
        BrowserActivity activity = holder.activity;
        Context context = activity.getApplicationContext();
        String file = ((Bundle) holder.task.target).getString("file");
        String mime = holder.task.getMime();
        Integer error = d_2.F(
                context,
                d_2.r(context, file),
                mime,
                null
        );
        if(error != null) {
            activity.utils.toastResource(
                    error,
                    true
            );
        }
    }

    @Override
    public void onIconClick() {
        final BrowserActivity activity = holder.activity;
        // The mode comes from the controller database rather than from holder.task. A null mode
        // does nothing.
        Data$Mode mode = activity.speedrunController.database.getTaskMode(holder.getDownloadId());
        if (mode != null) {
            switch (mode) {
                // For created tasks the pending set decides: a pending row resumes and any other
                // row pauses. Completed tasks open, and every other mode resumes.
                case CREATED: {
                    if (holder.sheet.containsPending(holder.getDownloadId())) {
                        fire(Interaction$Fire.RESUME);
                    } else {
                        fire(Interaction$Fire.PAUSE);
                    }
                } break;
                case COMPLETED: {
                    fire(Interaction$Fire.OPEN);
                } break;
                default: {
                    fire(Interaction$Fire.RESUME);
                } break;
            }
        }
    }

    @Override
    public void bind() {
        LinkReport rep = getReport();
        SheetDownloads sheet = holder.sheet;
        Drawable playIcon = holder.playIcon;
        ImageView icon = holder.icon;
        final BrowserActivity activity = holder.activity;
        ProgressBar progress = holder.progress;
        Data$Mode mode = holder.task.getMode();
        // Redraws the row from the task's mode and the stored report in two passes: first the bar
        // and icon, then the title and the status pieces.
        switch (mode) {
            case CREATED:
            {
                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(false);
                progress.setProgress(0);
                // The bar shows downloaded over total, through ProgressTracker.percent, only when
                // both are positive and the result is above 0; otherwise it stays at 0.
                if(rep != null
                        && rep.downloaded > 0
                            && rep.total > 0) {
                    float fraction = ProgressTracker.percent(
                            rep.downloaded,
                            rep.total
                    );
                    if(fraction > 0) {
                        progress.setProgress((int) fraction);
                    }
                }
                // Pending rows get the play icon; other created rows get the pause icon.
                icon.setImageDrawable(
                        sheet.containsPending(
                                holder.getDownloadId()
                        ) ?
                        playIcon : holder.pauseIcon
                );
            } break;
            case COMPLETED:
            {
                progress.setVisibility(View.GONE);
                progress.setIndeterminate(false);
                icon.setImageDrawable(activity.themeHelper.loadDrawable(AppLookup.find(holder.task.getName(),
                        holder.task.getMime()).icon));
            } break;
            // Any other mode gets the same bar as a created task but always the play icon.
            default:
            {
                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(false);
                progress.setProgress(0);
                if(rep != null
                        && rep.downloaded > 0
                            && rep.total > 0) {
                    float fraction = ProgressTracker.percent(
                            rep.downloaded,
                            rep.total
                    );
                    if(fraction > 0) {
                        progress.setProgress((int) fraction);
                    }
                }
                icon.setImageDrawable(playIcon);
            }
        }
        CharSequence title = activity.utils.highlightMatches(
                holder.task.getName(), sheet.query, activity.highlightSpan);
        holder.title.setText(title);
        // The report is read again from the config before the status pieces are built.
        rep = getReport();
        ArrayList<Object> status = new ArrayList<>();
        switch (holder.task.getMode()) {
            case CREATED: {
               // For created tasks the first piece is the retry notice when pending. Otherwise it
               // is the first match among waiting for network, waiting for Wi-Fi when on mobile
               // data with Wi-Fi-only set, or queued.
               boolean paused = sheet.containsPending(holder.getDownloadId());
               if(paused) {
                    addRetryInfo(status);
               }
               else if(activity.speedrunController.getNetwork() == Internet$Network.NONE) {
                   status.add(activity.getString(R.string.waiting_network));
               }
               else if(activity.speedrunController.getNetwork() == Internet$Network.DATA
                       && holder.task.isWifi()) {
                   status.add(activity.getString(R.string.waiting_wifi));
               }
               else {
                   status.add(activity.getString(R.string.queued));
               }
               // Pending rows stop after the retry pieces. Other rows add stage details, or zero
               // against the known size when there is no report.
               if(!paused) {
                   if (rep != null) {
                       appendStatus(rep, status, false);
                   } else if (holder.task.getSize() > -1L) {
                       status.add(activity.getString(
                                       R.string.progress_size,
                                       AppUtils.formatFileSize(1024, 0L),
                                       AppUtils.formatFileSize(1024, holder.task.getSize())
                               )
                       );
                   }
                   // Host is added only while the list has fewer than two pieces. Queued alone
                   // gets the host appended; queued plus a size piece does not.
                   if (status.size() < 2 &&
                           holder.task.getHost() != null) {
                       status.add(holder.task.getHost());
                   }
               }
            } break;
            case COMPLETED: {
                if(holder.task.getSize() > -1L) {
                    status.add(AppUtils.formatFileSize(1024,
                            holder.task.getSize()));
                }
                // Completed media tasks may add quality and duration from the media bundle in the
                // config. A missing duration reads as 0 and is skipped.
                Bundle media = holder.task.getConf()
                        .getBundle("media");
                if(media != null) {
                    String quality = media.getString("quality");
                    int duration = media.getInt("duration");
                    if(quality != null) {
                        status.add(quality);
                    }
                    if(duration > 0) {
                        status.add(AppUtils.formatDuration(
                                duration));
                    }
                }
                if(holder.task.getHost() != null) {
                    status.add(holder.task.getHost());
                }
            } break;
            // Any other mode uses the paused layout, which also sets the bar from the report or
            // from pending state.
            default: {
                addPausedInfo(status);
            }
        }
        // Rendered last, so it overwrites any text appendStatus wrote earlier in this call.
        Spanned html = WebViewHelper.joinNonBlankHtml(status);
        holder.status.setText(html);
    }
}
