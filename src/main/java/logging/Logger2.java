package logging;

import android.content.Context;

/**
 * The download service's log handle; it carries the service's package name as the log tag.
 */
public final class Logger2 {
    public final String tag;

    public Logger2(Context context) {
        this.tag = context.getPackageName();
    }
}
