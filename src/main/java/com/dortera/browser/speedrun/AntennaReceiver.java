package com.dortera.browser.speedrun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "<package>:SpeedRunAntenna", by which a downloads row asks for the state of its task:
 * a running task answers at once with a fresh report broadcast.
 */
public final class AntennaReceiver extends BroadcastReceiver {
    public final SpeedRun service;

    public AntennaReceiver(SpeedRun service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent == null ? -1 : intent.getIntExtra("task", -1);
        if (id < 0) {
            return;
        }
        TaskLauncher launcher;
        synchronized (service) {
            launcher = (TaskLauncher) service.activeTasks.get(id);
        }
        SpeedRunTask task = launcher == null ? null : launcher.task;
        if (task != null) {
            service.broadcastReport(id, task.saveState());
        }
    }
}
