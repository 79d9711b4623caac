/*
 * Lists six constants, TAB_INIT through CONF_UPDATE, with no fields or behavior.
 */
package com.dortera.browser.core.tab;

public enum Settings$Sync {
  TAB_INIT,
  URL_LOAD,
  URL_PROC,
  PAGE_START,
  PAGE_FINISH,
  CONF_UPDATE
}
