/*
 * Contract for a running download task: dismissing it, suspending it, its notification, starting
 * it, and saving its state as a Parcelable.
 */
package com.dortera.browser.speedrun;

import android.app.Notification;
import android.os.Parcelable;

public interface SpeedRunTask {
    boolean dismiss();

    boolean suspend();

    Notification getNotification();

    void start();

    Parcelable saveState();
}
