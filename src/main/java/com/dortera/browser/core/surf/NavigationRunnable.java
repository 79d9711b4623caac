/*
 * Runs one of three actions on the controller's tab, picked by the action code. Code 0 zooms out
 * repeatedly, 1 schedules a snapshot, and any other value reloads the tab.
 */
package com.dortera.browser.core.surf;

public final class NavigationRunnable implements Runnable
{
  public final int action;
  public final SurfWebViewClient controller;

  public NavigationRunnable(SurfWebViewClient controller, int action)
  {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public void run()
  {
    switch (this.action)
    {
      case 0:
      {
        // Allows at most 10 zoom-out steps; the loop ends early as soon as zoomOut returns false
        // or throws.
        for (int i = 0; i < 10; i++)
        {
          try
          {
            if (!this.controller.tab.zoomOut())
            {
              break;
            }
          }
          catch (Exception e)
          {
            break;
          }
        }

        break;
      }
      case 1:
      {
        this.controller.tab.scheduleSnapshot();

        break;
      }
      default:
      {
        this.controller.tab.reload();

        break;
      }
    }
  }
}
