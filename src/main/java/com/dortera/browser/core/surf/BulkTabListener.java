/*
 * Answers every bulk tab change by passing the stored adapter to Ne.a. Neither the kind of change
 * nor the list of tab ids is read.
 */
package com.dortera.browser.core.surf;

import app.tabs.BulkListener;
import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.core.tabs.Tabs$Bulk;

import java.util.ArrayList;

// Update UI when tabs change

public final class BulkTabListener implements BulkListener
{
  public final Ne adapter;

  public BulkTabListener(Ne adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onBulk(Tabs$Bulk change, ArrayList tabIds)
  {
    Ne.a(this.adapter);
  }
}
