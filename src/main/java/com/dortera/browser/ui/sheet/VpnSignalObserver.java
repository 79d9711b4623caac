package com.dortera.browser.ui.sheet;

import androidx.databinding.Observable;

import com.dortera.browser.vpn.Signal;

/**
 * Keeps a VPN country row in step with the connection signal (SheetVPN.signalObservable): the
 * row of the signal's country loads while it connects (states 1 and 2, not yet given up) and is
 * marked selected once connected (state 3); every other row is plain.
 */
public final class VpnSignalObserver extends Observable.OnPropertyChangedCallback {
    public final CountryHolder holder;

    public VpnSignalObserver(CountryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        render((Signal) holder.vpn.signalObservable.get());
    }

    public final void render(Signal signal) {
        boolean mine = signal != null && holder.country != null && holder.country.code.equalsIgnoreCase(signal.country);
        boolean connecting = mine && (signal.state == 1 || signal.state == 2) && signal.attempt != -1;
        holder.setLoading(connecting);
        holder.setSelected(mine && signal.state == 3);
    }
}
