/*
 * Adapter for the VPN sheet list. It reads the sheet's items, turns each into a view type, builds
 * a holder for that type and binds it by position. Country entries use LAND's ordinal, Type
 * entries use their own ordinal, and anything else uses NONE's. Holders that implement Bindable
 * are bound, and ObservableItem holders are told when they attach and detach.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import observe.ObservableItem;
import holder.FallbackViewHolder;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.vpn.DataCenter$Country;

public final class SheetVPNAdapter extends RecyclerView.Adapter {

    public final SheetVPN vpn;

    public SheetVPNAdapter(SheetVPN sheetVPN) {
        super();
        vpn = sheetVPN;
    }

    @Override
    public int getItemCount() {
        // Reads vpn.items directly, so changes to that list need an adapter notification before
        // they show.
        return vpn.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        Object object = vpn.items.get(position);

        if (object instanceof DataCenter$Country) {
            return SheetVPN.Type.LAND.ordinal();
        }

        final int type;

        if (object instanceof SheetVPN.Type) {
            type = ((SheetVPN.Type) object).ordinal();
        } else {
            type = SheetVPN.Type.NONE.ordinal();
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;

        // A negative view type gets the empty element_none layout.
        if (i <= -1) {
            viewHolder = new FallbackViewHolder(ThemeSwitcher.inflate(vpn.activity, R.layout.element_none, viewGroup, false));
        } else {

            // Type.values()[i].ordinal() equals i, so the switch runs on the view type itself. A
            // view type beyond the last ordinal throws ArrayIndexOutOfBoundsException.
            switch (SheetVPN.Type.values()[i].ordinal()) {

                case 1: {
                    viewHolder = new VpnReportHolder(vpn, viewGroup);
                    break;
                }

                case 2: {
                    viewHolder = new CountryHolder(vpn, viewGroup);
                    break;
                }

                // Types 3 to 5 inflate the gaps, footer and waiting layouts into a
                // FallbackViewHolder.
                case 3: {
                    viewHolder = new FallbackViewHolder(ThemeSwitcher.inflate(vpn.activity, R.layout.element_vpn_gaps, viewGroup, false));
                    break;
                }

                case 4: {
                    viewHolder = new FallbackViewHolder(ThemeSwitcher.inflate(vpn.activity, R.layout.element_vpn_foot, viewGroup, false));
                    break;
                }

                case 5: {
                    viewHolder = new FallbackViewHolder(ThemeSwitcher.inflate(vpn.activity, R.layout.element_vpn_wait, viewGroup, false));
                    break;
                }

                // Types 6 and 0 both use SheetRowHolder and are told apart by its last argument: 0
                // for type 6 and 1 for type 0.
                case 6: {
                    viewHolder = new SheetRowHolder(vpn, viewGroup, 0);
                    break;
                }

                case 0: {
                    viewHolder = new SheetRowHolder(vpn, viewGroup, 1);
                    break;
                }

                default: {
                    viewHolder = new FallbackViewHolder(ThemeSwitcher.inflate(vpn.activity, R.layout.element_none, viewGroup, false));
                }

            }

        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Holders that are not ObservableItem get no attach or detach call.
        if (viewHolder instanceof ObservableItem) {
            ((ObservableItem) viewHolder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ObservableItem) {
            ((ObservableItem) viewHolder).onDetach();
        }
    }
}
