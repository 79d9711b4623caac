package com.dortera.browser.core.surf;

enum Shorts$Type {

    SESSION_NORMAL("tabs", 2131165720, 2131165721),
    SESSION_INCOGNITO("tabs", 2131165604, 2131165606),
    CLEAR_THIS("tabs", 2131165546, 2131165548),
    CLEAR_OTHERS("tabs", 2131165521, 2131165523);

    // ============= DEFINITION ===========================================================
    private final String demand;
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
