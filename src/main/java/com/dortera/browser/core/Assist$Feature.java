/*
 * Enumerates nine named features as constants, with no data attached.
 */
package com.dortera.browser.core;

public enum Assist$Feature {
    VPN,
    IANA,
    MINI_GAMES,
    BPP_FEATURE,
    TAB_SHORTCUTS,
    BPP_SHORTCUTS,
    PLUG_DLX,
    PLUG_SNIFFER,
    PLUG_READER_MODE
}
