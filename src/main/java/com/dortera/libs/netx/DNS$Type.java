package com.dortera.libs.netx;

/**
 * Address family of a lookup or connection: IPv4 (A records) or IPv6 (AAAA records).
 */
public enum DNS$Type {
    IPv4,
    IPv6
}
