package com.dortera.browser.ui.sheet;

import androidx.databinding.ObservableArrayMap;

import app.ads.BillingHolder;
import app.ads.PurchaseManager;
import app.ads.SubscribeCallback;
import app.background.AppUtils;
import app.bridge.MultiHandler;
import app.core.TaggedHolder;
import com.dortera.browser.R;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

/**
 * Asks the purchase manager for the state and the store details of one pack and hands them to its
 * owner. Kind 0 fills the upgrade sheet (plans, or a note when the pack is already bought, pending
 * or not offered); kind 1 completes the VPN sheet's subscription check (TaggedHolder kind 18,
 * whose second value is the CompletableFuture of the state). The answer arrives through
 * SubscribeCallback (callback target = this), which calls applyState; a finished purchase
 * (ActionDispatcher kind 3) sets state and calls refresh.
 */
public final class SubscriptionLoader {
    public final Object owner;
    public final PurchaseManager billing;
    public final Subscribe$Pack pack;
    public final int kind;
    public Subscribe$State state;
    public BillingHolder details;

    public SubscriptionLoader(Object owner, PurchaseManager billing, Subscribe$Pack pack, int kind) {
        this.owner = owner;
        this.billing = billing;
        this.pack = pack;
        this.kind = kind;
        this.state = (Subscribe$State) ((ObservableArrayMap) billing.states).get(pack);
        ArrayList<Subscribe$Pack> packs = new ArrayList<>();
        packs.add(pack);
        billing.addListener(new SubscribeCallback(billing, new MultiHandler(24, this), packs));
    }

    public final void refresh() {
        applyState(state, details);
    }

    public final void applyState(Subscribe$State state, BillingHolder details) {
        this.state = state;
        this.details = details;
        AppUtils.postDelayed2(this::show);
    }

    private void show() {
        switch (kind) {
            case 0: {
                SheetUpgrade upgrade = (SheetUpgrade) owner;
                if (upgrade.itemAdapter == null) {
                    return;
                }
                if (state == Subscribe$State.SUBSCRIBED) {
                    SheetUpgrade.showNote(upgrade, R.string.upgrade_note_subscribed);
                } else if (state == Subscribe$State.PENDING) {
                    SheetUpgrade.showNote(upgrade, R.string.upgrade_note_pending);
                } else if (details == null || details.productDetails == null) {
                    SheetUpgrade.showNote(upgrade, R.string.upgrade_note_unavailable);
                } else {
                    upgrade.counts = new PlanPricing(details.productDetails);
                    upgrade.items.clear();
                    upgrade.items.add(SheetUpgrade.Type.HEAD);
                    upgrade.items.add(SheetUpgrade.Type.YEAR);
                    upgrade.items.add(SheetUpgrade.Type.MNTH);
                    upgrade.items.add(SheetUpgrade.Type.SPAC);
                    upgrade.itemAdapter.notifyDataSetChanged();
                    upgrade.updateCountLabel();
                }
                break;
            }
            default: {
                TaggedHolder holder = (TaggedHolder) owner;
                ((CompletableFuture) holder.second).complete(state);
                break;
            }
        }
    }
}
