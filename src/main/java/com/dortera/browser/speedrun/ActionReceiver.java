/*
 * Receives this app's own ":SpeedRun" broadcasts and forwards each one to the listener registered
 * for its task id. The constructor registers the receiver at once, so construction is enough to
 * start receiving. onReceive reads the task id and the message type, then looks up the listener
 * under the map's lock. A "report" passes a Parcelable to the holder's ItemCallbacks. An "action"
 * passes a parsed SpeedRun.Action. An "ignored" message posts a TaskRunnable for the callback. Any
 * other type does nothing.
 */
package com.dortera.browser.speedrun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import app.background.AppUtils;
import app.actions.ItemCallbacks;
import app.runner.TaskRunnable;
import app.downloads.DownloadCallback;

import java.util.HashMap;

public final class ActionReceiver extends BroadcastReceiver {
    public final SpeedRunManager manager;

    /**
     * Keyed by task id. Lookups in onReceive are synchronized on this map.
     */
    public final HashMap<Long, TaskListener> listeners = new HashMap<>();

    public ActionReceiver(SpeedRunManager manager) {
        this.manager = manager;
        AppUtils.registerReceiverCompat(manager.browser, this,
                new IntentFilter(manager.browser.getPackageName() + ":SpeedRun"));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // The id is read as an int and widened to match the Long keys. An intent without "task",
        // or without "type", yields -1 or null and is dropped.
        long id = intent.getIntExtra("task", -1);
        String type = intent.getStringExtra("type");
        if (id == -1 || type == null) return;
        TaskListener listener;
        synchronized (listeners) {
            listener = listeners.get(id);
        }
        if (listener == null) return;

        switch (type) {
            case "report": {
                Parcelable p = intent.getParcelableExtra("report");
                if (p != null) {
                    DownloadCallback callback = (DownloadCallback) listener;
                    ItemCallbacks c = callback.holder.callbacks;
                    // With no ItemCallbacks attached to the holder, the report is silently lost.
                    if (c != null) {
                        c.onReport(p);
                    }
                }
                break;
            }
            case "action": {
                SpeedRun.Action action = null;
                try {
                    String name = intent.getStringExtra("action");
                    if (name != null) {
                        // valueOf throws for a name that is not an Action constant; the catch
                        // below swallows that, leaving action null so nothing is forwarded.
                        action = SpeedRun.Action.valueOf(name);
                    }
                } catch (Exception e) {}
                if (action != null) {
                    DownloadCallback callback = (DownloadCallback) listener;
                    ItemCallbacks c = callback.holder.callbacks;
                    if (c != null) {
                        c.onAction(action);
                    }
                }
                break;
            }
            case "ignored": {
                DownloadCallback callback = (DownloadCallback) listener;
                // Posted with code 3 instead of handled inline, so the callback runs later on
                // AppUtils' handler.
                AppUtils.post(new TaskRunnable(3, callback));
                break;
            }
        }
    }
}
