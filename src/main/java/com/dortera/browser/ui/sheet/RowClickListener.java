/*
 * Routes clicks from many sheet rows and views through one View.OnClickListener. The kind chosen
 * at construction picks a branch in onClick, and the payload is cast to the object that branch
 * expects, as listed in the comment above the class. The branches read and change state owned by
 * the payload and its host activity: preference stores, the site permission database, VPN
 * subscription state, the passcode input and the undo list. The listener keeps no state of its own
 * beyond its two final fields.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BillingPurchaseFlow;
import app.ads.PurchaseManager;
import com.dortera.browser.R;
import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ChoiceHandler;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.core.surf.BrowsingModeApplier;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.Settings$Sync;
import com.dortera.browser.core.util.Screen$Orientation;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.interfaces.ToggleUI;
import com.dortera.browser.ui.view.ExitFullScreen;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;
import com.dortera.browser.vpn.DataCenter$Country;
import app.dialog.RangePickerDialog;
import app.dialog.ToggleDialog;
import app.webkit.compat.ActionDispatcher;
import app.background.AppUtils;
import app.background.ResponseData;
import app.ui.PasscodeViewHolder;
import menu.BaseMenuAction;
import app.netx.proxy.SharedState;
import app.browser.store.BrowserDb;
import versioning.WrappedDelegate;

import java.util.ArrayList;

// kind 0=SettingViewHolder 1=PermissionHolder 2=SheetTheme 3=SheetTorrentSelector
// 4=SheetEntryHolder 5=SheetUpgrade 6=SheetRowHolder 7=CountryHolder 8=SheetVPNConfig
// 9=VanishViewHolder 10=SheetVanishViewHolder 11=BaseMenuAction 12=ExitFullScreen
// 13=PasscodeViewHolder default=Undo
public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 13 each have their own case, and any other value
     * runs the undo branch. The payload must be of the type that case casts to, or the click
     * throws ClassCastException.
     */
    public final int kind;
    public final Object payload;
    public RowClickListener(int kind, Object payload) { this.kind = kind; this.payload = payload; }

    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: {
            SettingViewHolder holder = (SettingViewHolder) payload;
            // A row without an "item" key reads as "none". That matches no case below and is also
            // skipped by the browsing-mode step after the switch, so the click does nothing.
            String item = holder.args.getString("item", "none");
            SheetSettings sheet = holder.settings;
            // Web view of the current tab. It may be null, so the dark-mode and browsing-mode
            // steps below check it before use.
            DorteraWebView webView = sheet.host.tabManager.tab;

            switch (item) {
                case "theme":
                    sheet.host.surfaceHelper.open(SheetTheme.class, new BodyRefreshAction(this));
                    break;
                case "clear-data":
                    sheet.host.surfaceHelper.open(SheetVanish.class, new ClearVanishPolicy());
                    break;
                case "vanish-mode":
                    sheet.host.surfaceHelper.open(SheetVanish.class, new VanishSetting(this));
                    break;
                case "ui-scaling":
                    // When no scale is stored, the picker starts at 0, the middle of its -3 to 3
                    // range.
                    Integer scale = ThemeSwitcher.readUiScaling(sheet.host.getBaseContext());
                    sheet.host.surfaceHelper.show(RangePickerDialog.newInstance(-3, 3, scale == null ? 0 : scale),
                            new PrefSliderItem(this, 0));
                    break;
                case "surfing-hide-address-bar":
                    // Flip first, then store. The saved "1" or "0" is read from the new toggle
                    // state, so the preference matches what the switch now shows. Every toggle
                    // case below uses the same order.
                    holder.toggle.flip();
                    sheet.prefs.put("surfing-hide-address-bar", holder.toggle.checked ? "1" : "0");
                    break;
                case "speedrun.ask":
                    holder.toggle.flip();
                    sheet.prefs.put("speedrun.ask", holder.toggle.checked ? "1" : "0");
                    break;
                case "speedrun.clean":
                    sheet.host.surfaceHelper.show(ToggleDialog.newInstance(true), new PickerCallback(this, 1));
                    break;
                case "speedrun.max":
                    // A stored value of 0 or less is replaced by 2 as the start of the picker. For
                    // example, a stored 0 opens the 1 to 8 picker at 2.
                    int max = sheet.host.prefs.getInt(2, "speedrun.max");
                    sheet.host.surfaceHelper.show(RangePickerDialog.newInstance(1, 8, max > 0 ? max : 2),
                            new PrefSliderItem(this, 1));
                    break;
                case "tabs-auto-group":
                    holder.toggle.flip();
                    sheet.prefs.put("tabs-auto-group", holder.toggle.checked ? "1" : "0");
                    break;
                case "tabs-recovery-mode":
                    holder.toggle.flip();
                    sheet.prefs.put("tabs-recovery-mode", holder.toggle.checked ? "1" : "0");
                    break;
                case "surfing-force-zoom":
                    holder.toggle.flip();
                    sheet.prefs.put("surfing-force-zoom", holder.toggle.checked ? "1" : "0");
                    sheet.host.utils.toast(R.string.force_zoom_restart, false);
                    break;
                case "surfing-skip-amp":
                    holder.toggle.flip();
                    sheet.prefs.put("surfing-skip-amp", holder.toggle.checked ? "1" : "0");
                    break;
                case "darkify-pages":
                    holder.toggle.flip();
                    sheet.prefs.put("darkify-pages", holder.toggle.checked ? "1" : "0");
                    if (webView != null) {
                        // Re-applies dark mode only to the page in the current tab. Other tabs are
                        // not touched by this branch.
                        webView.applyDarkMode();
                    }
                    break;
                case "text-size":
                    sheet.host.surfaceHelper.show(ToggleDialog.newInstance(true), new PickerCallback(this, 0));
                    break;
                case "search-engine-v4":
                    final androidx.room.g task = sheet.host.sessionTask;
                    WrappedDelegate action = new WrappedDelegate(25, this);
                    ((BrowserActivity) task.g).surfaceHelper
                            .open(SheetChoice.class, new ChoiceHandler(1, task, action));
                    break;
                case "search-trends-v1":
                    holder.toggle.flip();
                    sheet.prefs.put("search-trends-v1", holder.toggle.checked ? "1" : "0");
                    break;
                case "search-bypass-v1":
                    holder.toggle.flip();
                    sheet.prefs.put("search-bypass-v1", holder.toggle.checked ? "1" : "0");
                    // Also copies the new state into the static SharedState.enabled flag, so code
                    // reading that flag sees the change without going back to the preference
                    // store.
                    SharedState.enabled = holder.toggle.checked;
                    break;
                case "privacy-webrtc":
                    holder.toggle.flip();
                    sheet.prefs.put("privacy-webrtc", holder.toggle.checked ? "1" : "0");
                    break;
                case "default-browser":
                    // If the app is already the default, only a toast is shown. Otherwise the
                    // system request is tried first, and openDefaultSettings is called only when
                    // requestDefault returns false.
                    if (sheet.host.defaultBrowser.isDefault()) {
                        sheet.host.utils.toast(R.string.default_browser_already, true);
                    } else {
                        if (!sheet.host.defaultBrowser.requestDefault()) {
                            sheet.host.utils.openDefaultSettings();
                        }
                    }
                    break;
                case "browsing-mode-popups":
                    holder.toggle.flip();
                    sheet.prefs.put("browsing-mode-popups", holder.toggle.checked ? "1" : "0");
                    break;
                case "browsing-mode-open-apps":
                    holder.toggle.flip();
                    sheet.prefs.put("browsing-mode-open-apps", holder.toggle.checked ? "1" : "0");
                    break;
                case "browsing-mode-mute-audio":
                    holder.toggle.flip();
                    sheet.prefs.put("browsing-mode-mute-audio", holder.toggle.checked ? "1" : "0");
                    break;
                case "browsing-mode-images":
                    holder.toggle.flip();
                    sheet.prefs.put("browsing-mode-images", holder.toggle.checked ? "1" : "0");
                    break;
                case "force-landscape":
                    holder.toggle.flip();
                    sheet.prefs.put("force-landscape", holder.toggle.checked ? "1" : "0");
                    break;
                case "torrent.launch":
                    holder.toggle.flip();
                    // The torrent options are written through the host's prefs.set, not the
                    // sheet's prefs.put, so they go to the host preference store.
                    sheet.host.prefs.set("torrent.launch", holder.toggle.checked ? "1" : "0");
                    break;
                case "torrent.ignore-small":
                    holder.toggle.flip();
                    sheet.host.prefs.set("torrent.ignore-small", holder.toggle.checked ? "1" : "0");
                    break;
            }
            // After any browsing-mode toggle except open-apps, the current tab's page settings are
            // re-applied for its URL. This way the new value reaches the page that is already
            // open.
            if (webView != null && !item.equals("browsing-mode-open-apps") && item.startsWith("browsing-mode-")) {
                BrowsingModeApplier pageSettings = webView.getPageSettings();
                Settings$Sync sync = Settings$Sync.TAB_INIT;
                pageSettings.apply(webView.getUrl());
            }
                break;
            }
            case 1: {
            PermissionHolder holder = (PermissionHolder) payload;
            // Adapter position of the clicked row. It is also the index into the group's
            // permission list.
            int position = holder.getBindingAdapterPosition();
            PermissionGroupHolder parent = holder.group;
            SheetSite site = parent.site;

            BrowserDb db = site.host.siteDb;
            Permissions$Perm perm = parent.permissions.get(position);
            // Mode currently stored for this site URL and permission.
            int val = db.getPermission(site.url, perm);

            int[] arr = perm.modes;
                int index = 0;
            // Linear search for the stored mode in perm.modes. The chosen mode is the one after
            // it, wrapping to the first. With modes {A, B, C}: stored B gives index 1 and then C.
            // Stored C gives index 2, the last, so it wraps to A. A value not in the list leaves
            // index at 3 and also falls back to A. The modes array must not be empty, since arr[0]
            // is read in the fallback.
            for (int value : arr) {
                if (value == val) break;
                index++;
            }

            // Move to the next mode, back to the first after the last one
            db.setPermission(site.url, perm, arr[index < arr.length - 1 ? index + 1 : 0], false);
            // Rebinds only this row so it shows the new mode. This is skipped when the holder is
            // no longer attached to an adapter.
            RecyclerView.Adapter adapter = holder.getBindingAdapter(); if (adapter != null) adapter.notifyItemChanged(position);

            // Refresh state
            if (holder.permission == Permissions$Perm.PLAY_AUDIO) {
                // A change to the audio permission is pushed to the site's tab at once by
                // re-applying its page settings for the current URL. Other permissions are only
                // stored.
                BrowsingModeApplier pageSettings = site.tab.getPageSettings();
                Settings$Sync sync = Settings$Sync.TAB_INIT;
                pageSettings.apply(site.tab.getUrl());
            }
            break;
            }
            case 2: {
            SheetTheme sheet = (SheetTheme) payload;
            sheet.activity.utils.toast(R.string.theme_applied, true);
            break;
            }
            case 3: {
            SheetTorrentSelector sheet = (SheetTorrentSelector) payload;
            String value = (String) sheet.selection.get();
            // A null selection, or one made only of '0' characters such as "000", counts as
            // nothing picked. In that case the sheet stays open with a toast and a 100 ms
            // vibration. Any other value is handed to the data source, and then the sheet closes.
            if (value == null || value.matches("^0+$")) {
                sheet.hostActivity.utils.toast(R.string.torrent_select_files, true);
                AppUtils.vibrate(sheet.hostActivity, 100L);
            } else {
                sheet.dataSource.setName(value);
                sheet.animateOut();
            }
            break;
            }
            case 4: {
            SheetEntryHolder holder = (SheetEntryHolder) payload;
            SheetTorrentSelector sheet = holder.owner.sheet;
            // Records the clicked entry's path in the pathSelection of the owning selector sheet.
            sheet.pathSelection.set(holder.path);
            break;
            }
            case 5: {
            SheetUpgrade sheet = (SheetUpgrade) payload;
            String offer = null;
            // The offer list is null when no product details are held. That leaves offer null and
            // leads to the toast below.
            java.util.List offers = sheet.counts.details == null ? null : sheet.counts.details.getSubscriptionOfferDetails();
            if (offers != null) {
                // Trial length for the selected period: period "y" uses the yearly count, and any
                // other period uses the monthly one.
                int trialDays = sheet.period.equals("y")
                        ? sheet.counts.yearlyTrialDays : sheet.counts.monthlyTrialDays;
                for (Object item : offers) {
                    com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails off = (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails) item;
                    if (off.getBasePlanId().equals(sheet.period)) {
                        String tag = off.getOfferId();
                        // With a trial, only the offer whose id is "trial" qualifies. Without one,
                        // only the base-plan entry with a null offer id qualifies. The loop has no
                        // break, so the last match wins. Example: for period "y" with
                        // yearlyTrialDays 7, the "y" offer tagged "trial" is picked; with 0 trial
                        // days, the "y" entry with no offer id is picked.
                        if (trialDays > 0 ? "trial".equals(tag) : tag == null) {
                            offer = off.getOfferToken();
                        }
                    }
                }
            }

            // No offer token matched the period and trial rule, so no purchase flow is started.
            if (offer == null) {
                sheet.host.utils.toast(R.string.default_browser_unavailable, true);
            } else {
                PurchaseManager pm = sheet.host.menuController;
                com.android.billingclient.api.ProductDetails details = sheet.counts.details;
                ActionDispatcher callback = new ActionDispatcher(26, sheet);
                // Registers a purchase flow on the host's PurchaseManager. It carries the product
                // details, the chosen offer token and a dispatcher wrapping this sheet.
                pm.addListener(new BillingPurchaseFlow(pm, callback, details, offer));
            }

            break;
            }
            case 6: {
            SheetRowHolder holder = (SheetRowHolder) payload;
            SheetVPN sheet = (SheetVPN) holder.owner;
            // The upgrade sheet opens only for an UNSPECIFIED state with a known last session id.
            // Every other state, null included, shows the premium-only message.
            if (sheet.subscriptionState == Subscribe$State.UNSPECIFIED
                    && sheet.lastSessionId != null) {
                sheet.activity.surfaceHelper.open(SheetUpgrade.class, null);
            } else {
                sheet.showMessageRes(R.string.vpn_premium_only);
            }
            break;
            }
            case 7: {
            CountryHolder holder = (CountryHolder) payload;
            DataCenter$Country country = holder.country;
            // A country whose free flag is false connects at once through SiteKey(code, false).
            // Only countries with the flag set go through the subscription checks below.
            SheetVPN sheet = holder.vpn;

            // Free countries connect without any check of the subscription state ("free" holds the
            // server's secure flag, VpnTaskHandler.applyServerList).
            if (!country.free) {
                // Connect directly to this server
                sheet.connect(new SiteKey(country.code, false));
            } else {
                // Check for the current subscription state
                Subscribe$State status = sheet.subscriptionState;
                // A null state, or UNSPECIFIED with no last session id, shows the premium-only
                // message and does not connect.
                if (status == null || (status == Subscribe$State.UNSPECIFIED
                        && sheet.lastSessionId == null)) {
                    sheet.showMessageRes(R.string.vpn_premium_only);
                } else {
                    // SUBSCRIBED connects to the chosen country and PENDING only shows a waiting
                    // message. Any other state, including UNSPECIFIED with a session id, opens the
                    // upgrade sheet.
                    switch (status) {
                        case SUBSCRIBED:
                            // Connect directly to the server
                            sheet.connect(new SiteKey(holder.country.code, false));
                            break;
                        case PENDING:
                            sheet.showMessageRes(R.string.vpn_connect_pending);
                            break;

                        // Not subscribed, open the upgrade sheet
                        default:
                            sheet.activity.surfaceHelper.open(SheetUpgrade.class, null);
                    }
                }
            }
            break;
            }
            case 8: {
            SheetVPNConfig sheet = (SheetVPNConfig) payload;
            // Only shows a hint toast; this click changes no configuration.
            sheet.activity.utils.toast(R.string.vpn_config_restore_hint, true);
            break;
            }
            case 9: {
            VanishViewHolder holder = (VanishViewHolder) payload;
            // Closes the owning sheet with its exit animation.
            holder.sheet.animateOut();
            break;
            }
            case 10: {
            SheetVanishViewHolder holder = (SheetVanishViewHolder) payload;
            // Toggles whether this row's command is in the sheet's extraItems, then flips the
            // switch so it follows the list. Pressing twice restores both.
            if (holder.vanish.extraItems.contains(holder.command)) {
                holder.vanish.extraItems.remove(holder.command);
            } else { // New item added
                holder.vanish.extraItems.add(holder.command);
            }
            // Toggle the switch button
            holder.toggle.flip();
            break;
            }
            case 11: {
            BaseMenuAction action = (BaseMenuAction) payload;
            // Closes the menu dialog that owns this action.
            action.dialog.dismiss();
            break;
            }
            case 12: {
            ExitFullScreen action = (ExitFullScreen) payload;
            BrowserActivity activity = action.getHost();
            // A click while fullscreen is already off is ignored, so a second tap after exiting
            // does nothing.
            if (!activity.fullscreen.isActive()) return;
            action.hide(); // User clicked, remove the exit fullscreen
            ResponseData fullscreen = activity.fullscreen;
            // The flag is cleared before the orientation and toolbar are restored, so a repeat
            // click now fails the isActive check above and returns early.
            fullscreen.setActive(false);

            // Show the system views
            int orientation = Screen$Orientation.toRequestedOrientation(Screen$Orientation.NONE);
            ((BrowserActivity) fullscreen.activity).setRequestedOrientation(orientation);
            // The toolbar is animated back into view after the requested orientation is reset to
            // the value mapped from NONE.
            activity.tabManager.scrollState.animateToolbar(ToggleUI.SHOW);
            break;
            }
            case 13: {
            PasscodeViewHolder holder = (PasscodeViewHolder) payload;
            // Label of the pressed pad key: "B" deletes, "H" shows the profile's url value in a
            // toast, and any other key is entered.
            String key = holder.passcode.keys.get(holder.getBindingAdapterPosition());
            switch (key) {
                case "B":
                    // Backspace on empty input does nothing; otherwise the last character is
                    // dropped.
                    if (holder.passcode.input.length() > 0) {
                        holder.passcode.input = holder.passcode.input.substring(
                                0,
                                holder.passcode.input.length() - 1
                        );
                    }
                    break;
                case "H":
                    String pw = holder.passcode.profile.url;
                    if (pw != null && pw.length() > 0) {
                        AppUtils.makeToastText(
                                holder.passcode.getBrowser().getApplicationContext(),
                                holder.passcode.getBrowser().themeHelper,
                                pw,
                                true
                        );
                    } else {
                        holder.passcode.showMessage(R.string.passcode_wrong);
                    }
                    // Returns before refresh and verify, so this key never changes or submits the
                    // input.
                    return;
                default:
                    // Entry stops at six characters; any further key is ignored.
                    if (holder.passcode.input.length() < 6) {
                        StringBuilder builder = new StringBuilder();
                        Passcode passcode = holder.passcode;
                        passcode.input = V9.m(builder, passcode.input, key);
                    }
            }

            // Update the visible status
            holder.passcode.refresh();
            // Verification runs as soon as the input reaches exactly six characters, for example
            // after the sixth digit. A backspace from six leaves five and skips it.
            if (holder.passcode.input.length() == 6) {
                // Compare the passcode text, run the corresponding action
                holder.passcode.verify();
            }
            break;
            }
            default: {
            Undo undo = (Undo) payload;
            // Takes the current undo entry, if there is one. It is removed from the list before
            // its callback runs, so the callback runs with the entry already gone.
            UndoIncident session = Undo.currentItem(undo);
            if (session != null) {
                undo.remove(session);
                session.callback.i();
            }
            break;
            }
        }
    }
}
