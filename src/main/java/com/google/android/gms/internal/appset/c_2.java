package com.google.android.gms.internal.appset;

/**
 * Storing the app set id's last-used time failed (d_2.a0).
 */
public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
