/*
 * Lists six stages of a tab's page lifecycle, from tab init to configuration update.
 */
package com.dortera.browser.core.surf;

public enum Settings$Sync {
    TAB_INIT,
    URL_LOAD,
    URL_PROC,
    PAGE_START,
    PAGE_FINISH,
    CONF_UPDATE
}
