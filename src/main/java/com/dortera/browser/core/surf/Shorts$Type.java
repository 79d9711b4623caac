/*
 * Describes four tab shortcuts, each with a demand string and a pair of drawable ids for its
 * normal and active look; all four share the demand "tabs". Lookups go through static getters that
 * take the constant as an argument, so passing null throws a NullPointerException.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.R;

enum Shorts$Type {

    SESSION_NORMAL("tabs", R.drawable.ic_tab_normal, R.drawable.ic_tab_normal_active),
    SESSION_INCOGNITO("tabs", R.drawable.ic_tab_incognito, R.drawable.ic_tab_incognito_active),
    CLEAR_THIS("tabs", R.drawable.ic_delete, R.drawable.ic_delete_active),
    CLEAR_OTHERS("tabs", R.drawable.ic_clear_others, R.drawable.ic_clear_others_active);

    // ============= DEFINITION ===========================================================
    private final String demand;
    /**
     * Drawable resource ids, picked by whether the shortcut is shown as active.
     */
    private final int normalIcon, activeIcon;

    // ============= CONSTRUCTOR ==========================================================
    Shorts$Type(String demand, int normalIcon, int activeIcon) {
        this.demand = demand;
        this.normalIcon = normalIcon;
        this.activeIcon = activeIcon;
    }

    // ============= GETTERS ==============================================================
    public static String getDemand(Shorts$Type type) {
        return type.demand;
    }

    public static int getActiveIcon(Shorts$Type type) {
        return type.activeIcon;
    }

    public static int getNormalIcon(Shorts$Type type) {
        return type.normalIcon;
    }
}
