/*
 * JSON summaries for analytics: either the counters, pulses and latency runs of one NetX server
 * run, or the latest latency and error taken from a tunnel's stats.
 */
package app.netx.proxy;

import com.dortera.browser.vpn.StatsJson;
import com.dortera.browser.vpn.TunnelStats;

import app.proxy.route.LatencyStats;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PingReport extends JSONObject {
    public PingReport() {
    }

    /**
     * Summary of one NetX server run for its exit report: run time, the pulse history and, per
     * gate and address family, the counters and latency runs of real traffic and of the probes.
     */
    public PingReport(NetXServer server) {
        try {
            put("time", System.currentTimeMillis() - server.clock.startTime);
            JSONArray pulses = new JSONArray();
            // The pulse list is iterated while holding its monitor.
            synchronized (server.clock.pulses) {
                for (Long pulse : server.clock.pulses) {
                    pulses.put(pulse);
                }
            }
            put("puls", pulses);
            // Adds one object for each gate and type pair, keyed by their string forms joined with
            // a dash.
            for (NetX$Gate gate : NetX$Gate.values()) {
                for (DNS$Type type : DNS$Type.values()) {
                    NetXStats.Entry entry = server.stats.forGate(gate).forType(type);
                    JSONObject route = new JSONObject();
                    route.put("conn", summary(entry.stats));
                    route.put("prob", summary(entry.primaryStats));
                    put(gate + "-" + type, route);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Success and failure counts, bytes up and down, and the collapsed latency runs of one
     * LatencyStats, with the runs wrapped as a JSON array.
     */
    private static JSONObject summary(LatencyStats stats) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("done", stats.successCount);
        json.put("fail", stats.failureCount);
        json.put("up", stats.bytesUp);
        json.put("down", stats.bytesDown);
        json.put("lats", new JSONArray(stats.collapseRuns()));
        return json;
    }

    /**
     * kind 13 reports the preferred latency; any other kind reports the real latency. "ping" is
     * that value's lastUpdate cast to int, and "error" is added only when there is no result. The
     * string concatenation turns a null message into "null".
     */
    public PingReport(StatsJson statsJson, int kind) throws JSONException {
        switch (kind) {
            case 13:
                put("ping", (int) statsJson.stats.latencyPref.lastUpdate);
                TunnelStats tunnelStats = statsJson.stats;
                if (!tunnelStats.latencyPref.hasResult()) {
                    put("error", "" + tunnelStats.latencyPref.errorMessage());
                    return;
                }
                return;
            default:
                put("ping", (int) statsJson.stats.latencyReal.lastUpdate);
                TunnelStats tunnelStats2 = statsJson.stats;
                if (!tunnelStats2.latencyReal.hasResult()) {
                    put("error", "" + tunnelStats2.latencyReal.errorMessage());
                    return;
                }
                return;
        }
    }
}
