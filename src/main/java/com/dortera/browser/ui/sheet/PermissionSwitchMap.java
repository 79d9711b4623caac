/*
 * Lookup table that turns a permission enum constant into a fixed case number for switch
 * statements. The array is sized to the enum and indexed by ordinal. The static block writes 1 to
 * 10 for ten named constants, and any constant not listed keeps 0, which matches no numbered case.
 * Reading by ordinal keeps the case numbers stable even if the enum's declaration order changes.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.data.Permissions$Perm;

/**
 * Case lookup for switches over permission values
 */

public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$com$dortera$browser$data$Permissions$Perm = new int[Permissions$Perm.values().length];

    static {
        try {
            // Each write sits in its own try block. A constant missing from the enum at run time
            // then only leaves its slot at 0 instead of failing class initialisation.
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.ADVERTISEMENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.DOWNLOADS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.MICROPHONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.IMAGES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.POPUPS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.DEVICE_MODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.PLAY_AUDIO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$data$Permissions$Perm[Permissions$Perm.OPEN_APPS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
