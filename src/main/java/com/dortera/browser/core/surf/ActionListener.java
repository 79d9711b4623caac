/*
 * Implements RefreshCallback by passing the adapter given at construction to Ne.a on every
 * refresh.
 */
package com.dortera.browser.core.surf;

import app.tabs.RefreshCallback;
import com.google.android.gms.internal.ads.Ne;

public final class ActionListener implements RefreshCallback
{
  public final Ne adapter;

  public ActionListener(Ne adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onRefresh()
  {
    Ne.a(this.adapter);
  }
}
