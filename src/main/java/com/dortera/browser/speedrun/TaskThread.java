package com.dortera.browser.speedrun;

import com.dortera.browser.speedrun.processor.link.LinkProcess;
import com.dortera.browser.speedrun.processor.torrent.TorrentTask;

/**
 * Runs one queued task for its TaskLauncher: builds the processor for the row's link type, keeps it
 * in launcher.task while it runs, then drops the launcher from the service and lets the service
 * start whatever may run next.
 */
public final class TaskThread extends Thread {
    public final TaskLauncher launcher;

    public TaskThread(TaskLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        SpeedRun service = launcher.service;
        int id = launcher.request.getTask();
        try {
            Executor$Type type = TaskLauncher.resolveType(launcher.request);
            SpeedRunTask task;
            if (type == Executor$Type.TORRENT) {
                task = new TorrentTask(service, launcher.request);
            } else if (type == Executor$Type.LINK) {
                task = new LinkProcess(service, launcher.request);
            } else {
                task = null;
            }
            if (task != null) {
                launcher.task = task;
                task.start();
            } else {
                // a link no processor can handle stays in the list, paused with the reason
                service.database.pauseTask(id, "Invalid download link");
                service.broadcastAction(id, SpeedRun.Action.SUSPEND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            synchronized (service) {
                service.activeTasks.remove(id);
            }
            service.refreshForeground(null);
        }
    }
}
