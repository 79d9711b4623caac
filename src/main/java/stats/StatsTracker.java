package stats;

import com.dortera.browser.core.BrowserActivity;

import java.io.File;

import app.background.AppUtils;

/**
 * Figures for the "app-use" report sent from onStop: the number of profiles and the bytes the app
 * stores. start() refreshes them off the main thread each time the window starts.
 */
public final class StatsTracker {
    public final BrowserActivity activity;
    public volatile int users;
    public volatile long size;

    public StatsTracker(BrowserActivity activity) {
        this.activity = activity;
    }

    public void start() {
        AppUtils.execute(this::flush);
    }

    /** Recounts the profiles and measures the app's data directory. */
    public void flush() {
        try {
            users = activity.browsersDb.getUserIds(false).size();
            size = com.google.android.play.core.appupdate.b_2.sizeOf(new File(activity.getApplicationInfo().dataDir));
        } catch (Exception ignored) {
        }
    }
}
