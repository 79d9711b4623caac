/*
 * Carries out one notification update for a TorrentTask, chosen by kind. Kind 0 always shows the
 * task's notification. Kind 1 cancels the notification keyed by the request's task when
 * activeTasks has no entry for it. Any other kind shows the notification again, but only when
 * there is no such entry.
 */
package com.dortera.browser.speedrun.processor.torrent;

public final class TorrentRunnable implements Runnable {
    public final int kind;
    public final TorrentTask session;

    public TorrentRunnable(TorrentTask session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.session.notification.show();
                return;
            case 1:
                // Drop the notification once the task is no longer active
                if (this.session.app.activeTasks.get(this.session.request.getTask()) == null) {
                    this.session.app.notifications.cancel(this.session.request.getTask());
                }
                return;
            default:
                if (this.session.app.activeTasks.get(this.session.request.getTask()) == null) {
                    this.session.notification.show();
                }
        }
    }
}
