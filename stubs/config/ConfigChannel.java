package config;

import android.content.Context;

import base.Registry;
import installations.DataModeMap;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
public class ConfigChannel {
    public ConfigChannel(Registry registry, DataModeMap modes, RemoteConfigDefaults defaults, ConfigStore store, Context ctx,
            Set listeners, ConfigSource source, ScheduledExecutorService executor) {
    }

    /** No fetch is made: the stand-in has no backend. */
    public void scheduleRefresh(long delayMillis) {
    }
}
