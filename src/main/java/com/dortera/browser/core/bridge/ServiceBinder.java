package com.dortera.browser.core.bridge;

import android.content.Intent;
import android.os.IBinder;

import com.dortera.browser.core.BrowserActivity;

/**
 * Base class for a bound service. Subclasses turn the IBinder into a proxy and react to state
 * changes. service is null while no connection is up.
 */
public abstract class ServiceBinder {
    public final BrowserActivity context;
    public final ServiceConnectionImpl connection;
    public Object service;
    public final Class serviceClass;
    public int retryCount;
    public boolean stopped;


    public abstract void onStateChanged();
    /**
     * convert {@link IBinder} to {@link Object}
     * @param binder to convert
     * @return {@link Object} connection
     */
    public abstract Object toService(IBinder binder);
    public void onConnectionChanged(boolean connected) {}

    public ServiceBinder(BrowserActivity context, Class service) {
        this.context = context;
        this.serviceClass = service;
        // create connection handler
        connection =new ServiceConnectionImpl(0, this);
        // retryCount is still 0 here, so this only sends the bind request. onStateChanged is not
        // called on this path before the subclass fields are set.
        bind();
    }

    /**
     * bind to {@code IBinder} service
     */
    public final void bind() {
        // bind if connection limit didn't exceed
        if(retryCount < 5) {
            // bind to IBinder class
            Intent intent = new Intent(context.getApplicationContext(), serviceClass);
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
            // running.
            context.bindService(intent, connection, 1);
        } else {
            // notify of state
            onStateChanged();
        }
    }
}
