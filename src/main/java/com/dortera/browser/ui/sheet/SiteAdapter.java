/*
 * Adapter for the site sheet list. Each entry is a SheetSite.Main value whose ordinal serves as
 * the view type, and onCreateViewHolder maps that type to a holder. Only holders implementing
 * Bindable are bound.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import holder.FallbackViewHolder;

public final class SiteAdapter extends RecyclerView.Adapter {

    public final SheetSite site;

    public SiteAdapter(SheetSite site) {
        this.site = site;
    }

    @Override
    public final int getItemCount() {
        return site.entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((SheetSite.Main) site.entries.get(i)).ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 0 and 1 share the permission group holder and type 2 gets the certificate holder;
        // any later ordinal gets a fallback holder.
        switch (SheetSite.Main.values()[i].ordinal()) {
            case 0:
            case 1:
                return new PermissionGroupHolder(this.site, viewGroup);
            case 2:
                return new CertificateHolder(this.site, viewGroup);
            default:
                return new FallbackViewHolder(site.host, viewGroup);
        }
    }

}
