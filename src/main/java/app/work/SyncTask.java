package app.work;

import android.os.Handler;
import android.os.Looper;

import app.background.AppUtils;

/**
 * Background work that starts itself: building a subclass runs its run() (by default doWork())
 * once on the background executor. The start goes through the main looper first, so the
 * subclass constructor has set its fields before run() can see them.
 */
public abstract class SyncTask implements Runnable {

    public SyncTask() {
        new Handler(Looper.getMainLooper()).post(() -> AppUtils.execute(this));
    }

    @Override
    public void run() {
        doWork();
    }

    public void doWork() {
    }
}
