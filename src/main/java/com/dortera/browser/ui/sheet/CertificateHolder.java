/*
 * Shows a site's certificate details as a nested vertical list, or an empty view when the sheet's
 * site has no certificate. The constructor inflates the row and wires a SheetListAdapter that is
 * given this holder. On each bind with a certificate present, the certificates list is rebuilt
 * with four fixed field kinds and the inner adapter is told to redraw.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import java.util.ArrayList;

public final class CertificateHolder extends RecyclerView.ViewHolder implements Bindable {
  
  public final SheetListAdapter adapter;
  public final SheetSite site;

  public final RecyclerView recyclerView;
  public final View emptyView;

  /**
   * Holds only which certificate fields to show, not their values; bind fills it with four entries
   * in a fixed order: issuer, subject, start and expiry.
   */
  public final ArrayList<SheetSite.Cert> certificates;

  public CertificateHolder(SheetSite site, ViewGroup parent) {
    super(ThemeSwitcher.inflate(site.host, R.layout.element_site_cert, parent, false));
    this.site = site;

    View v = itemView;
    recyclerView = v.findViewById(R.id.list);
    emptyView = v.findViewById(R.id.empty);

    certificates = new ArrayList<>();
    adapter = new SheetListAdapter(7, this);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(site.host.getApplicationContext(), RecyclerView.VERTICAL, false));
  }

  @Override
  public final void bind(int i) {
    int visible = site.certificate == null ? View.GONE : View.VISIBLE;
    recyclerView.setVisibility(visible);

    int emptyVisible = site.certificate == null ? View.VISIBLE : View.GONE;
    emptyView.setVisibility(emptyVisible);

    // With no certificate the list keeps whatever it last held, but it stays hidden behind the
    // empty view.
    if (site.certificate != null) {
      certificates.clear();
      certificates.add(SheetSite.Cert.ISSUED_BY);
      certificates.add(SheetSite.Cert.ISSUED_TO);
      certificates.add(SheetSite.Cert.VALID_FROM);
      certificates.add(SheetSite.Cert.EXPIRE_ON);
      adapter.notifyDataSetChanged();
    }
  }

}
