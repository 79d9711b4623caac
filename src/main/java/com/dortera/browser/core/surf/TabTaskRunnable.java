/*
 * Runs one deferred tab action for the SurfWebViewClient, chosen by mode. Mode 0 opens value
 * through the tab lookup. Mode 1 records value as the tab's new address and refreshes the toolbar.
 * Any other mode starts a download request for value.
 */
package com.dortera.browser.core.surf;

import android.os.Bundle;

import app.tabs.TabStore;
import com.dortera.browser.interfaces.ToggleUI;

public final class TabTaskRunnable implements Runnable
{
  public final int mode;
  public final SurfWebViewClient controller;
  public final String value;

  public TabTaskRunnable(SurfWebViewClient controller, String value, int mode)
  {
    this.mode = mode;
    this.controller = controller;
    this.value = value;
  }

  @Override
  public void run()
  {
    String value = this.value;

    switch (this.mode)
    {
      case 0:
      {
        this.controller.browser.tabController.tabLookup.open(value);

        break;
      }
      case 1:
      {
        SurfToolbar manager = this.controller.tabComponents;

        TabStore store = manager.browser.tabController;

        DorteraWebView tab = this.controller.tab;

        // The stored url is value after searchStore.resolve, while the browsing mode and the
        // toolbar use the raw value.
        store.getPageState(tab.getPageCode()).url.set(this.controller.browser.searchStore.resolve(value));

        tab.pageSettings.applyBrowsingMode(value);

        if (tab.isActive())
        {
          manager.toolbarActions.bindUrl(tab, value);

          // The toolbar is animated into view only for the active tab, and not while fullscreen.
          if (!this.controller.browser.backHandler.isFullscreen())
          {
            manager.scrollState.animateToolbar(ToggleUI.SHOW);
          }
        }

        break;
      }
      default:
      {
        DorteraWebView tab = this.controller.tab;

        // The task is tagged "downloader" and carries the tab's incognito flag. The current page
        // url is added to its bundle under "origin" before the task is handed to
        // ForwardingCallback.
        com.google.android.gms.internal.appset.d_2 task = new com.google.android.gms.internal.appset.d_2(tab.surf.browser, value, "downloader", Boolean.valueOf(tab.incognito));

        String origin = tab.getUrl();

        ((Bundle) task.a_3).putString("origin", origin);

        new ForwardingCallback(this, tab.surf.browser, task, 0);

        break;
      }
    }
  }
}
