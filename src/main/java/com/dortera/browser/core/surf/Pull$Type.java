package com.dortera.browser.core.surf;

enum Pull$Type {
    /**
     * Each constant pairs two resource ids: normal first, then active.
     */
    BOOKMARK_ADD(2131165682, 2131165685),
    BOOKMARK_DEL(2131165683, 2131165684),
    RELOAD(2131165572, 2131165573),
    FS_OPEN(2131165656, 2131165657),
    FS_EXIT(2131165655, 2131165659);

    private final int normal;
    private final int active;

    Pull$Type(int normal, int active) {
        this.normal = normal;
        this.active = active;
    }

    /**
     * These are static accessors taking the constant; a null type throws NullPointerException.
     */
    public static int getActive(Pull$Type type) {
        return type.active;
    }

    public static int getNormal(Pull$Type type) {
        return type.normal;
    }
}
