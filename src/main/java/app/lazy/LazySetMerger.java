/*
 * Merges the values of a set of providers into one set on the first get, using double-checked
 * locking on the volatile values field.
 */
package app.lazy;

import app.inject.ValueProvider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetMerger implements ValueProvider {
	public volatile Set sources;
	public volatile Set values;

	// Resolves every source once, then drops the sources.
	@Override
	public final Object get() {
		if (values == null) {
			synchronized (this) {
				// The second check keeps a thread that waited for the lock from merging again
				// after sources was cleared.
				if (values == null) {
					Set merged = Collections.newSetFromMap(new ConcurrentHashMap());
					synchronized (this) {
						for (ValueProvider source : (Set<ValueProvider>)sources)
							merged.add(source.get());
						sources = null;
					}
					values = merged;
				}
			}
		}
		// Callers get a read-only view, and equal values from different sources appear once.
		return Collections.unmodifiableSet(values);
	}
}
