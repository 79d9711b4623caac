/*
 * Raw ArrayList of status entries built from a stored report. Each constructor casts the report to
 * the type its owner expects, throwing ClassCastException on a mismatch, and has that owner append
 * the status entries into this list.
 */
package com.dortera.browser.speedrun.processor.link;

import android.os.Parcelable;

import com.dortera.browser.speedrun.processor.torrent.TorrentItemProcess;
import com.dortera.browser.speedrun.processor.torrent.TorrentReport;

import java.util.ArrayList;

public final class ParcelableReportList
extends ArrayList {

    public final Parcelable report;

    public ParcelableReportList(
            TorrentItemProcess processor,
            Parcelable parcelable) {
        report = parcelable;
        processor.appendStatus(
                (TorrentReport) parcelable, this, true
        );
    }

    public ParcelableReportList(
            DownloadLinkPresenter presenter,
            Parcelable parcelable) {
        report = parcelable;
        presenter.appendStatus(
                (LinkReport) parcelable, this, true
        );
    }
}
