/*
 * Lists eleven named interaction constants, from RESUME and PAUSE to DELETE.
 */
package com.dortera.browser.speedrun.interfaces;

public enum Interaction$Fire {
    RESUME, PAUSE, SEQUENTIAL, WIFI,
    OPEN, PAGE, COPY, SHARE, LOCATION,
    CANCEL, DELETE
}
