package app.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.bridge2.BridgeHandler;

import com.dortera.browser.R;
import com.dortera.browser.core.Router;
import com.dortera.browser.speedrun.SpeedRun;

/**
 * The notification of one download task, on the "dortera_downloader" channel under the task id.
 * While the task runs it is ongoing with pause/cancel buttons; a finished or failed task posts a
 * new one with a tag (TASK_DONE, TASK_FAIL) in place of the running one, which it ends; the tagged
 * one stays when the service leaves the foreground.
 * notification carries the small icon to use; tapping opens the downloads list at the task.
 */
public final class DownloadNotification {
    public final SpeedRun service;
    public final BridgeHandler task;
    public final NotificationCompat.Builder builder;
    public final Notification notification = new Notification();
    public String tag;
    public Bitmap largeIcon;
    private boolean running;

    public DownloadNotification(SpeedRun service, BridgeHandler task, String title) {
        this.service = service;
        this.task = task;
        this.notification.icon = android.R.drawable.stat_sys_download;
        Context context = service.getApplicationContext();
        builder = new NotificationCompat.Builder(context, "dortera_downloader");
        builder.setContentTitle(title != null ? title : task.getName());
        builder.setOnlyAlertOnce(true);
        builder.setShowWhen(false);
        Intent open = new Intent(context, Router.class)
                .putExtra("user", ((android.os.Bundle) task.target).getLong("user"))
                .putExtra("speedrun", task.getTask());
        setContentIntent(PendingIntent.getActivity(context, task.getTask(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void setPriority(int priority) {
        builder.setPriority(priority);
    }

    public void setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
    }

    public void setTitle(String title) {
        builder.setContentTitle(title);
    }

    public void setTitleRes(int title) {
        builder.setContentTitle(service.getString(title));
    }

    public void setText(String text) {
        builder.setContentText(text);
    }

    public void setTextRes(int text) {
        builder.setContentText(service.getString(text));
    }

    public void setSubText(String text) {
        builder.setSubText(text);
    }

    /** A percentage from 0 to 100, or an indeterminate bar. */
    public void setProgress(int percent, boolean indeterminate) {
        builder.setProgress(100, Math.max(percent, 0), indeterminate);
    }

    /**
     * Replaces the buttons with the two given service actions for this task (SUSPEND while it
     * runs, EXECUTE once it is paused, DISMISS to cancel it).
     */
    public void updateActions(SpeedRun.Action first, SpeedRun.Action second) {
        builder.clearActions();
        addAction(first);
        addAction(second);
        running = first == SpeedRun.Action.SUSPEND || second == SpeedRun.Action.SUSPEND;
    }

    private void addAction(SpeedRun.Action action) {
        Context context = service.getApplicationContext();
        String label;
        switch (action) {
            case SUSPEND:
                label = "Pause";
                break;
            case EXECUTE:
                label = "Resume";
                break;
            default:
                label = service.getString(R.string.cancel);
                break;
        }
        Intent intent = new Intent(context, SpeedRun.class)
                .putExtra("action", action.name())
                .putExtra("task", task.getTask());
        // the request code keeps the buttons of all tasks and actions apart
        int requestCode = task.getTask() * 8 + action.ordinal();
        builder.addAction(0, label, PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public Notification build() {
        builder.setSmallIcon(notification.icon);
        builder.setLargeIcon(largeIcon);
        // only the live notification of a running task is ongoing; tagged results can be swiped
        builder.setOngoing(tag == null && running);
        return builder.build();
    }

    public void show() {
        try {
            if (tag != null) {
                // a result takes the place of the task's running notification (no tag, same id)
                service.notifications.cancel(task.getTask());
            }
            service.notifications.notify(tag, task.getTask(), build());
        } catch (SecurityException ignored) {
            // notifications not allowed
        }
    }
}
