/*
 * Site permissions, each with a total flag and a list of mode numbers. Checked constant by
 * constant, total is true exactly where the list starts at 0, and false where it starts at 1.
 */
package com.dortera.browser.data;

public enum Permissions$Perm {
        CAMERA(false, 1, 2, 3),
        MICROPHONE(false, 1, 2, 3),
        LOCATION(false, 1, 2, 3),

        DOWNLOADS(true, 0, 1, 2, 3),
        ADVERTISEMENTS(true, 0, 2, 3),
        IMAGES(true, 0, 2, 3),
        POPUPS(true, 0, 2, 3),
        DEVICE_MODE(true, 0, 4, 5),
        PLAY_AUDIO(true, 0, 2, 3),
        OPEN_APPS(true, 0, 1, 2, 3),

        /**
         * Rows that PermissionHolder can label; no permission list of this app offers them.
         */
        PERSISTENT_STORAGE(false, 1, 2, 3),
        ENCRYPTED_MEDIA(false, 1, 2, 3),
        CLIPBOARD(false, 1, 2, 3),
        NOTIFICATIONS(false, 1, 2, 3),
        JAVASCRIPT(true, 0, 2, 3);

        /**
         * True for DOWNLOADS through OPEN_APPS and for JAVASCRIPT.
         */
        public final boolean total;
        /**
         * Fresh varargs array per constant, three or four long: DOWNLOADS holds 0,1,2,3 and
         * DEVICE_MODE holds 0,4,5.
         */
        public final int[] modes;

        Permissions$Perm(boolean total, int... modes) {
            this.total = total;
            this.modes = modes;
        }
    }
