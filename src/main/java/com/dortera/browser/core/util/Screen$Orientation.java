/*
 * Screen orientation choices, each tied to one Android ActivityInfo orientation constant, with two
 * static accessors that return the same stored int. The mapping is not one-to-one: PORTRAIT and
 * PORTRAIT_PRIMARY both give SCREEN_ORIENTATION_PORTRAIT, so an int cannot be traced back to one
 * constant.
 */
package com.dortera.browser.core.util;

import android.content.pm.ActivityInfo;

public enum Screen$Orientation {
        NONE(ActivityInfo.SCREEN_ORIENTATION_USER),
        ANY(ActivityInfo.SCREEN_ORIENTATION_FULL_USER),
        NATURAL(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR),
        PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        PORTRAIT_PRIMARY(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        PORTRAIT_SECONDARY(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT),
        /**
         * LANDSCAPE uses the user-rotatable landscape value, while LANDSCAPE_PRIMARY fixes plain
         * landscape.
         */
        LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE),
        LANDSCAPE_PRIMARY(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
        LANDSCAPE_SECONDARY(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        private final int orientation;

        Screen$Orientation(int orientation) {
            this.orientation = orientation;
        }

        /**
         * For example, getOrientation(PORTRAIT_SECONDARY) returns
         * SCREEN_ORIENTATION_REVERSE_PORTRAIT; a null argument throws NullPointerException.
         */
        public static int getOrientation(Screen$Orientation orientation) {
            return orientation.orientation;
        }

        /** getOrientation under the name the exit-fullscreen button uses. */
        public static int toRequestedOrientation(Screen$Orientation orientation) {
            return orientation.orientation;
        }
    }
