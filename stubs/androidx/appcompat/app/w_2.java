package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Analytics for Firebase (measurement)'s network-change receiver, which R8
 * placed under this name (not served on Maven Central): only the members this project calls.
 */
public class w_2 extends BroadcastReceiver {
    public w_2(Object... args) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
