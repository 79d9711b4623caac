/*
 * Turns one country's JSON into Datacenter entries. Each entry copies the country code, the secure
 * and expensive flags, and its pref and real latencies. The constructor resolves the address with
 * InetAddress, which may do a blocking DNS lookup, and leaves ip null if that fails.
 * parseDatacenters keeps only entries with a two-character code, both latencies at least -1 and a
 * resolved ip.
 */
package com.dortera.browser.vpn;

import app.background.AsciiConstants;

import java.net.InetAddress;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Datacenter {

    public final int preference, realLatency;
    public final boolean secure;
    public final boolean expensive;
    public String ip;
    public final String country;

    public Datacenter(String ignored1, String name, String code, String address, int pref, int real, boolean secure, boolean expensive) {
        this.country = code;
        this.preference = pref;
        this.realLatency = real;
        this.secure = secure;
        this.expensive = expensive;
        try {
            InetAddress inet = InetAddress.getByName(address);
            this.ip = inet.getHostAddress();
        } catch (Exception ignored) {
        }
    }

    public static ArrayList<Datacenter> parseDatacenters(JSONObject country) {
        final ArrayList<Datacenter> centers = new ArrayList<>();
        try {
            String countryName = country.getString("code");
            boolean secure = country.getBoolean(AsciiConstants.KEY_SECURE);
            JSONArray datacenters = country.getJSONArray("datacenters");
            // If the "expensive" key is missing, the flag is false rather than an error.
            boolean expensive = country.has("expensive") && country.getBoolean("expensive");
            int count = datacenters.length();
            for (int i = 0; count > 0 && i < count; i++) {
                JSONObject dcJson = datacenters.getJSONObject(i);
                JSONObject latency = dcJson.getJSONObject("latency");
                String name = dcJson.getString("name");
                int p = latency.getInt("pref");
                int r = latency.getInt("real");
                String address = dcJson.getString("address");
                Datacenter datacenter = new Datacenter(name, name, countryName, address, p, r, secure, expensive);
                // For example, code "DE" with pref -1 and real 40 is kept, while pref -2 or an
                // unresolvable address is dropped.
                if (name != null && countryName != null && countryName.length() == 2 && p >= -1 && r >= -1 && datacenter.ip != null)
                    centers.add(datacenter);
            }
        } catch (Exception e) {
            //ignore
        }
        return centers;
    }
}
