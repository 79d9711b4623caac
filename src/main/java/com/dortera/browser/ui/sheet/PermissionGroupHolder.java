/*
 * Shows one titled group of site permissions as a two-column grid. bind picks the group from the
 * sheet's entry at that position. The PERM entry gets a fixed list of four permissions, and any
 * other entry gets SheetSite.defaultPermissions. The nested SheetListAdapter then redraws from the
 * shared permissions list, which each PermissionHolder reads by index.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.data.Permissions$Perm;

import java.util.ArrayList;

public final class PermissionGroupHolder extends RecyclerView.ViewHolder implements Bindable {

  public final SheetListAdapter adapter;
  public final TextView title;

  public final SheetSite site;
  public final ArrayList<Permissions$Perm> permissions = new ArrayList<>();

  public PermissionGroupHolder(SheetSite site, ViewGroup parent) {
    super(ThemeSwitcher.inflate(site.host, R.layout.element_site_perm, parent, false));
    this.site = site;

    View v = itemView;
    title = v.findViewById(R.id.label);
    RecyclerView recyclerView = v.findViewById(R.id.list);

    adapter = new SheetListAdapter(8, this);
    recyclerView.setAdapter(adapter);
    GridLayoutManager llm = new GridLayoutManager(site.host.getApplicationContext(), 2);
    recyclerView.setLayoutManager(llm);
  }

  @Override
  public final void bind(int i) {
    // Cleared first because a recycled holder may have shown the other group; without it, entries
    // would pile up across binds.
    permissions.clear();

    Object entry = site.entries.get(i);
    if (entry == SheetSite.Main.PERM) {
      title.setText(R.string.allow_or_deny);
      permissions.add(Permissions$Perm.CAMERA);
      permissions.add(Permissions$Perm.MICROPHONE);
      permissions.add(Permissions$Perm.LOCATION);
      permissions.add(Permissions$Perm.DOWNLOADS);
    } else {
      title.setText(R.string.admin_mdm_conf_0);
      permissions.addAll(SheetSite.defaultPermissions(site));
    }
    adapter.notifyDataSetChanged();
  }

}
