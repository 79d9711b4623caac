package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dortera.browser.core.BrowserActivity;

/**
 * A small record with several uses (a project class under a library package name):
 * <ul>
 * <li>(BrowserActivity): the window's home-key watch (networkReceiver). x is the receiver of
 * ACTION_CLOSE_SYSTEM_DIALOGS registered from onStart to onStop with filter g; a is the time the
 * home key was last pressed (picture-in-picture opens only right after it); r is the view hidden
 * again on every start (the picture-in-picture cover).</li>
 * <li>(requester, permissions, message, callback): a permission request waiting for its result:
 * x = requester, d = permissions, g = message, r = callback.</li>
 * <li>(owner, value): an owner's record, x = owner, r = value.</li>
 * <li>(): a clock, a = creation time.</li>
 * </ul>
 */
public final class Ib {
    public long a;
    public Object d;
    public Object g;
    public Object r;
    public Object x;

    public Ib() {
        this.a = System.currentTimeMillis();
    }

    public Ib(BrowserActivity activity) {
        this.d = activity;
        this.g = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.r = new View(activity);
        this.x = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    a = System.currentTimeMillis();
                }
            }
        };
    }

    public Ib(Object requester, String[] permissions, String message, Object callback) {
        this.x = requester;
        this.d = permissions;
        this.g = message;
        this.r = callback;
    }

    public Ib(Object owner, Object value) {
        this.x = owner;
        this.r = value;
    }
}
