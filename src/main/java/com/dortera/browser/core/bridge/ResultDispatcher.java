/*
 * Runs one pending task against a bound service, with kind choosing the branch. Kind 0 starts a
 * torrent download through the speed-run service, and any other value asks the VPN service for its
 * country list. The constructor stores the holder and kind, then passes the task list to the
 * inherited dispatch. p handles one task and ignores objects of the wrong type. Results come back
 * through callback stubs, and a failure to reach the service still reports, with null in place of
 * the data.
 */
package com.dortera.browser.core.bridge;

import app.background.AppUtils;
import app.background.BaseWorker;
import app.web.WebViewHelper;

import android.os.Bundle;

import androidx.room.g;

import com.dortera.browser.SpeedRunController;
import com.dortera.browser.TorrentBytes;
import com.dortera.browser.VPNCountries;
import com.dortera.browser.VPNController;
import com.dortera.browser.ui.sheet.TorrentLoadTask;
import com.dortera.browser.ui.sheet.TorrentRef;
import com.dortera.browser.ui.sheet.VpnCallback;
import com.dortera.browser.vpn.DataCenter$Country;

import java.util.ArrayList;
import java.util.Objects;

public final class ResultDispatcher extends com.google.common.reflect.d_2 {
    public final Object holder;
    public final int kind;
    public ResultDispatcher(Object holder, ArrayList callback,int kind) {
        // assigned before the tasks are handed to handle()
        this.holder=holder;
        this.kind=kind;
        dispatch(callback);
    }

    @Override
    public final void p(Object task) {
        switch (kind){
            case 0:
                if(task instanceof TorrentRef){
                    TorrentRef torrentRef = (TorrentRef) task;
                    g holder = (g) this.holder;
                    try {
                        // The chain holder.g, then SpeedRunBinder, then service is null before
                        // connection and after ServiceConnectionImpl clears it on disconnect. In
                        // that case requireNonNull throws, and the catch reports null bytes
                        // instead.
                        SpeedRunController c = (SpeedRunController) ((SpeedRunBinder) holder.g).service;
                        Objects.requireNonNull(c).startTorrent(
                                torrentRef.torrent.link,
                                new TorrentBytes.Stub() {
                                    @Override
                                    public void receiveBytes(byte[] bytes) {
                                        torrentRef.torrent.getClass();
                                        // The service calls receiveBytes once it has the data. The
                                        // load task gets the torrent and its bytes, and the catch
                                        // below builds the same task with null, so one task type
                                        // covers both success and failure.
                                        Runnable r = new TorrentLoadTask(torrentRef.torrent, bytes);
                                        AppUtils.postDelayed2(r);
                                    }
                                }
                        );
                    } catch (Exception e) {
                        torrentRef.torrent.getClass();
                        Runnable r = new TorrentLoadTask(torrentRef.torrent, null);
                        AppUtils.postDelayed2(r);
                    }
                }

                break;
            default:
                // Any kind other than 0 lands here, and VPNBinder creates its dispatcher with kind
                // 1.
                if(task instanceof VpnCallback){
                    VpnCallback callback = (VpnCallback) task;
                    BaseWorker holder = (BaseWorker) this.holder;
                    holder.getClass();
                    try {
                        // fetch countries
                        VPNCountries.Stub cInstance = new VPNCountries.Stub() {
                            @Override
                            public void receiveCountries(byte[] bytes) {
                                // un-marshall data
                                Bundle extra = WebViewHelper.unmarshallBundle(bytes, DataCenter$Country.class);
                                // A null bundle from unmarshalling yields a null list, the same
                                // value the catch below sends, so the callback cannot tell a bad
                                // payload from an unreachable service.
                                ArrayList<DataCenter$Country> countries = extra == null ? null :
                                        extra.getParcelableArrayList("countries");
                                // return callback
                                callback.onCountriesLoaded(countries);
                            }
                        };

                        // register for callback
                        VPNController vpnInterface = (VPNController)((VPNBinder)holder.source).service;
                        // The countries arrive later through cInstance, and the callback is called
                        // only from there or from the catch.
                        Objects.requireNonNull(vpnInterface).registerCountries(cInstance);
                    } catch (Exception e) {
                        // return callback
                        callback.onCountriesLoaded(null);
                    }


                }

                break;
        }

    }
}
