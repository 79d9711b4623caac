package com.dortera.browser.ui.sheet;

/**
 * Supplies the dial id to edit and is refreshed after a successful delete.
 */
public interface DialEntryHost {
  public int getId();
  public void refresh();
  public void notifyChanged();
}
