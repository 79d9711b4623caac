/*
 * Relays a bound service's connect and disconnect events to its ServiceBinder. Only kind 0 is
 * handled, and other kinds do nothing.
 */
package com.dortera.browser.core.bridge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.background.AppUtils;
import app.runner.TaskRunnable;

/**
 * The connection of a ServiceBinder (kind 0): passes the bound service and its loss on.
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
                // service is set before the two notifications, so listeners such as
                // ResultDispatcher read the new proxy.
                binder.service=binder.toService(service);
                binder.onStateChanged();
                binder.onConnectionChanged(true);
                break;
        }



    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (kind) {
            case 0:

                ServiceBinder binder=(ServiceBinder)target;

                // Each loss raises retryCount. Once it reaches 5, ServiceBinder.bind stops binding
                // and only calls onStateChanged.
                binder.retryCount++;
                binder.service=null;
                // notify of state
                binder.onStateChanged();
                binder.onConnectionChanged(false);


                // A stopped binder gets no follow-up; otherwise a TaskRunnable is posted to run
                // after 3000 ms.
                if (!binder.stopped) {
                    Runnable action = new TaskRunnable(27,this);
                    AppUtils.postDelayed2(action, 3000);
                }

                break;
        }


    }


}
