/*
 * A raw ArrayList subtype that adds no members.
 */
package app.proxy.route;

import java.util.ArrayList;

public final class ProbeList extends ArrayList {}
