/*
 * Redraws the dashboard views each time the report observable changes, always reading the latest
 * stored report.
 */
package com.dortera.browser.ui.sheet;

import androidx.databinding.Observable;

import app.background.AppUtils;
import com.dortera.browser.vpn.Report;

import flags.FlagResolver;

/**
 * Fills the VPN dashboard row from the session report (SheetVPN.stateObservable): country flag
 * and code, server, connected time, and the bytes received and sent.
 */
public final class VpnReportObserver extends Observable.OnPropertyChangedCallback {
    public final VpnReportHolder holder;

    public VpnReportObserver(VpnReportHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        render((Report) holder.vpn.stateObservable.get());
    }

    public final void render(Report report) {
        if (report == null) {
            // A missing report leaves the previous values on screen.
            return;
        }
        // Without a country the flag and code keep their earlier values.
        if (report.country != null) {
            holder.flagView.setImageResource(FlagResolver.resolve(report.country.toLowerCase(java.util.Locale.ROOT)));
            holder.nameView.setText(report.country.toUpperCase());
        }
        holder.detailView.setText(report.endpoint != null ? report.endpoint : report.address);
        // Negative durations show as 0:00:00. For example, 3725 s gives 3725 / 3600 = 1 hour, 3725
        // / 60 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 1:02:05. Hours do not wrap.
        int seconds = Math.max(report.duration, 0);
        holder.timeView.setText(String.format(java.util.Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        holder.sizeView.setText(AppUtils.formatFileSize(1024, report.bytesReceived));
        holder.trafficView.setText(AppUtils.formatFileSize(1024, report.bytesSent));
    }
}
