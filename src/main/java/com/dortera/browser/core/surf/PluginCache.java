/*
 * Downloads and unpacks a plugin's resource bundle. fetch pulls either the checksum (.md5) or the
 * bundle (.paw) for the plugin code from the "dyn" host. unpack splits the bundle into named byte
 * arrays and stores them in entries. The constructor only starts WorkTask(3, this) for live
 * plugins, and every write to entries synchronizes on the map.
 */
package com.dortera.browser.core.surf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.proxy.NetworkUtils;
import app.tabs.WorkTask;

public final class PluginCache {
    public final File dir;
    public final OkHttpClient client;
    public final Plugins$Name name;
    public final HashMap entries;

    public PluginCache(File file, OkHttpClient httpClient, Plugins$Name pluginName) {
        this.dir = file;
        this.client = httpClient;
        this.name = pluginName;
        this.entries = new HashMap();
        if (!pluginName.live) {
            return;
        }
        new WorkTask(3, this);
    }

    /**
     * Returns an empty array, never null, on a non-200 status or any failure, so an empty result
     * covers both errors and empty bodies.
     */
    public static byte[] fetch(PluginCache pluginCache, boolean checksum) {
        byte[] data = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(NetworkUtils.buildHostUrl("dyn", pluginCache.name.code + "." + (checksum ? "md5" : "paw")));
            Request cookieSettings = requestBuilder.build();
            OkHttpClient httpClient = pluginCache.client;
            Response response = httpClient.newCall(cookieSettings).execute();
            if (response.code() == 200) {
                data = response.body().bytes();
            }
            response.close();
        } catch (Exception ignored) {
        }
        return data == null ? new byte[0] : data;
    }

    // Layout: 2-byte little-endian header length, a JSON index of {name, size}, then each entry's bytes in order
    public static boolean unpack(PluginCache pluginCache, byte[] data) {
        try {
            if (data.length < 2) {
                throw new RuntimeException("no header info");
            }
            // The header length is little-endian. For example, bytes 0x10 and 0x01 give 0x0110 =
            // 272, so the JSON spans bytes 2 to 273 and entry data starts at byte 274.
            int headerLength = (data[1] & 255) << 8 | data[0] & 255;
            int offset = headerLength + 2;
            if (data.length < offset) {
                throw new RuntimeException("no header");
            }
            JSONArray index = new JSONArray(new String(data, 2, headerLength, StandardCharsets.UTF_8));
            int position = 0;
            for (int length = index.length(); position < length; length = length) {
                JSONObject item = index.getJSONObject(position);
                int size = item.getInt("size");
                byte[] entry = new byte[size];
                // An entry longer than the remaining data makes arraycopy throw, so unpack returns
                // false, while entries already stored stay in the map.
                System.arraycopy(data, offset, entry, 0, size);
                offset += size;
                synchronized (pluginCache.entries) {
                    pluginCache.entries.put(item.getString("name"), entry);
                }
                position++;
            }
            // Returns true once every indexed entry is copied; any bytes after the last entry are
            // ignored.
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
