/*
 * Empty marker type. ActionReceiver keys these by task id and casts them to DownloadCallback.
 */
package com.dortera.browser.speedrun;

public interface TaskListener {
}
