/*
 * Works out which browsing modes apply to a page and pushes them into its WebView. A site rule for
 * the URL's authority is used when one exists, else the global default from the settings store.
 * Every site rule that differs from its default is collected, and a toast lists them, once per
 * authority. Then mute, network images, viewport and user agent are changed only where their
 * current state differs. The method is synchronized, and the mode fields keep the values from the
 * latest call.
 */
package com.dortera.browser.core.surf;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.background.AppUtils;

import com.dortera.browser.data.Permissions$Perm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class BrowsingModeApplier {
    /**
     * Static, so shared by all instances. An authority is added only on its first toast, and the
     * shown code never removes entries, so later calls for that authority stay silent.
     */
    public static final HashSet<String> appliedUrls = new HashSet<>();

    public final DorteraWebView activity;
    public final SurfToolbar surf;
    public final WebSettings settings;
    /**
     * These hold the resolved mode from the latest applyBrowsingMode call: 4 or 5 for desktop and
     * 2 or 3 for the others when no site rule applies, or else the value the site rule returns.
     */
    public int desktopMode;
    public int adsMode;
    public int audioMode;
    public int imagesMode;
    public int popupsMode;
    public boolean popupsBlocked;

    public BrowsingModeApplier(DorteraWebView activity) {
        this.activity = activity;
        this.surf = activity.surf;
        // Captured once. When it is null, applyBrowsingMode still resolves the modes and may show
        // the toast, but changes nothing on the WebView.
        this.settings = activity.getSettings();
    }

    public final synchronized void applyBrowsingMode(String url) {
        ArrayList<String> appliedPermissions = new ArrayList<>();
        String authority = null;
        // A null URL gives a null origin and so a null authority. Every mode then falls back to
        // its global default, and no toast is shown.
        String origin = url == null ? null : AppUtils.extractOrigin(url);
        if (origin != null) authority = AppUtils.buildOrigin(surf.browser, origin);

        String tmp;
        // A default is on only when the stored value is exactly "1". A missing key reads as "0"
        // for every mode except the ad blocker, which reads as "1", so ads are blocked unless the
        // user turns that off.
        boolean desktopMode_def = ((tmp = surf.browser.settingsStore.get("browsing-mode-desktop")) == null ? "0" : tmp).equals("1");
        boolean adsMode_def = ((tmp = surf.browser.settingsStore.get("browsing-mode-adblocker")) == null ? "1" : tmp).equals("1");
        boolean audioMode_def = ((tmp = surf.browser.settingsStore.get("browsing-mode-mute-audio")) == null ? "0" : tmp).equals("1");
        boolean imagesMode_def = ((tmp = surf.browser.settingsStore.get("browsing-mode-images")) == null ? "0" : tmp).equals("1");
        boolean popupsMode_def = ((tmp = surf.browser.settingsStore.get("browsing-mode-popups")) == null ? "0" : tmp).equals("1");
        // modes[0] stands for "no site rule", both when there is no authority and when the stored
        // rule for the authority equals it. The checks below replace it with the global default.
        desktopMode = authority == null ? Permissions$Perm.DEVICE_MODE.modes[0] : surf.browser.permissions.modeFor(authority, Permissions$Perm.DEVICE_MODE);
        adsMode = authority == null ? Permissions$Perm.ADVERTISEMENTS.modes[0] : surf.browser.permissions.modeFor(authority, Permissions$Perm.ADVERTISEMENTS);
        audioMode = authority == null ? Permissions$Perm.PLAY_AUDIO.modes[0] : surf.browser.permissions.modeFor(authority, Permissions$Perm.PLAY_AUDIO);
        imagesMode = authority == null ? Permissions$Perm.IMAGES.modes[0] : surf.browser.permissions.modeFor(authority, Permissions$Perm.IMAGES);
        popupsMode = authority == null ? Permissions$Perm.POPUPS.modes[0] : surf.browser.permissions.modeFor(authority, Permissions$Perm.POPUPS);
        // modes: 4 = desktop, 5 = mobile; 3 = block, 2 = allow
        if (desktopMode == Permissions$Perm.DEVICE_MODE.modes[0]) desktopMode = desktopMode_def ? 4 : 5;
        if (adsMode == Permissions$Perm.ADVERTISEMENTS.modes[0]) adsMode = adsMode_def ? 3 : 2;
        if (audioMode == Permissions$Perm.PLAY_AUDIO.modes[0]) audioMode = audioMode_def ? 3 : 2;
        if (imagesMode == Permissions$Perm.IMAGES.modes[0]) imagesMode = imagesMode_def ? 3 : 2;
        // popupsBlocked (sent as "good") becomes true only for a site rule of 2. A site rule of 3
        // sets it to false.
        if (popupsMode == Permissions$Perm.POPUPS.modes[0]) {
            popupsBlocked = false;
            popupsMode = popupsMode_def ? 3 : 2;
        }
        else popupsBlocked = popupsMode == 2;

        // Only site rules that differ from the default are reported. With desktop off by default,
        // a site rule of 4 adds "desktop mode enabled", while a rule of 5 matches the default and
        // adds nothing.
        if (desktopMode_def) {
            if (desktopMode == 5) appliedPermissions.add("mobile mode enabled");
        } else {
            if (desktopMode == 4) appliedPermissions.add("desktop mode enabled");
        }
        if (adsMode_def) {
            if (adsMode == 2) appliedPermissions.add("ads allowed");
        } else {
            if (adsMode == 3) appliedPermissions.add("ads blocked");
        }
        if (audioMode_def) {
            if (audioMode == 2) appliedPermissions.add("audio allowed");
        } else {
            if (audioMode == 3) appliedPermissions.add("audio blocked");
        }
        if (imagesMode_def) {
            if (imagesMode == 2) appliedPermissions.add("images allowed");
        } else {
            if (imagesMode == 3) appliedPermissions.add("images blocked");
        }
        if (popupsMode_def) {
            if (popupsMode == 2) appliedPermissions.add("popups allowed");
        } else {
            if (popupsMode == 3) appliedPermissions.add("popups blocked");
        }

        // The set's add comes last, so an authority is recorded only when there is something to
        // report. A site first seen without overrides can still toast on a later call.
        if (authority != null && appliedPermissions.size() > 0 && appliedUrls.add(authority)) {
            // For example, the entries "ads allowed" and "images blocked" join into "ads allowed,
            // images blocked by you on " followed by the host. The next line upper-cases only the
            // first character.
            String msg = TextUtils.join(", ", appliedPermissions) + " by you on " +
                Uri.parse(authority).getHost();
            surf.browser.appUtils.toastText(!msg.isEmpty() ? msg.substring(0, 1).toUpperCase() + msg.substring(1) : msg, false);
        }

        if (settings == null) return;

        // Only mode 2 unmutes. Any other value, 3 included, mutes the page. Images follow the same
        // rule: only mode 2 loads network images.
        if (audioMode == 2) {
            if (activity.getMute() != Page$MuteMode.UNMUTE) activity.setMute(Page$MuteMode.UNMUTE);
        } else {
            if (activity.getMute() != Page$MuteMode.MUTE) activity.setMute(Page$MuteMode.MUTE);
        }

        if (imagesMode == 2) {
            if (settings.getBlockNetworkImage()) settings.setBlockNetworkImage(false);
        } else {
            if (!settings.getBlockNetworkImage()) settings.setBlockNetworkImage(true);
        }

        // Only exactly 4 counts as desktop. 5, or any other value, takes the mobile branch.
        if (desktopMode == 4) {
            if (!settings.getUseWideViewPort()) settings.setUseWideViewPort(true);
            if (!settings.getLoadWithOverviewMode()) settings.setLoadWithOverviewMode(true);
            // The user agent is swapped only once the page is fully loaded. At any other progress
            // value only the viewport flags change, and the agent waits for a later call.
            if (activity.getProgress() == 100) {
                String ua = settings.getUserAgentString();
                String ua_modern = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36" +
                    " (KHTML, like Gecko) Chrome/" + (surf.version != null ?
                    surf.version : "120.0.0.0") + " Safari/537.36";
                if (!Objects.equals(ua, ua_modern)) settings.setUserAgentString(ua_modern);
            }
        } else {
            if (settings.getUseWideViewPort()) settings.setUseWideViewPort(false);
            if (settings.getLoadWithOverviewMode()) settings.setLoadWithOverviewMode(false);
            // The mobile branch restores the WebView's own userAgent, under the same full-progress
            // condition.
            if (activity.getProgress() == 100 && !Objects.equals(settings.getUserAgentString(),
                activity.userAgent)) settings.setUserAgentString(activity.userAgent);
        }
    }

    /** applyBrowsingMode under the name the settings and site sheets call it by. */
    public final void apply(String url) {
        applyBrowsingMode(url);
    }
}
