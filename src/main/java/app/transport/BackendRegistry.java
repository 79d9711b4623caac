/*
 * Lazily creates and caches transport backends keyed by name. A lookup first checks the map. On a
 * miss it asks the factory provider for a factory for that name, builds a backend from a
 * BackendContext carrying the shared context, both clocks and the name, and stores it, so later
 * calls get the same instance.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import factory.BackendFactoryProvider;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends;
    public final CreationContext creationContext;
    public final BackendFactoryProvider settings;

    public BackendRegistry(Context context, CreationContext creationContext) {
        BackendFactoryProvider factoryProvider = new BackendFactoryProvider(25, context, false);
        this.backends = new HashMap();
        this.settings = factoryProvider;
        this.creationContext = creationContext;
    }

    /**
     * Synchronized, so two threads asking for the same uncached name run one after the other and
     * the second finds the stored backend. When no factory exists it returns null and caches
     * nothing, so a later call repeats the lookup.
     */
    public final synchronized TransportBackend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (TransportBackend) this.backends.get(str);
        }
        CctBackendFactory cctBackendFactory = this.settings.getFactory(str);
        if (cctBackendFactory == null) {
            return null;
        }
        CreationContext creationContext = this.creationContext;
        TransportBackend backend = cctBackendFactory.create(new BackendContext(creationContext.context, creationContext.clock, creationContext.uptimeClock, str));
        this.backends.put(str, backend);
        return backend;
    }
}
