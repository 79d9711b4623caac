package com.dortera.browser.speedrun;

import com.google.android.gms.internal.ads.ff;

import links.MimeUtils;
import records.TaskRecord;

public final class TaskLauncher {
    public final SpeedRun service;
    public final TaskRecord request;

    public SpeedRunTask task;

    /**
     * Work starts as soon as the object is built, and task begins as null.
     */
    public TaskLauncher(SpeedRun service, TaskRecord request) {
        this.service = service;
        this.request = request;
        new ff(1, this, request).start();
    }

    /**
     * Magnet links are checked first and become TORRENT, web links become LINK, and anything else
     * returns null, which callers must handle.
     */
    public static Executor$Type resolveType(TaskRecord r) {

        if (r.getLink().startsWith("magnet:")) {
            return Executor$Type.TORRENT;
        }

        if (MimeUtils.isWebLink(r.getLink())) return Executor$Type.LINK;

        return null;
    }
}
