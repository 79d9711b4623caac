/*
 * Exposes the device SDK level through a shared singleton that forwards each call to DeviceInfo.
 */
package app.platform;

import app.bridge.DeviceInfo;

public final class SdkLevelReader {
    public static final SdkLevelReader instance = new SdkLevelReader();

    public final int getSdkLevel() {
        return DeviceInfo.getSdkLevel();
    }
}
