package app.bridge;

import app.ads.PurchaseCallback2;
import app.webkit.compat.ActionDispatcher;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import versioning.WrappedDelegate;

/**
 * Small callbacks under one name; kind picks the role and target is what it works on.
 * <ul>
 * <li>4: the answer to the subscriptions' purchase query of a PurchaseCallback2 (target): the
 * purchases go to the billing listener (WrappedDelegate), then the callback's dispatcher runs.</li>
 * <li>7 (Runnable, target SheetBPP): the profile icon list was loaded (flag = some icons): the
 * grid or the empty view replaces the loading view.</li>
 * <li>21 (BrowserTab, target the SpeedRunClickListener2 of the download sheet's start button):
 * the answer to its permission request goes to SpeedRunPermissionCallback.</li>
 * <li>22 (target the Dispatcher kind 30 of a VPN ad attempt, gms.internal.ads.he):
 * reportAdStats after the rewarded ad.</li>
 * </ul>
 */
public final class MultiHandler implements PurchasesResponseListener, androidx.activity.result.ActivityResultCallback,
        com.skydoves.balloon.OnBalloonOutsideTouchListener, Runnable, com.dortera.browser.core.BrowserTab,
        com.cytavel.pikolo.listeners.OnColorSelectionListener {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public MultiHandler(int kind, Object target) {
        this(kind, target, false);
    }

    public MultiHandler(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        PurchaseCallback2 callback = (PurchaseCallback2) target;
        ((WrappedDelegate) callback.owner.profileName).onPurchasesUpdated(result, purchases);
        ((ActionDispatcher) callback.payload).onComplete();
    }

    /** The billing library's time-out path (TaskRunner kind 7): no purchases could be read. */
    public void onPurchasesUpdated(Object result, Object purchases) {
        onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(-3).build(), new java.util.ArrayList<>());
    }

    /**
     * Kind 7 with an appset.d_2 target (mode 15, the speed-run folder picker): the picker's answer
     * goes to the callback the caller stored in the picker's g_2 before launching it.
     */
    @Override
    public void onActivityResult(Object result) {
        Object callback = ((com.google.android.gms.internal.appset.d_2) target).g_2;
        if (callback instanceof androidx.activity.result.ActivityResultCallback) {
            ((androidx.activity.result.ActivityResultCallback) callback).onActivityResult(result);
        }
    }

    /** Kind 7: the icon list of SheetBPP is in (on the main thread). */
    @Override
    public void run() {
        com.dortera.browser.ui.sheet.SheetBPP sheet = (com.dortera.browser.ui.sheet.SheetBPP) target;
        if (sheet.rootView == null) {
            return;
        }
        sheet.rootView.findViewById(com.dortera.browser.R.id.loading).setVisibility(android.view.View.GONE);
        sheet.rootView.findViewById(flag ? com.dortera.browser.R.id.parts : com.dortera.browser.R.id.empty).setVisibility(android.view.View.VISIBLE);
        if (flag) {
            sheet.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Kind 22: how the VPN's rewarded ad went (times in ms, -1 = did not happen; duration -1 = no
     * ad was available, -2 = it failed to show). The stats go to the "vpn-ad" event; the country is
     * connected when the reward was earned or no ad could be shown.
     */
    public void reportAdStats(long impressionTime, long rewardTime, long clickTime, long duration) {
        com.google.android.gms.internal.ads.he attempt =
                (com.google.android.gms.internal.ads.he) ((app.bridge2.Dispatcher) target).target;
        com.dortera.browser.ui.sheet.SheetVPN sheet = (com.dortera.browser.ui.sheet.SheetVPN) attempt.x;
        app.netx.proxy.PingReport report = new app.netx.proxy.PingReport();
        try {
            report.put("imp", impressionTime);
            report.put("rwd", rewardTime);
            report.put("clk", clickTime);
            report.put("dur", duration);
            report.put("time", System.currentTimeMillis() - attempt.d);
        } catch (Exception ignored) {
        }
        sheet.host.analyticsClient.trackEventWithParams("vpn-ad", (String) attempt.g, new androidx.room.g(21, "show", report));
        com.google.android.gms.internal.ads.he.a(attempt, rewardTime > -1L || duration < 0L);
    }

    /** Kind 16: a touch outside a feature tip; its touch listeners (core.BalloonListener) handle touches. */
    @Override
    public void onBalloonOutsideTouch(android.view.View view, android.view.MotionEvent event) {
    }

    /** Kind 21: the download sheet's permission answer (SpeedRunPermissionCallback). */
    @Override
    public void onPermissionResult(boolean granted) {
        if (kind == 21) {
            new com.dortera.browser.ui.sheet.SpeedRunPermissionCallback(this).onPermissionResult(granted);
        }
    }

    /** Kind 20 (target ColorSheet): the colour picked on the wheel becomes the sheet's colour. */
    @Override
    public void onColorSelected(int color) {
        com.dortera.browser.ui.sheet.ColorSheet sheet = (com.dortera.browser.ui.sheet.ColorSheet) target;
        sheet.color = color;
        sheet.swatch.setBackgroundTintList(android.content.res.ColorStateList.valueOf(color));
    }
}
