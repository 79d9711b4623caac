package app.netx.proxy;

import com.dortera.browser.vpn.StatsJson;
import com.dortera.browser.vpn.TunnelStats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ping result as JSON. kind 13 reads latencyPref, any other kind reads latencyReal. "error" is
 * added only when there is no result.
 */
public final class PingReport extends JSONObject {
    public PingReport() {
    }

    public PingReport(StatsJson statsJson, int kind) throws JSONException {
        switch (kind) {
            case 13:
                // The int cast truncates the stored long.
                put("ping", (int) statsJson.stats.latencyPref.lastUpdate);
                TunnelStats tunnelStats = statsJson.stats;
                if (!tunnelStats.latencyPref.hasResult()) {
                    // Concatenating with "" turns a null message into the string "null".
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
