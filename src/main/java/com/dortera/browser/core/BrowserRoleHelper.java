/*
 * Wraps Android calls that need API level 29. One turns off enforced navigation bar contrast on a
 * window, and the others check, query and request the browser role through RoleManager. Callers
 * must only use these on that API level or later.
 */
package com.dortera.browser.core;

import android.app.role.RoleManager;
import android.content.Intent;
import android.view.Window;

public abstract class BrowserRoleHelper {

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static Intent createBrowserRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
    }

    public static boolean isBrowserRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER);
    }

    public static boolean isBrowserRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_BROWSER);
    }
}
