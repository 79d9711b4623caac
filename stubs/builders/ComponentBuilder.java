package builders;

import components.ComponentLookup;

/** Stand-in for Firebase components (not served on Maven Central): only the members this project calls. */
public interface ComponentBuilder {
    Object build(ComponentLookup type);
}
