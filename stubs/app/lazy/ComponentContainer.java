package app.lazy;

import java.util.Set;

import providers.ValueProvider;

/** Stand-in for Firebase components / Google datatransport (not served on Maven Central): only the members this project calls. */
public interface ComponentContainer {
    Object get(Class cls);

    Set setOf(DependencyKey key);

    Object getQualified(DependencyKey key);

    ValueProvider setOfProvider(DependencyKey key);

    ValueProvider getProvider(Class cls);

    ValueProvider getQualifiedProvider(DependencyKey key);
}
