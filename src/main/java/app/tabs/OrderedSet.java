/*
 * A LinkedHashSet with no added members, so iteration follows insertion order.
 */
package app.tabs;

import java.util.LinkedHashSet;

public final class OrderedSet<T> extends LinkedHashSet<T> {}
