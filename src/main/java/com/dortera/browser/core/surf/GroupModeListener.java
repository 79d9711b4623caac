/*
 * Responds to a group-mode change by checking the currently selected tab against the value held in
 * the adapter's owner.y field. It reaches the tab store through the SurfToolbar cast from owner.a.
 * It does nothing when no tab is selected or when the selected id has no entry. When owner.y
 * already holds that tab's uuid, owner is passed to Ne.a; otherwise the uuid is written into
 * owner.y. The mode and groupIndex arguments are not read.
 */
package com.dortera.browser.core.surf;

import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.core.tabs.Tabs$GroupMode;
import app.ads.ProductList;
import app.tabs.GroupListener;
import app.tabs.TabEntry;
import app.tabs.TabStore;

import java.util.Objects;

// Keep group view fresh

public final class GroupModeListener implements GroupListener
{
  public final Ne adapter;

  public GroupModeListener(Ne adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onGroup(Tabs$GroupMode mode, ProductList groupIndex)
  {
    Ne owner = this.adapter;

    TabStore store = ((SurfToolbar) owner.a).browser.tabController;

    String selected = (String) store.selection.get();

    TabEntry entry = selected == null ? null : store.getTab(selected);

    if (entry == null)
    {
      return;
    }

    androidx.databinding.ObservableField group = (androidx.databinding.ObservableField) owner.y;

    if (Objects.equals(entry.uuid, group.get()))
    {
      Ne.a(owner);
    }
    else
    {
      group.set(entry.uuid);
    }
  }
}
