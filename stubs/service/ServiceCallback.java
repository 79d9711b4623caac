package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import referrer.ReferrerClient;

/** Stand-in for the Play Install Referrer library (not served on Maven Central): only the members this project calls. */
public class ServiceCallback implements ServiceConnection {
    public final ReferrerClient client;
    public final androidx.room.g callback;

    public ServiceCallback(ReferrerClient client, androidx.room.g callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = service;
        client.state = 2;
        callback.p(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
    }
}
