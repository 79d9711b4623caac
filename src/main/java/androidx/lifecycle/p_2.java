package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Acts only on activity creation. Every other callback keeps the inherited no-op.
 */
public final class p_2 extends i_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Reading the field makes sure J is initialised first.
        int ignored = J.d;
        H_2.b(activity);
    }
}
