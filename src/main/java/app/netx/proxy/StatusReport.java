/*
 * String-keyed map used as an analytics event payload. Its constructors fill it for a server exit,
 * for install referrer data, or for a labeled exception with its cause.
 */
package app.netx.proxy;

import app.background.AppUtils;

import android.os.Bundle;

import com.dortera.libs.netx.NetX$Status;

import versioning.WrappedDelegate;

import java.util.HashMap;

public final class StatusReport extends HashMap<String, Object> {
    public StatusReport() {
    }

    /**
     * "stat" embeds the full PingReport of the server run. The stack trace goes in as bytes, and
     * only when exc is non-null.
     */
    public StatusReport(NetXServer netxServer, NetX$Status status, boolean wasCurrent, Exception exc) {
        put("mode", status);
        put("oops", Boolean.valueOf(wasCurrent));
        put("stat", new PingReport(netxServer));
        if (exc != null) {
            put("dbug", exc.toString());
            put("logs", AppUtils.stackTraceToString(exc).getBytes());
        }
    }

    public StatusReport(WrappedDelegate wrappedDelegate) {
        // target must be a Bundle. Absent timestamp keys read as 0, per Bundle.getLong.
        Bundle bundle = (Bundle) wrappedDelegate.target;
        put("init", Long.valueOf(bundle.getLong("referrer_click_timestamp_seconds")));
        put("done", Long.valueOf(bundle.getLong("install_begin_timestamp_seconds")));
        put("data", bundle.getString("install_referrer"));
    }

    public StatusReport(String label, Exception exc) {
        put("label", label);
        // The stack trace text of the exception and of its cause are both stored as byte arrays.
        put("error", AppUtils.stackTraceToString(exc).getBytes());
        put("cause", AppUtils.stackTraceToString(exc.getCause()).getBytes());
    }
}
