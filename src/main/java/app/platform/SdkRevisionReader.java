/*
 * Exposes the device SDK revision through a shared singleton that forwards every call to
 * DeviceInfo.
 */
package app.platform;

import app.bridge.DeviceInfo;

public final class SdkRevisionReader {
    public static final SdkRevisionReader instance = new SdkRevisionReader();

    public final int getSdkRevision() {
        return DeviceInfo.getSdkRevision();
    }
}
