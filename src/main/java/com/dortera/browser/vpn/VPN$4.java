/*
 * Binder stub returned from VPN.onBind that lets clients in other processes request the country
 * list and read the current status and session report as marshalled Parcel bytes. A country
 * request is answered at once from the service's cache, or a form is posted to the countries
 * endpoint with the reply routed through chained VpnTaskHandler instances back to the client
 * callback.
 */
package com.dortera.browser.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.MultipartBody;
import okhttp3.Request;

import com.dortera.browser.VPNController;
import com.dortera.browser.VPNCountries;

class VPN$4 extends VPNController.Stub {

    final public VPN vpn;

    public VPN$4(VPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public final void registerCountries(VPNCountries optional) {
        VpnTaskHandler countryHandler = new VpnTaskHandler(0, this, optional);
        // The cache is reused only while it exists and its millisecond expiry is still in the
        // future; otherwise a fresh request is made.
        if (vpn.cachedCountries == null || vpn.cacheExpiry <= System.currentTimeMillis()) {
            VpnTaskHandler syncClient = vpn.syncClient;
            VpnTaskHandler scheduler = new VpnTaskHandler(6, vpn, countryHandler);
            Request.Builder req = syncClient.buildApiRequest("countries");
            MultipartBody.Builder body = new MultipartBody.Builder();
            body.setType(MultipartBody.FORM);
            body.addFormDataPart("ping", "pong");
            req.post(body.build());
            // The reply is wrapped by a type-2 handler on the sync client around the type-6
            // handler on the service, which holds countryHandler for the client.
            syncClient.requestAsync(req.build(), new VpnTaskHandler(2, syncClient, scheduler), false, true);
        } else {
            countryHandler.applyServerList(vpn.cachedCountries);
        }
    }

    /**
     * Despite its name, this returns the current status Signal marshalled to raw Parcel bytes;
     * reading it back requires Signal's parcel constructor.
     */
    @Override
    public final byte[] getServerList() {
        int zero = VPN.ZERO;
        Parcelable data = vpn.buildSignal();
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        byte[] result = parcel.marshall();
        parcel.recycle();
        return result;
    }

    @Override
    public final byte[] getConfig() {
        Report report = VPN.buildReport(vpn);
        // The result is null whenever buildReport declines, such as when the tunnel is down or no
        // country is set, so clients must handle a null array.
        if (report == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        report.writeToParcel(parcel, 0);
        byte[] result = parcel.marshall();
        parcel.recycle();
        return result;
    }
}
