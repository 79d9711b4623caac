package androidx.recyclerview.widget;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Two small records. (link): the link a page's script reported just before it opened a window
 * (DorteraWebView.layoutManager): g the link and d the time it came, so a popup made right after
 * it can be opened as a plain tab. (holder, time): the failure listener of a measurement telemetry
 * report (TaggedHolder kind 4): g the holder, d the report time, which becomes the holder's last
 * report time when sending fails, so the next attempt waits its 30 minutes.
 */
public final class c_2 implements com.google.android.gms.tasks.OnFailureListener {

    public final Object g;
    public final long d;

    public c_2(String link) {
        this.g = link;
        this.d = System.currentTimeMillis();
    }

    public c_2(Object holder, long time) {
        this.g = holder;
        this.d = time;
    }

    @Override
    public void onFailure(Exception e) {
        ((AtomicLong) ((app.core.TaggedHolder) this.g).first).set(this.d);
    }
}
