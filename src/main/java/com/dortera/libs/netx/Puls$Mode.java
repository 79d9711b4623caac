package com.dortera.libs.netx;

/**
 * Pulse of the NetX server: LIVE while the normal IPv4 route answers, DOWN otherwise.
 */
public enum Puls$Mode {
    LIVE,
    DOWN
}
