/*
 * Lookup tables that turn VPN.DnsServer and VPN.Protection constants, by ordinal, into fixed case
 * numbers for switch statements on those enums.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.vpn.VPN;

// Switch tables for switch statements on VPN.DnsServer and VPN.Protection
public abstract class VpnEnumSwitchMaps {
    /**
     * The array is indexed by ordinal and sized from values(), so every DnsServer constant has a
     * slot, and a constant with no mapping stays 0.
     */
    public static final int[] $SwitchMap$com$dortera$browser$vpn$VPN$DnsServer =
            new int[VPN.DnsServer.values().length];
    public static final int[] $SwitchMap$com$dortera$browser$vpn$VPN$Protection;

    static {
        // Each mapping sits in its own try, so a constant missing at runtime throws
        // NoSuchFieldError only for itself: its slot stays 0 and the other slots are still filled.
        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$DnsServer[
                    VPN.DnsServer.CloudFlareDNS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$DnsServer[
                    VPN.DnsServer.GoogleDNS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        // Protection constants get the numbers 1 to 4 in the order INCLUDE, EXCLUDE, DORTERA,
        // MOBILE, so MOBILE's slot holds 4 whatever its ordinal is.
        $SwitchMap$com$dortera$browser$vpn$VPN$Protection = new int[VPN.Protection.values().length];

        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$Protection[
                    VPN.Protection.INCLUDE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$Protection[
                    VPN.Protection.EXCLUDE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$Protection[
                    VPN.Protection.DORTERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$dortera$browser$vpn$VPN$Protection[
                    VPN.Protection.MOBILE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
