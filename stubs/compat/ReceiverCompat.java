package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for Google Play services' receiver-registration helper used by the measurement code
 * (not served on Maven Central): only the members this project calls.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        return context.registerReceiver(receiver, filter, permission, null);
    }
}
