/*
 * Binds a SpeedRun service to one BridgeHandler request and starts a TaskThread for it from the
 * constructor, after both final fields are set.
 */
package com.dortera.browser.speedrun;

import app.bridge2.BridgeHandler;

import links.MimeUtils;

public final class TaskLauncher {
    public final SpeedRun service;
    public final BridgeHandler request;

    public SpeedRunTask task;

    public TaskLauncher(SpeedRun service, BridgeHandler request) {
        this.service = service;
        this.request = request;
        new TaskThread(this).start();
    }

    /**
     * Magnet links are checked first and give TORRENT. Links MimeUtils treats as web links give
     * LINK, and any other link gives null.
     */
    public static Executor$Type resolveType(BridgeHandler r) {

        if (r.getLink().startsWith("magnet:")) {
            return Executor$Type.TORRENT;
        }

        if (MimeUtils.isWebLink(r.getLink())) return Executor$Type.LINK;

        return null;
    }
}
