package com.dortera.browser.core.bridge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.background.AppUtils;
import app.runner.TaskRunnable;

import remote.DisconnectTask;
import remote.PanelAdapter;
import remote.TorrentSession;

/**
 * Serves two kinds of owner, picked by kind: 0 means target is a ServiceBinder, any other value a
 * TorrentSession. A mismatched pair fails with ClassCastException inside the callback.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final int kind;
    public final Object target;
    public ServiceConnectionImpl(int kind, Object target) {
        this.kind = kind;this.target=target;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (kind) {
            case 0:
                ServiceBinder binder=(ServiceBinder)target;
                // The proxy is stored before listeners are notified, so onStateChanged already
                // sees the live service.
                binder.service=binder.toService(service);
                binder.onStateChanged();
                binder.onConnectionChanged(true);
                break;
            default:
                TorrentSession session=(TorrentSession)target;
                session.logger.e("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // Torrent work is handed to the session's handler instead of running inside this
                // callback.
                session.handler().post(new PanelAdapter(this, service));
                break;
        }



    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (kind) {
            case 0:

                ServiceBinder binder=(ServiceBinder)target;

                // Every disconnect counts toward the limit of 5 that bind() checks, and nothing
                // here resets the count.
                binder.retryCount++;
                binder.service=null;
                // notify of state
                binder.onStateChanged();
                binder.onConnectionChanged(false);


                // The follow-up task is scheduled 3000 ms later, and only while the binder is not
                // stopped.
                if (!binder.stopped) {
                    Runnable action = new TaskRunnable(27,this);
                    AppUtils.postDelayed(action, 3000);
                }

                break;
            default:
                TorrentSession session=(TorrentSession)target;
                session.logger.e("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                session.handler().post(new DisconnectTask(1,this));
                break;
        }


    }


}
