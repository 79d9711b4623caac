package app.actions;

import android.os.Parcelable;
import android.view.View;

import com.dortera.browser.speedrun.SpeedRun;

/**
 * What a download row (app.downloads.DownloadHolder) asks of the task behind it: a link download
 * (DownloadLinkPresenter) or a torrent (TorrentItemProcess).
 */
public interface ItemCallbacks {
    /** Redraws the row from the task's current state. */
    void bind();

    /** A tap on the row. */
    void onOpen();

    /** A tap on the row's icon (pause / resume). */
    void onIconClick();

    /** The row's options button. */
    void onOptions(View anchor);

    /** A progress report broadcast by the download service. */
    void onReport(Parcelable report);

    /** An action broadcast by the download service. */
    void onAction(SpeedRun.Action action);
}
