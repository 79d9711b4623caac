/*
 * The two link-task stages, returned from getStage() by PrepareDiskStage and DownloadUrlStage.
 */
package com.dortera.browser.speedrun.processor.link;

public enum LinkProcess$Stage {
    PREPARE_DISK, DOWNLOAD_URL
}
