package com.dortera.libs.netx;

/**
 * Transport of a DNS query to port 53.
 */
public enum DNS$Protocol {
    UDP,
    TCP
}
