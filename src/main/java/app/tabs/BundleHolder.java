/*
 * Holds one Bundle, either a new empty one or the one passed in.
 */
package app.tabs;

import android.os.Bundle;

public final class BundleHolder {
    public final Bundle bundle;
    public BundleHolder() { this.bundle = new Bundle(); }
    public BundleHolder(final Bundle bundle) { this.bundle = bundle; }
}
