/*
 * Draws the VPN sheet's dashboard row from the Report held in vpn.stateObservable, using
 * VpnReportObserver. bind fills that observable only when it is empty. It first asks the bound VPN
 * service for config bytes and unparcels a Report from them. Failing that, it builds a placeholder
 * from the current Signal's country. Because the observable belongs to the sheet, a stored report
 * is reused by later binds without asking the service again. onAttach and onDetach register the
 * observer so live report changes reach only attached rows.
 */
package com.dortera.browser.ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.VPNController;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.bridge.VPNBinder;
import com.dortera.browser.vpn.Report;
import com.dortera.browser.vpn.Signal;

import java.util.Objects;

import binding.Bindable;
import observe.ObservableItem;
import app.background.BaseWorker;

public final class VpnReportHolder extends RecyclerView.ViewHolder
        implements Bindable, ObservableItem {

    public final SheetVPN vpn;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView detailView;
    public final TextView speedView;
    public final TextView timeView;
    public final TextView sizeView;
    public final TextView trafficView;
    public final ImageView flagView;
    public final ImageView logoView;
    public final VpnReportObserver reportObserver;

    @Override
    public void bind(int position) {
        androidx.databinding.ObservableField stateObservable = vpn.stateObservable;
        // The service is queried only while the observable holds nothing.
        if (stateObservable.get() == null) {
            BaseWorker controller = vpn.activity
                    .vpnController
                    .sessionMonitor;
            Report report = null;
            try {
                // A null service throws NullPointerException here, which is caught below along
                // with RemoteException.
                VPNController c = (VPNController) ((VPNBinder) controller.source).service;
                Objects.requireNonNull(c);
                // Null bytes leave report null, which falls through to the placeholder step.
                byte[] data = c.getConfig();
                if (data != null) {
                    Parcelable.Creator<Report> creator = Report.CREATOR;
                    Parcel p = Parcel.obtain();
                    // unmarshall leaves the read position at the end, so it is reset to 0 before
                    // createFromParcel reads the report.
                    p.unmarshall(data, 0, data.length);
                    p.setDataPosition(0);
                    report = creator.createFromParcel(p);
                    p.recycle();
                }
            } catch (RemoteException | NullPointerException ignored) {
            }
            // The observable is set even to null, so the next check below decides whether a
            // placeholder is needed.
            stateObservable.set(report);
        }
        // Without a report from the service, a placeholder is built from the current signal.
        if (vpn.stateObservable.get() == null) {
            Signal signal = (Signal) vpn.signalObservable.get();
            if (signal != null) {
                // The placeholder keeps only the signal's country, with zero counters and null
                // remaining fields. If the signal is also null, the observable stays empty and
                // null is rendered.
                Report dummyReport = new Report(signal.country, 0, 0L, 0L, null, null);
                vpn.stateObservable.set(dummyReport);
            }
        }
        Report report = (Report) vpn.stateObservable.get();
        // The report is rendered directly on bind, since the callback only fires on later changes.
        reportObserver.render(report);
    }

    @Override
    public void onAttach() {
        vpn.stateObservable.addOnPropertyChangedCallback(reportObserver);
    }

    @Override
    public void onDetach() {
        vpn.stateObservable.removeOnPropertyChangedCallback(reportObserver);
    }

    public VpnReportHolder(SheetVPN vpn, ViewGroup parent) {
        super(ThemeSwitcher
                .inflate(vpn.activity,
                        R.layout.element_vpn_dash,
                        parent,
                        false));
        this.vpn = vpn;
        View view = itemView;
        view.setClipToOutline(true);
        reportObserver = new VpnReportObserver(this);
        flagView = view.findViewById(R.id.flag);
        nameView = view.findViewById(R.id.name);
        statusView = view.findViewById(R.id.status);
        logoView = view.findViewById(R.id.icon);
        detailView = view.findViewById(R.id.detail);
        sizeView = view.findViewById(R.id.size);
        speedView = view.findViewById(R.id.speed);
        trafficView = view.findViewById(R.id.traffic);
        timeView = view.findViewById(R.id.time);
        // The menu button and the name both use CopyClickListener, with codes 0 and 1 telling them
        // apart.
        view.findViewById(R.id.menuOptions).setOnClickListener(new CopyClickListener(this,0));
        nameView.setOnClickListener(new CopyClickListener(this,1));
    }
}
