/*
 * Lists the pull actions, each holding a normal and an active drawable resource id fixed at
 * declaration. The static getters read these from the constant they are given, so a null argument
 * throws NullPointerException.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.R;

enum Pull$Type {
    BOOKMARK_ADD(R.drawable.ic_pull_bookmark_add, R.drawable.ic_pull_bookmark_add_active),
    BOOKMARK_DEL(R.drawable.ic_pull_bookmark_del, R.drawable.ic_pull_bookmark_del_active),
    RELOAD(R.drawable.ic_pull_reload, R.drawable.ic_pull_reload_active),
    FS_OPEN(R.drawable.ic_fs_open, R.drawable.ic_fs_open_active),
    FS_EXIT(R.drawable.ic_fs_exit, R.drawable.ic_fs_exit_active);

    private final int normal;
    private final int active;

    Pull$Type(int normal, int active) {
        this.normal = normal;
        this.active = active;
    }

    public static int getActive(Pull$Type type) {
        return type.active;
    }

    public static int getNormal(Pull$Type type) {
        return type.normal;
    }
}
