package com.dortera.libs.netx;

/**
 * Life cycle of the NetX proxy server: OPEN once it listens, EXIT after a normal stop, FAIL when
 * it stopped on an error.
 */
public enum NetX$Status {
    OPEN,
    EXIT,
    FAIL
}
