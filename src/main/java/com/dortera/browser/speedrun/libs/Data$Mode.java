/*
 * Five mode constants: created, deleted, completed, and user or system paused.
 */
package com.dortera.browser.speedrun.libs;

public enum Data$Mode {
    CREATED, DELETED, COMPLETED, USER_PAUSED, SYSTEM_PAUSED
}
