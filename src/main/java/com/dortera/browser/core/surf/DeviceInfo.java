package com.dortera.browser.core.surf;

import android.os.Build;

/** What the page API reports as the device (Dortera.device()). */
public final class DeviceInfo {
    public final String summary = Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE
            + " (" + Build.VERSION.SDK_INT + ")";
}
