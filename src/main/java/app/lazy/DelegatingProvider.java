/*
 * A ValueProvider that forwards get to a volatile delegate; get throws NullPointerException while
 * delegate is still null.
 */
package app.lazy;

import app.common.Config;
import app.inject.ValueProvider;

public final class DelegatingProvider implements ValueProvider {
	public static final Config DEFAULT_CONFIG = new Config(7);
	public static final FixedSource defaultSource = new FixedSource(1);

	public Config config;
	public volatile ValueProvider delegate;

	@Override
	public final Object get() {
		return delegate.get();
	}
}
