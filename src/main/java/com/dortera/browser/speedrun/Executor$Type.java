/*
 * Kind of item an executor handles: a link or a torrent.
 */
package com.dortera.browser.speedrun;

public enum Executor$Type {
        LINK, TORRENT
    }
