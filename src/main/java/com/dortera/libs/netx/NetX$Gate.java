package com.dortera.libs.netx;

/**
 * Route of a NetX connection: BYPASS goes out on the underlying (non-VPN) network, NORMAL through
 * the default network, which is the VPN while it is up.
 */
public enum NetX$Gate {
    BYPASS,
    NORMAL
}
