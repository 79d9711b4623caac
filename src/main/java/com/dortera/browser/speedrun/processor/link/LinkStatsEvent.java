/*
 * Builds a flat key/value map describing how a link or torrent task ended, with one constructor
 * per owner type. Both constructors store task, link, done (true when error is null), elapsed
 * seconds since the born value in the target Bundle, the user and inco values, and the error
 * message on failure. Each then copies selected conf strings: from, proxy and origin for links,
 * and from and origin for torrents.
 */
package com.dortera.browser.speedrun.processor.link;

import android.os.Bundle;

import app.background.AppUtils;

import com.dortera.browser.speedrun.SpeedRunTask;
import com.dortera.browser.speedrun.processor.torrent.TorrentTask;

import java.util.HashMap;

public final class LinkStatsEvent extends HashMap<String, Object> {
    public final SpeedRunTask owner;

    public LinkStatsEvent(LinkProcess owner, Exception error) {
        this.owner = owner;

        put("area", "proc");
        put("proc", "link");
        put("task", owner.item.getTask());
        put("link", owner.item.getLink());
        put("done", error == null);
        // Example: with now at 1000 and born at 940, time is 60. The target must be a Bundle, or
        // the cast throws.
        put("time", AppUtils.nowSeconds() - ((Bundle) owner.item.target).getLong("born"));
        put("user", ((Bundle) owner.item.target).getLong("user"));
        put("incognito", ((Bundle) owner.item.target).getBoolean("inco"));

        if (error != null) {
            put("error", error.getMessage());
        }

        for (String key : new String[]{"from", "proxy", "origin"}) {
            put(key, owner.item.getConf()
                    .getString(key));
        }
    }

    public LinkStatsEvent(TorrentTask owner, Exception error) {
        this.owner = owner;

        put("area", "proc");
        put("proc", "torrent");
        put("task", owner.request.getTask());
        put("link", owner.request.getLink());
        put("done", error == null);
        put("time", AppUtils.nowSeconds() - ((Bundle) owner.request.target).getLong("born"));
        put("user", ((Bundle) owner.request.target).getLong("user"));
        put("incognito", ((Bundle) owner.request.target).getBoolean("inco"));

        if (error != null) {
            put("error", error.getMessage());
        }

        // Torrent events copy from and origin but leave out proxy.
        for (String key : new String[]{"from", "origin"}) {
            put(key, owner.request.getConf()
                    .getString(key));
        }
    }
}
