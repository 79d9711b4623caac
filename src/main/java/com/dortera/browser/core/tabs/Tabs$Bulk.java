/*
 * Bulk tab actions, each a column name with a 0 or 1 flag; PIN and UNPIN share "keep", DELETE and
 * RECOVER share "kill".
 */
package com.dortera.browser.core.tabs;

public enum Tabs$Bulk {
        PIN("keep", 1),
        UNPIN("keep", 0),
        DELETE("kill", 1),
        RECOVER("kill", 0);

        private final String column;
        private final int value;

        Tabs$Bulk(String column, int value) {
            this.column = column;
            this.value = value;
        }

        /**
         * Static and taking the constant, so a null argument throws NullPointerException.
         */
        public static String getColumn(Tabs$Bulk bulk) {
            return bulk.column;
        }

        public static int getValue(Tabs$Bulk bulk) {
            return bulk.value;
        }

        /**
         * Same result as getColumn, and flagOf matches getValue; columnOf(RECOVER) gives "kill".
         */
        public static String columnOf(Tabs$Bulk bulk) {
            return bulk.column;
        }

        public static int flagOf(Tabs$Bulk bulk) {
            return bulk.value;
        }
    }
