/*
 * Outcomes of a download: SUCCESS, OVERFLOW and CANCELLED, then the ISSUE_ and ERROR_ groups,
 * which DownloadUrlStage tells apart by name prefix.
 */
package com.dortera.browser.speedrun.libs;

public enum Http$Result {
    SUCCESS,
    OVERFLOW,
    CANCELLED,
    ISSUE_INCOMPLETE,
    ISSUE_SERVER_DOWN,
    ISSUE_CONNECTION_FAILED,
    ISSUE_NETWORK_TIMEOUT,
    ISSUE_NETWORK_DISTURBANCE,
    ISSUE_DOWNLOAD_FAILED,
    ERROR_FILE_SYSTEM,
    ERROR_INVALID_LINK,
    ERROR_RESPONSE_CODE,
    ERROR_RESPONSE_CONTENT
}
