package com.google.android.gms.internal.ads;

import com.wireguard.config.Config;

import org.json.JSONObject;

/**
 * One installed VPN connection, as answered by the API's install call: a is when it was built
 * (ms), b the WireGuard config, c the country code, d the server endpoint host, e the optional
 * "squid" name of the server, f the install answer's "config" object (ping targets, peerInfo).
 */
public final class eN {
    public long a;
    public Config b;
    public String c;
    public String d;
    public String e;
    public JSONObject f;
}
