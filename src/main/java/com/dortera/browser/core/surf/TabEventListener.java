/*
 * On a flag change reported with value true, passes the adapter to Ne.a when newVal equals the id
 * held in the adapter's owner.y field. The changed and old arguments are not read.
 */
package com.dortera.browser.core.surf;

import app.tabs.FlagsListener;
import com.google.android.gms.internal.ads.Ne;

// Update UI when a tab flag changes

public final class TabEventListener implements FlagsListener
{
  public final Ne adapter;

  public TabEventListener(Ne adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onFlags(String changed, String old, String newVal, boolean value, boolean updatePosition)
  {
    String tabId = newVal;

    // A false value ends handling before any comparison is made.
    if (!value)
    {
      return;
    }

    Ne owner = this.adapter;

    if (tabId.equals(((androidx.databinding.ObservableField) owner.y).get()))
    {
      Ne.a(owner);
    }
  }
}
