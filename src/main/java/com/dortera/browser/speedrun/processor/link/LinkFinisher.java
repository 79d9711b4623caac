/*
 * Runnable that acts on a link task's notification according to mode. Mode 0 shows the builder's
 * notification. Mode 1 cancels the task's notification, and any other mode shows it again; both of
 * these act only when the task id is absent from activeTasks.
 */
package com.dortera.browser.speedrun.processor.link;

import app.bridge2.BridgeHandler;

import com.dortera.browser.speedrun.SpeedRun;

public final class LinkFinisher implements Runnable {
    public final LinkProcess owner;
    public final int mode;

    public LinkFinisher(LinkProcess owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.builder.show();
                break;
            case 1:
                SpeedRun app = owner.speedRun;
                BridgeHandler item = owner.item;
                // While the task id is still present in activeTasks, nothing happens, so a task
                // that is still listed keeps its notification.
                if (app.activeTasks.get(item.getTask()) == null) {
                    app.notifications.cancel(item.getTask());
                }
                break;
            default:
                app = owner.speedRun;
                if (app.activeTasks.get(owner.item.getTask()) == null) {
                    owner.builder.show();
                }
        }
    }
}
