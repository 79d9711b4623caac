/*
 * Binds to the SpeedRun service and exposes it as a SpeedRunController proxy, and every state
 * change calls holder.r().
 */
package com.dortera.browser.core.bridge;

import android.os.IBinder;

import androidx.room.g;

import com.dortera.browser.SpeedRunController;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.speedrun.SpeedRun;

public final class SpeedRunBinder extends ServiceBinder  {
    public final g holder;

    public SpeedRunBinder(g holder, BrowserActivity context) {
        super(context,SpeedRun.class);
        this.holder = holder;
    }

    @Override
    public void onStateChanged() {
        holder.r();
    }

    @Override
    public Object toService(IBinder binder) {
        // Stub.asInterface wraps the raw binder in the AIDL interface.
        return SpeedRunController.Stub.asInterface(binder);
    }
}
